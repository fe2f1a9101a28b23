package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.x_2;
import app.anim.AnimationUtil;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.widgets.CircleView;
import com.bradenor.dalbetro.interaction.common.MSView;
import java.util.ArrayList;

/**
 * Canvas view for a geometry construction tool. It keeps compass, line and ray state as public
 * fields, and its listener reads and changes that state on each tap of the selection list.
 */
public class CustomView extends MSView {

    public Context ctx;

    /* Common Properties */
    public final int blockSize = DrawConstants.blockSize;
    public final int lineWidth = DrawConstants.lineWidth;
    public final int hlLineWidth = DrawConstants.hlLineWidth;
    public final int canvasTextSize;
    public int vertexColor;
    public int lineColor;
    public int highlightColor;
    public int txtColor;
    public int txtAlpha;

    public Typeface typeface;

    /* Canvas Properties */

    public int startVertexId;
    public int lineId;
    /**
     * These three are static, so every CustomView instance shares one value. A second instance
     * overwrites what the first one stored.
     */
    public static int startAngle;
    public static int diffX;
    public static int diffY;
    public int startX;
    public int startY;
    public int endX;
    public int startAngleX;
    public int startAngleY;
    public int endY;
    public int selViewId;

    public boolean isCreatedVertexOrSnapped;
    public boolean isCompassMove;
    public boolean isPencilMove;
    public boolean isCompassSel;
    public boolean isLineSel;
    public boolean isRaySel;
    public boolean isDoubleRaySel;

    public boolean isCreateLine;
    public boolean isCreateRay;
    public boolean isLineUp;

    public int[] compassVwIds;
    public int[][] compassVwPos;
    public int[][] compassLineCords;

    public SparseIntArray multiSelVwArray;
    public SparseArray<int[][]> linePosArray;
    public SparseArray<int[][]> rayPosArray;
    public SparseArray<int[][]> proLinePosArray;

    public SparseArray<int[]> vertexPosArray;
    public SparseArray<int[]> lineVertexMap;

    public ArrayList<Integer> selectedView;

    public RelativeLayout canvasLayout, vertexLayout, selectionLayout;

    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;

    /**
     * The flags passed to the constructor fix which branch onClick takes. The first true flag in
     * the order checked wins, and if all are false the generic selection branch runs.
     */
    public class SelViewClickListener implements View.OnClickListener {

        public boolean mIsCompassPointSelection, mIsLineSelectionDown, mIsLineSelectionUp, mIsRaySelectionDown, mIsRaySelectionUp, mIsDoubleRaySelDown, mIsDoubleRaySelUp;

        private SelViewClickListener(boolean mIsCompassPointSelection, boolean mIsLineSelectionDown,
                                     boolean mIsLineSelectionUp, boolean mIsRaySelectionDown,
                                     boolean mIsRaySelectionUp, boolean mIsDoubleRaySelDown,
                                     boolean mIsDoubleRaySelUp) {
            this.mIsCompassPointSelection = mIsCompassPointSelection;
            this.mIsLineSelectionDown = mIsLineSelectionDown;
            this.mIsLineSelectionUp = mIsLineSelectionUp;
            this.mIsRaySelectionDown = mIsRaySelectionDown;
            this.mIsRaySelectionUp = mIsRaySelectionUp;
            this.mIsDoubleRaySelDown = mIsDoubleRaySelDown;
            this.mIsDoubleRaySelUp = mIsDoubleRaySelUp;
        }

        @Override
        public void onClick(View v) {

            if (mIsCompassPointSelection) {

                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                isCompassSel = true;
                findViewById(102).setVisibility(View.VISIBLE);
                findViewById(105).setEnabled(true);
                findViewById(106).setEnabled(true);
                // multiSelVwArray maps the id of the tapped list row to the id of the canvas view
                // it stands for.
                selViewId = multiSelVwArray.get(v.getId());

                int selVwCenterX = vertexPosArray.get(selViewId)[0];
                int selVwCenterY = vertexPosArray.get(selViewId)[1];
                /* calculate difference in X and Y between current position and selected view */
                diffX = vertexPosArray.get(selViewId)[0] - compassLineCords[0][0];
                diffY = vertexPosArray.get(selViewId)[1] - compassLineCords[0][1];

                /* Change position of compass to selected view's position */
                for (int i = 0; i < compassVwIds.length; i++) {
                    findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                    findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                }

                /* Change position of compass line to selected view's position */
                compassLineCords[0][0] += diffX;
                compassLineCords[0][1] += diffY;
                // The angle reference point moves by the same offset, so the angle computed next
                // is unchanged by the move.
                startAngleX += diffX;
                startAngleY += diffY;
                compassLineCords[1][0] += diffX;
                compassLineCords[1][1] += diffY;

                startAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
                        compassLineCords[0][1], startAngleX,
                        startAngleY);

                isCompassMove = false;
                isPencilMove = false;
                if(selectedView.size()>0){
                    if (selViewId !=-1){
                        // indexOf is needed because remove(int) on an ArrayList<Integer> removes
                        // by position, not by value.
                        selectedView.remove(selectedView.indexOf(selViewId));
                        unselectMultipleViews();
                    }
                    // -1 marks "no selection" in both branches.
                    selViewId = -1;
                }else{
                    selViewId = -1;
                }

            } else if (mIsLineSelectionDown) {
                isLineSel = true;
                isCreateLine = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                // A new line gesture starts here, so the flag is cleared for this start.
                isCreatedVertexOrSnapped = false;
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));
                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    // The row just picked is skipped so that its highlight stays while the other
                    // vertices return to vertexColor.
                    if (multiSelVwArray.get(multiSelVwArray.keyAt(p)) != selViewId) {
                        if (findViewById(multiSelVwArray
                                .get(multiSelVwArray.keyAt(p))) != null) {
                            // Only ids strictly between 2000 and 3000 are cast to CircleView and
                            // recoloured.
                            if ((multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) > 2000)
                                    && (multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) < 3000)) {
                                ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                        .keyAt(p)))).setColors(vertexColor);
                            }
                        }
                    }
                }
            } else if(mIsLineSelectionUp) {

                isLineSel = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                selViewId = multiSelVwArray.get(v.getId());

                v.setBackgroundColor(Color.parseColor("#E3F2FD"));

                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    // Unlike the "down" branches, this resets every listed vertex, including the
                    // one just picked.
                    if (findViewById(multiSelVwArray
                            .get(multiSelVwArray.keyAt(p))) != null) {
                        ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                .keyAt(p)))).setColors(vertexColor);
                    }
                }

                //create line

                endX = vertexPosArray.get(selViewId)[0];
                endY = vertexPosArray.get(selViewId)[1];

                // vertexPosArray.get returns null for an id it does not hold, so both
                // startVertexId and selViewId must already be registered there.
                startX = vertexPosArray.get(startVertexId)[0];
                startY = vertexPosArray.get(startVertexId)[1];

                /*
                 * If the vertices are too close to each other and the start
                 * vertex was just created or snapped, do not create any line
                 */
                if (mathUtilObj.getDistance(
                        startX,
                        endX,
                        startY,
                        endY) <= (2 * blockSize) && isCreatedVertexOrSnapped == true) {
                    // Only a start vertex that was just created or snapped is removed here. An
                    // existing vertex is left in place.
                    isCreatedVertexOrSnapped = false;
                    vertexPosArray.delete(startVertexId);
                    vertexLayout.removeView(findViewById(startVertexId));
                    if (findViewById(lineId) != null) {
                        canvasLayout.removeView(findViewById(lineId));
                        x_2.m(
                                lineId,
                                500,
                                CustomView.this, canvasLayout);
                    }
                    // The early return skips the resets at the end of the branch, so they are
                    // repeated here.
                    selViewId = -1;
                    isCreateLine = false;

                    return;
                }

                /*
                 * Remove the previously drawn line view
                 */

                canvasLayout.removeView(findViewById(lineId));

                x_2.m(lineId,
                        500, CustomView.this,
                        canvasLayout);

                /*
                 * Check whether line already exists if does not exist then
                 * create a line else discard
                 */

                if (!isLineViewAlreadyExist(linePosArray,
                        startX,
                        startY,
                        endX,
                        endY)) {

                    canvasUtilObj.addLineViewWithId(ctx,
                            canvasLayout, lineId,
                            new int[][]{
                                    {startX,
                                            startY},
                                    {endX,
                                            endY}},
                            lineColor, lineWidth);
                    canvasUtilObj
                            .addTaggedLabel(
                                    ctx,
                                    canvasLayout,
                                    lineId + 500,
                                    mathUtilObj
                                            .computeLabelPosition(
                                                    startX,
                                                    endX,
                                                    startY,
                                                    endY),

                                    mathUtilObj
                                            .formatDistance(
                                                    startX,
                                                    endX,
                                                    startY,
                                                    endY,
                                                    2 * blockSize),
                                    txtColor,
                                    canvasTextSize,
                                    txtAlpha,
                                    typeface);

                    // Each line records its two end vertex ids, start first and end second.
                    lineVertexMap.put(lineId, new int[]{
                            startVertexId,
                            selViewId});
                    // This must come before the intersection checks, which read this line back
                    // from linePosArray.
                    linePosArray
                            .put(lineId,
                                    new int[][]{
                                            {startX,
                                                    startY},
                                            {endX,
                                                    endY}});

                    /*
                     * check lineline Intersection
                     */
                    checkLineLineIntersection(
                            linePosArray,
                            linePosArray,
                            lineId);

                    /*
                     * check Arc Line Intersection
                     */

                    checkArcLineIntersection(
                            lineId,
                            linePosArray.get(lineId));

                    /*
                     * Insert lineId in VertexIntersection List
                     */
                    insertInVertexIntersectionList(
                            startVertexId,
                            lineId, -1);
                    insertInVertexIntersectionList(
                            selViewId,
                            lineId, -1);

                    // This checks against rays and against the entries in proLinePosArray, after
                    // the line-to-line check above.
                    checkLineLineIntersection(
                            linePosArray,
                            rayPosArray,
                            lineId);
                    checkLineLineIntersection(
                            linePosArray,
                            proLinePosArray,
                            lineId);

                }
                // These are reset both after an add and after a duplicate is skipped.
                selViewId = -1;
                isCreateLine = false;

            } else if (mIsRaySelectionDown) {

                isRaySel = true;
                isCreateRay = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));

                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    if (multiSelVwArray.get(multiSelVwArray.keyAt(p)) != selViewId) {
                        if (findViewById(multiSelVwArray
                                .get(multiSelVwArray.keyAt(p))) != null) {
                            if ((multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) > 2000)
                                    && (multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) < 3000)) {
                                ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                        .keyAt(p)))).setColors(vertexColor);
                            }
                        }
                    }
                }

            } else if (mIsRaySelectionUp) {

            } else if (mIsDoubleRaySelDown) {
                isDoubleRaySel = true;
                isCreateRay = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));

                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    if (multiSelVwArray.get(multiSelVwArray.keyAt(p)) != selViewId) {
                        if (findViewById(multiSelVwArray
                                .get(multiSelVwArray.keyAt(p))) != null) {
                            if ((multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) > 2000)
                                    && (multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) < 3000)) {
                                ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                        .keyAt(p)))).setColors(vertexColor);
                            }
                        }
                    }
                }
            } else if (mIsDoubleRaySelUp) {

            } else {

                // The previous selection is returned to normal width and colour before selViewId
                // is replaced. Swapping these steps would unhighlight the new row instead.
                resetListItems();
                toggleSelListItem(selViewId, lineWidth, -1);
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));
                toggleSelListItem(selViewId, hlLineWidth, highlightColor);
                enableDisableTools();
                if(isLineUp){

                }
            }

        }
    }
}
