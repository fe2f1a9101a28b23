package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.widgets.RingView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

/**
 * Drawing surface for lines, vertices, compass arcs and a protractor tool; the SparseArrays hold
 * the geometry of each shape, keyed by the id of the view that draws it.
 */
public class CustomViewActivityL11 extends MSView {
    public Context ctx;

    //Arc Data Structures
    public SparseArray<int[][]> arcPosArray;
    public SparseArray<int[]> arcValuesArray;
    public SparseArray<int[][]> arcCornersArray;
    public int lineId, startVertexId, vertexId, overlapVertId, arcId, arcState, stopAngle;
    /**
     * These are static, so every instance shares the current angles, radius and drag offsets.
     */
    public static int xVal, yVal, startAngle, endAngle, pencilArcRadius, diffX, diffY;
    public RelativeLayout vertexLayout, canvasLayout, toolVwLayout;
    public LinearLayout proToolLayout;
    public ImageView imgVwPencil;
    public ArrayList<Integer> selectedView;

    //Compass
    public int[] compassVwIds;
    public int[][] compassVwPos, compassLineCords;
    public boolean isCompassMove, isPencilMove;

    //Protector var
    public RelativeLayout proVwLayout;
    public TextView txtVwProAngle1, txtVwProAngle2;
    public int[][] proVwPos, proLineCords, proRotCords;
    public int proLineId, rotDirection;
    public boolean isProtectorMove, isProtectorRotate, enableProtector;

    public int lineColor, vertexColor, compassLineColor, arcColor, txtColor;
    public int startX, startY, endX, endY, startAngleX, startAngleY, selViewId;

    public RingView drawArc;
    public boolean isCreateLine;

    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public final int canvasTextSize;

    public Typeface typeface;

    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;
    public int txtAlpha;
    public SparseArray<int[]> vertexPosArray;
    public SparseArray<int[]> lineVertexMap;
    public SparseArray<int[][]> linePosArray;
    public boolean isLineUp;

    private void canvasCompassUp() {
        int i, stopAngle;
        // Refreshes stored compass view positions; a view that cannot be found keeps its previous
        // position.
        for (i = 0; i < compassVwIds.length; i++) {
            if (findViewById(compassVwIds[i]) != null) {
                compassVwPos[i][0] = (int) (findViewById(compassVwIds[i]).getX());
                compassVwPos[i][1] = (int) (findViewById(compassVwIds[i]).getY());
            }
        }

        if (arcState == 2 && isPencilMove) {
            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
            compassLineCords[1][0] = compassLineCords[0][0] + xVal;
            compassLineCords[1][1] = compassLineCords[0][1] + yVal;

            canvasLayout.removeView(findViewById(arcId));
            // This local shadows the field and holds the sweep's magnitude for the size test
            // below.
            stopAngle = Math.abs(this.stopAngle);
            // The minimum sweep is 10 degrees, or 5 once the radius exceeds 10 blocks, so a larger
            // circle can keep a shorter sweep.
            int maxLimit = 10;
            if (pencilArcRadius > (blockSize * 10))
                maxLimit = 5;
            // An arc is drawn only when the sweep is between the limit and 330 degrees, or for the
            // exact 180/180 case; otherwise only the compass is reset.
            if ((Math.abs(stopAngle) > maxLimit && Math.abs(stopAngle) < 330) ||
                    (startAngle == 180 && this.stopAngle == 180)) {
                // Clamps the sweep to -180..180, so at most a half circle is drawn.
                if (this.stopAngle > 180) {
                    this.stopAngle = 180;
                } else if (this.stopAngle < -180) {
                    this.stopAngle = -180;
                }
                stopAngle = this.stopAngle;
                drawArc = ViewFactory.createArc(ctx, canvasLayout, new int[]{(compassLineCords[0][0] - pencilArcRadius),
                        (compassLineCords[0][1] - pencilArcRadius)}, arcColor, pencilArcRadius,
                        startAngle, stopAngle);
                drawArc.setId(arcId);

                // endAngle is rewritten only for an exact half circle; for any other sweep it
                // keeps the value it already had.
                if (Math.abs(this.stopAngle) == 180 && rotDirection == 1001) {
                    endAngle = CustomViewActivityL11.startAngle + this.stopAngle;
                }

                if (Math.abs(this.stopAngle) == 180 && rotDirection == 1002) {
                    endAngle = CustomViewActivityL11.startAngle - this.stopAngle;
                }

                // Positive angles are mirrored as 360 minus the angle (30 becomes 330) before the
                // corner and rectangle lookups; zero and negative angles pass through unchanged.
                int startAngle = CustomViewActivityL11.startAngle, stopAngle1 = CustomViewActivityL11.endAngle;
                if (CustomViewActivityL11.startAngle > 0) {
                    startAngle = 360 - CustomViewActivityL11.startAngle;
                }
                if (CustomViewActivityL11.endAngle > 0) {
                    stopAngle1 = 360 - CustomViewActivityL11.endAngle;
                }

                arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], retArcVertex(compassLineCords[0][0],
                        compassLineCords[0][1], pencilArcRadius, startAngle, stopAngle1)));
                // Unlike the position and corner entries, this stores the unmirrored start and end
                // angles.
                arcValuesArray.put(arcId, new int[]{(compassLineCords[0][0]), compassLineCords[0][1], pencilArcRadius,
                        CustomViewActivityL11.startAngle, CustomViewActivityL11.endAngle});
                arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0], arcValuesArray.get(arcId)[1],
                        arcValuesArray.get(arcId)[2], startAngle, stopAngle1));

                // Arc-arc intersection needs at least two stored arcs.
                if (arcValuesArray.size() > 1) {
                    checkArcArcIntersection();
                }
                checkLineArcIntersection();
            }
            // Runs whether or not an arc was kept.
            initCompass(true, false);
        } else if ((isCompassMove == true && arcState == 0) || isPencilMove == true) {
            if (isCompassMove) {
                // Moving the compass shifts its centre and the start-angle reference point by the
                // same drag, so the radius stays the same.
                compassLineCords[0][0] += diffX;
                compassLineCords[0][1] += diffY;
                startAngleX += diffX;
                startAngleY += diffY;
            }

            compassLineCords[1][0] += diffX;
            compassLineCords[1][1] += diffY;

            // The radius is set only in state 0; after that it stays fixed, but the start angle is
            // still recomputed.
            if (arcState == 0) {
                pencilArcRadius = WidgetHelper.getDistance(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
            }
            startAngle = WidgetHelper.getAngle(compassLineCords[0][0], compassLineCords[0][1], startAngleX, startAngleY);
        }
        // Both move flags are cleared on every release.
        isCompassMove = false;
        isPencilMove = false;
    }

    private void canvasLineDown() {

        isLineUp = false;
        // This local shadows the field of the same name.
        int selViewId = -1;
        if (linePosArray.size() == 0) {

            isCreateLine = true;
            lineId++;
            // For the very first line, a press within 6 of an existing vertex reuses it; otherwise
            // a new vertex is created where the press landed.
            selViewId = returnOverlapVertexId(startX, startY, 6);

            if (selViewId == -1) {

                vertexId++;
                ViewFactory.createVertex(ctx, vertexLayout, vertexId, vertexColor,
                        new int[]{startX, startY}, vertexRadius);

                vertexPosArray.put(vertexId, new int[]{startX, startY});
                startVertexId = vertexId;

            }
        } else {

            selViewId = this.selViewId;
            // Once lines exist, a line can start only on an existing vertex. With several
            // candidates a choice list is shown, and no line is started on this press.
            if (selViewId == -1) {
                checkMultiVertexSelection(startX, startY);
                if (selectedView.size() == 0) {
                    selViewId = -1;
                } else if (selectedView.size() == 1) {
                    selViewId = selectedView.get(0);
                } else {
                    displayMultiSelectList();
                }
            }

            if (selViewId != -1) {
                isCreateLine = true;
                lineId++;
                // Snaps the start point to the chosen vertex's exact coordinates.
                startX = vertexPosArray.get(selViewId)[0];
                startY = vertexPosArray.get(selViewId)[1];
                startVertexId = selViewId;
            }
        }
    }

    private void canvasLineUp(int retId) {

        isLineUp = true;
        boolean drawFlag = false;
        // The first line gets a new end vertex only if it is at least 4 blocks long and its end is
        // not within 6 of an existing vertex.
        if (linePosArray.size() == 0
                && WidgetHelper.getDistance(startX, endX, startY, endY) >= blockSize * 4
                && returnOverlapVertexId(endX, endY, 6) == -1) {
            vertexId++;
            ViewFactory.createVertex(ctx, vertexLayout, vertexId, vertexColor,
                    new int[]{endX, endY}, vertexRadius);

            vertexPosArray.put(vertexId, new int[]{endX, endY});
            retId = vertexId;
            drawFlag = true;
        } else {
            if (retId == -1) {
                checkMultiVertexSelection(endX, endY);
                if (selectedView.size() == 0) {
                    retId = -1;
                } else if (selectedView.size() == 1) {
                    retId = selectedView.get(0);
                } else {
                    displayMultiSelectList();
                }
            }
            if (retId != -1 && vertexPosArray.get(retId) != null) {
                endX = vertexPosArray.get(retId)[0];
                endY = vertexPosArray.get(retId)[1];
                drawFlag = true;
            } else {
                retId = -1;
                drawFlag = false;
            }
            // A line from a vertex back to itself is rejected.
            if (startVertexId == retId) {
                drawFlag = false;
            }

            // Rejects a line that already joins the same two vertices, in either direction.
            for (int i = 0; i < lineVertexMap.size(); i++) {
                if ((lineVertexMap.get(lineVertexMap.keyAt(i))[0] == startVertexId && lineVertexMap.get(lineVertexMap.keyAt(i))[1] == retId) ||
                        (lineVertexMap.get(lineVertexMap.keyAt(i))[1] == startVertexId && lineVertexMap.get(lineVertexMap.keyAt(i))[0] == retId)) {
                    drawFlag = false;
                }
            }
        }

        // The length label of a line uses the line id offset by 500
        if (drawFlag) {
            // The line drawn during the drag and its label are removed before the final line is
            // created; if nothing is drawn they are simply removed.
            canvasLayout.removeView(findViewById(lineId));
            canvasLayout.removeView(findViewById(lineId + 500));

            if (!isLineViewAlreadyExist(linePosArray, startX, startY, endX, endY)) {
                ViewFactory.createLine(ctx, canvasLayout, lineId, new int[][]{
                                {startX, startY}, {endX, endY}}, lineColor,
                        lineWidth);

                ViewFactory.createLabel(ctx, canvasLayout,
                        (lineId + 500),
                        WidgetHelper.getLabelPosition(startX, endX, startY, endY),
                        WidgetHelper.getLengthText(startX, endX, startY, endY, blockSize * 2),
                        txtColor, canvasTextSize, txtAlpha, typeface);

                lineVertexMap.put(lineId, new int[]{startVertexId, retId});
                linePosArray.put(lineId, new int[][]{{startX, startY}, {endX, endY}});


                checkLineLineIntersection(linePosArray, linePosArray, lineId);
                checkArcLineIntersection(lineId, linePosArray.get(lineId));

                // The new line is recorded against both of its end vertices.
                insertInVertexIntersectionList(startVertexId, lineId, -1);
                insertInVertexIntersectionList(retId, lineId, -1);

            }

        } else {
            canvasLayout.removeView(findViewById(lineId));
            canvasLayout.removeView(findViewById(lineId + 500));
        }
        // This reads the field, since this method has no local of that name.
        if (selectedView.size() == 1 || selViewId != -1) {
            unselectMultipleViews();
        }
        selViewId = -1;
        isCreateLine = false;

    }

    private void canvasProtectorDown() {
        if (isProtectorRotate) {
            int cntX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            int cntY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);
            // Rotates the tool line back by the current angle around the tool's centre, so later
            // rotation starts from unrotated coordinates. Both arrays end up holding the same
            // point objects.
            proLineCords[0] = proRotCords[0] = WidgetHelper.rotatePoint(cntX, cntY, -startAngle, proLineCords[0][0], proLineCords[0][1]);
            proLineCords[1] = proRotCords[1] = WidgetHelper.rotatePoint(cntX, cntY, -startAngle, proLineCords[1][0], proLineCords[1][1]);
        } else {
            // The pencil's grab area is 2 by 2 blocks from its top-left corner.
            isPencilMove = WidgetHelper.isPointInRect(new int[]{(int) (imgVwPencil.getX()),
                    (int) (imgVwPencil.getY())}, startX, startY, blockSize * 2, blockSize * 2);
            if (isPencilMove) {
                txtVwProAngle1.setVisibility(View.VISIBLE);
                txtVwProAngle2.setVisibility(View.VISIBLE);
                // The protractor's current rotation becomes the start angle when the pencil is
                // grabbed.
                startAngle = (int) proToolLayout.getRotation();
                deleteLineIntersVertex(proLineId);
            } else {
                isProtectorMove = WidgetHelper.isPointInRect(new int[]{(int) proToolLayout.getX(),
                                (int) (proToolLayout.getY() + proVwLayout.getY())}, startX, startY,
                        proVwLayout.getWidth(), proVwLayout.getHeight());
                // Positions at press time; each move offsets from these, so drags do not
                // accumulate.
                proVwPos[0][0] = (int) proToolLayout.getX();
                proVwPos[0][1] = (int) proToolLayout.getY();
                proVwPos[1][0] = (int) imgVwPencil.getX();
                proVwPos[1][1] = (int) imgVwPencil.getY();
            }
        }
    }

    private void canvasProtectorMove() {
        // Offsets are always measured from the press point, not from the previous move.
        diffX = endX - startX;
        diffY = endY - startY;
        // The pencil can move only while the protractor is snapped onto a vertex.
        if (isPencilMove && enableProtector) {
            protectorPencilMovt();
        } else {
            if (isProtectorMove) {
                int proMovtH = proVwLayout.getHeight();
                int proMovtW = proVwLayout.getWidth();
                int sessionCount = MediaHelper.sessionCount;
                int proMargin = MkWidgetUtil.getDpAsPerResolutionX(10);
                int markerMargin = MkWidgetUtil.getDpAsPerResolutionX(42);
                // The marker point is 10dp in, centred horizontally, and 42dp above the bottom
                // edge; a vertex within 2 blocks of it counts as overlapping.
                overlapVertId = returnOverlapVertexId(proVwPos[0][0] + proMargin + proMovtW / 2 + diffX, proVwPos[0][1] + proMargin + proMovtH - markerMargin + diffY, blockSize * 2);

                if (overlapVertId != -1) {
                    // Snap the protector marker onto the overlapping vertex
                    diffX = SpriteHelper.sumOffset(proVwPos[0][0] + proMargin + proMovtW / 2,
                            diffX, vertexPosArray.get(overlapVertId)[0], diffX);

                    diffY = SpriteHelper.sumOffset(proVwPos[0][1] + proMargin + proMovtH - markerMargin,
                            diffY, vertexPosArray.get(overlapVertId)[1], diffY);
                    // Stays true only while snapped; moving away from any vertex turns the pencil
                    // off again.
                    enableProtector = true;

                } else {
                    enableProtector = false;
                }
                proToolLayout.setX(proVwPos[0][0] + diffX);
                proToolLayout.setY(proVwPos[0][1] + diffY);
                imgVwPencil.setX(proVwPos[1][0] + diffX);
                imgVwPencil.setY(proVwPos[1][1] + diffY);

                // The tool line uses the fixed view id 201 and is rebuilt on every move.
                toolVwLayout.removeView(findViewById(201));

                ViewFactory.createToolLine(ctx, toolVwLayout, 201, new int[][]{
                                {(proLineCords[0][0] + diffX),
                                        (proLineCords[0][1] + diffY)},
                                {(proLineCords[1][0] + diffX),
                                        (proLineCords[1][1] + diffY)}}, compassLineColor,
                        lineWidth);

            } else if (isProtectorRotate) {
                int cntX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2), cntY
                        = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);
                // The rotation follows the drag around the tool's centre, offset by 90 degrees.
                startAngle = WidgetHelper.getAngle(cntX, cntY,
                        endX, endY) - 90;
                startAngle = startAngle - (startAngle % 1);
                proToolLayout.setRotation(startAngle);
                int proCords[][] = new int[2][2];
                // Rotates from the coordinates stored on press, so repeated moves do not compound
                // the rotation.
                proCords[0] = (WidgetHelper.rotatePoint(cntX, cntY, startAngle, proLineCords[0][0], proLineCords[0][1]));
                proCords[1] = (WidgetHelper.rotatePoint(cntX, cntY, startAngle, proLineCords[1][0], proLineCords[1][1]));

                toolVwLayout.removeView(findViewById(201));
                ViewFactory.createToolLine(ctx, toolVwLayout, 201, proCords, compassLineColor,
                        lineWidth);
                imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proCords[1][0]));
                // Places the pencil's bottom edge on the line's second endpoint.
                imgVwPencil.setY(proCords[1][1] - imgVwPencil.getHeight());

            }
        }
    }



}
