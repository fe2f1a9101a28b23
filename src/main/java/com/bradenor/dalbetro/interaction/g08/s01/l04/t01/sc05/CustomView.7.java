package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import app.helpers.DrawHelper;
import helpers.ViewHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AngleHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawDashedLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * Class that act as main view for the Practical Geometry Lesson. Practical
 * Geometry involves construction of Line Segment, Angles, Rays, Arcs etc.
 * Various Tools are provided in layout of this class which bring out
 * Construction of shapes and figures on Canvas for users.
 */
public class CustomView extends MSView
{

    public Context                 ctx;
    public ImageView               imgVwPencil, imgVwSideMenu, imgVwArcS1,
            imgVwArcS2, imgVwArcS3;
    public ImageView[]             imgVwTools;
    public SparseArray<String>     labelTextMap;
    public SparseArray<int[]>      vertexPosArray;
    public SparseArray<int[][]>    rayPosArray;
    public SparseArray<int[][]>    proLinePosArray;
    public SparseIntArray          multiSelVwArray;
    public ArrayList<Integer>      selectedView;

    public TextView                txtVwShowAns;
    public LinearLayout            lineToolsLayout, arcToolsLayout, labelLayout,
            arrowLabelLayout, sideMenuLayout, proToolLayout;
    public RelativeLayout          toolVwLayout, canvasLayout, selectionLayout,
            sidePanel;
    public int                     startX, startY, endX, endY,
            arcState, proLineId;
    public static int              xVal, yVal, endAngle;
    public int                     selToolId, selViewId,
                            blockSize = PracGeoConstants.BLOCK_SIZE,
                            toolBarColor, txtColor,
                            compassLineColor;

    public int lineWidth = PracGeoConstants.LINE_WIDTH;

    public boolean                 isLineSel, isRaySel, isDoubleRaySel, isCompassSel,
            isProtectorSel, isSelectionMode;

    public int                     hlViewColor[]                = {
                                                                 Color.parseColor("#9C27B0"),
                                                                 Color.parseColor("#BBC34A"),
                                                                 Color.parseColor("#E51C23"),
                                                                 Color.parseColor("#D500F9"),
                                                                 Color.parseColor("#009688"),
                                                                 Color.parseColor("#FF9800"),
                                                                 Color.parseColor("#795548"),
                                                                 Color.parseColor("#E91E63"),
                                                         };

    public int[][]                 proLineCords;

    public MathsResourceUtil mathUtilObj;
    public CanvasResourceUtil canvasUtilObj;

    public class SelViewClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            resetListItems();

            toggleSelListItem(selViewId, lineWidth, -1);

            // List item ids map to canvas view ids through multiSelVwArray. Before switching, the
            // previous view is restored to normal width so only one stays highlighted.
            selViewId = multiSelVwArray.get(view.getId());
            view.setBackgroundColor(Color.parseColor("#E3F2FD"));

            toggleSelListItem(selViewId, hlLineWidth, highlightColor);
            enableDisableTools();
        }
    }

    private void insertLabel(String label)
    {
        if (selToolId != -1)
            imgVwTools[selToolId].setBackgroundColor(toolBarColor);
        selToolId = -1;
        if (labelLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.transFadeView(this.labelLayout, 1f, 0f, 0, 0,
                    -labelLayout.getWidth(), 0, 200, 0, false);
        if (arrowLabelLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.transFadeView(this.arrowLabelLayout, 1f, 0f, 0, 0,
                    -arrowLabelLayout.getWidth(), 0, 200, 0, false);

        if (selViewId != -1)
        {
            // Selected views that can take a label are vertices (2001-2999), protractor lines
            // (4001-5000) and rays (6001-6999). Their labels are stored at the view id plus 500,
            // plus 700, or, for a ray's start vertex, plus 2000.
            if ((selViewId > 2000 && selViewId < 3000)
                    || ((selViewId > 6000 && selViewId < 7000))
                    || (selViewId >= 4001 && selViewId < 5001))
            {
                // A label text may appear only once on the canvas, so any existing label with the
                // same text is removed first. Breaking after the first match relies on that
                // uniqueness.
                for (int j = 0; j < labelTextMap.size(); j++)
                {
                    if (labelTextMap.get(labelTextMap.keyAt(j)).equals(label))
                    {
                        int vwId = labelTextMap.keyAt(j);
                        labelTextMap.delete(vwId);
                        canvasLayout.removeView(findViewById(vwId));
                        break;
                    }
                }
                if (findViewById(selViewId) != null)
                {
                    int vwId = selViewId;
                    boolean isPrac = (selViewId >= 4001 && selViewId < 5001)
                            ? true : false;
                    int incr = isPrac ? 700 : 500;

                    // Removes the label already attached to the selected view before a new one is
                    // created. For rays, only the end label at +500 is removed here.
                    labelTextMap.delete(vwId + incr);
                    canvasLayout.removeView(findViewById(vwId + incr));
                }

                if (selViewId >= 2000 && selViewId < 2500)
                {
                    Integer[] pos = mathUtilObj.returnPos(
                            vertexPosArray.get(selViewId)[0],
                            vertexPosArray.get(selViewId)[1]);
                    canvasUtilObj.createText(ctx, canvasLayout,
                            selViewId + 500, pos, label, txtColor, 16);
                    labelTextMap.put(selViewId + 500, label);
                    // for vertexArray
                }
                else if (selViewId >= 4001 && selViewId < 5001)
                {
                    Integer[] pos = mathUtilObj.returnPos(
                            proLinePosArray.get(selViewId)[1][0],
                            proLinePosArray.get(selViewId)[1][1]);
                    canvasUtilObj.createText(ctx, canvasLayout,
                            selViewId + 700, pos, label, txtColor, 16);
                    labelTextMap.put(selViewId + 700, label);
                }
                else if (selViewId >= 6000 && selViewId < 7000)
                {
                    int[][] array = rayPosArray.get(selViewId);
                    boolean isStartLabel = false;
                    // A box between the ray's start point and its midpoint decides which end is
                    // labelled. A touch start inside the box labels the start vertex at +2000,
                    // otherwise the end at +500.
                    if (findViewById(selViewId + 1500) != null)
                    {
                        int[] midPt = mathUtilObj
                                .retMidPt(array[0], array[1]);
                        // checking if start vertex is clicked then replace the
                        // label
                        int x1 = array[0][0] < midPt[0] ? array[0][0]
                                : midPt[0];
                        int x2 = array[0][0] < midPt[0] ? midPt[0]
                                : array[0][0];
                        int y1 = array[0][1] < midPt[1] ? array[0][1]
                                : midPt[1];
                        int y2 = array[0][1] < midPt[1] ? midPt[1]
                                : array[0][1];
                        // The lower bounds are inclusive and the upper bounds exclusive, so a
                        // touch exactly on the far edge of the box labels the end vertex.
                        if (startX >= x1 && startX < x2 && startY >= y1
                                && startY < y2)
                        {
                            canvasLayout.removeView(findViewById(selViewId
                                    + 2000));
                            Integer[] pos = mathUtilObj.returnPos(
                                    array[0][0], array[0][1]);
                            canvasUtilObj.createText(ctx, canvasLayout,
                                    selViewId + 2000, pos, label, txtColor,
                                    16);
                            labelTextMap.put(selViewId + 2000, label);
                            isStartLabel = true;
                        }
                    }
                    if (!isStartLabel)
                    {
                        Integer[] pos = mathUtilObj.returnPos(
                                array[1][0], array[1][1]);
                        canvasUtilObj.createText(ctx, canvasLayout,
                                selViewId + 500, pos, label, txtColor, 16);
                        labelTextMap.put(selViewId + 500, label);
                    }
                }
            }
        }
        labelLayout.setVisibility(View.INVISIBLE);
        arrowLabelLayout.setVisibility(View.INVISIBLE);
        unselectView(selViewId);
        enableDisableTools();
    }

    /**
     * method checks if current selected view is vertex or not
     *
     * @return boolean
     */
    private boolean isSelViewVertex()
    {
        for (int i = 0; i < vertexPosArray.size(); i++)
            if (vertexPosArray.keyAt(i) == selViewId)
                return true;
        return false;
    }

    /**
     * method checks if current selected view is ray or not
     *
     * @return boolean
     */
    private boolean isSelViewRay()
    {
        for (int i = 0; i < rayPosArray.size(); i++)
            if (rayPosArray.keyAt(i) == selViewId)
                return true;
        return false;
    }

    /**
     * method checks if current selected view is Line made by Protractor or not
     *
     * @return boolean
     */
    private boolean isSelViewProLine()
    {
        for (int i = 0; i < proLinePosArray.size(); i++)
            if (proLinePosArray.keyAt(i) == selViewId)
                return true;
        return false;
    }

    /**
     * Add views to the selection view list after selecting different views from
     * canvas.
     *
     * @param selLayout
     * @param size
     * @param viewId
     * @param counter
     */
    private void insertSelectionView(LinearLayout selLayout, int size,
            int viewId, int[] counter)
    {
        String text = "";
        // List items take ids 5000, 5001 and so on in insertion order, and resetToolBar removes
        // them by that same sequence. Colours cycle through the 8 entries of hlViewColor, and the
        // canvas view and its list item share one colour.
        multiSelVwArray.put(5000 + size, viewId);
        // Ranges are line segments 1001-1999, arcs 3001-4000, angle rays 4001-4999 and rays
        // 6000-6499. Any other id still gets a list item, but with empty text and no recolouring.
        if(viewId > 1000 && viewId < 2000)
        {
            // counter is advanced as a side effect, giving each type its own running number across
            // calls.
            text = ViewHelper.newBuilder("Line Segment ").append(counter[0]++).toString();
            ((DrawLine) findViewById(viewId)).setColors(hlViewColor[size % 8]);
        }
        else if(viewId > 3000 && viewId < 4001)
        {
            text = ViewHelper.newBuilder("Arc ").append(counter[1]++).toString();
            ((DrawArc) findViewById(viewId)).setColors(hlViewColor[size % 8], Color.WHITE);
        }
        else if(viewId >= 4001 && viewId < 5000)
        {
            text = ViewHelper.newBuilder("Angle Ray ").append(counter[2]++).toString();
            ((DrawDashedLine) findViewById(viewId)).setColors(hlViewColor[size % 8]);
        }
        else if(viewId >= 6000 && viewId < 6500)
        {
            text = ViewHelper.newBuilder("Ray ").append(counter[3]++).toString();
            ((DrawLine) findViewById(viewId)).setColors(hlViewColor[size % 8]);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, blockSize * 2);
        params.setMargins(0, 1, 0, 0);
        selLayout.addView(
                insertTextView(text, hlViewColor[size % 8], Color.WHITE,
                        5000 + size), params);
    }

    /**
     * Method to create a text item for the selection view list
     *
     * @param text
     * @param fontColor
     * @param bgColor
     * @param id id of the item, -1 for a bold, non clickable item
     * @return view
     */
    private TextView insertTextView(String text, int fontColor, int bgColor,
            int id)
    {
        TextView txtVw = new TextView(ctx);
        txtVw.setText(text);
        MediaHelper.setTextSizeDp(txtVw, 18);
        txtVw.setTextColor(fontColor);
        txtVw.setBackgroundColor(bgColor);
        txtVw.setGravity(Gravity.CENTER_VERTICAL);
        txtVw.setPadding(blockSize, 0, 0, 0);
        // An id of -1 marks a bold header that cannot be clicked. Other ids are set on the item
        // and route clicks to SelViewClickListener.
        if (id != -1)
        {
            txtVw.setId(id);
            txtVw.setOnClickListener(new SelViewClickListener());
        }
        else
            txtVw.setTypeface(null, Typeface.BOLD);
        return txtVw;
    }

    /**
     * Method to check if angle is within the given tolerance or not
     *
     * @param n1
     * @param n2
     * @param tolerance
     */
    private boolean isInRangeAngle(int n1, int n2, int tolerance)
    {
        // 360 counts as matching 0, but only when the 360 is n2.
        if (n2 == 360 && n1 == 0)
            return true;
        // The bounds are strict, so a tolerance of 5 around 90 accepts 86 to 94. The equality test
        // keeps a tolerance of 0 from rejecting every value.
        if (n2 == n1 || (n2 > (n1 - tolerance) && n2 < (n1 + tolerance)))
            return true;
        return false;
    }

    /**
     * Method to check if length is within the given base length or not
     *
     * @param l1
     * @param l2
     * @param baseLen
     * @return
     */
    private boolean isInRangeLength(int l1, int l2, int baseLen)
    {
        // baseLen is given in dp and converted to pixels here. A value that is already converted
        // is converted again.
        baseLen = MkWidgetUtil.getDpAsPerResolutionX(baseLen);
        if ((l1 == l2) || (l2 > (l1 - baseLen) && l2 < (l1 + baseLen)))
            return true;
        return false;
    }

    /**
     * Method to check whether the line already exists or not
     *
     * @param lineArray
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    private boolean isLineViewAlreadyExist(SparseArray<int[][]> lineArray,
            int x1, int y1, int x2, int y2)
    {
        for (int i = 0; i < lineArray.size(); i++)
        {
            int[][] cords = lineArray.get(lineArray.keyAt(i));
            // A line matches whichever way round its endpoints were stored, using exact
            // coordinates only.
            if ((cords[0][0] == x1 && cords[0][1] == y1)
                    && (cords[1][0] == x2 && cords[1][1] == y2))
                return true;
            if ((cords[1][0] == x1 && cords[1][1] == y1)
                    && (cords[0][0] == x2 && cords[0][1] == y2))
                return true;
        }
        return false;
    }

    /**
     * Method to check the touch(start) point lies between the block or not
     *
     * @param coordArray
     * @param x
     * @param y
     * @return
     */
    private boolean isInsideBlock(int[][] coordArray, int x, int y)
    {
        int ix1 = coordArray[0][0] > coordArray[1][0] ? coordArray[1][0]
                : coordArray[0][0];
        int ix2 = coordArray[0][0] > coordArray[1][0] ? coordArray[0][0]
                : coordArray[1][0];
        int iy1 = coordArray[0][1] > coordArray[1][1] ? coordArray[1][1]
                : coordArray[0][1];
        int iy2 = coordArray[0][1] > coordArray[1][1] ? coordArray[0][1]
                : coordArray[1][1];
        int signalHighThick = MkWidgetUtil.getDpAsPerResolutionX(8);
        // A nearly vertical or nearly horizontal segment has a bounding box with almost zero width
        // or height. That side is widened to 8 dp each way so a touch can still hit it.
        if (isInRangeLength(coordArray[0][0], coordArray[1][0],
                MkWidgetUtil.getDpAsPerResolutionX(2)))
        {
            ix1 = coordArray[0][0] - signalHighThick;
            ix2 = coordArray[0][0] + signalHighThick;
            // pt size instead of touch
        }
        if (isInRangeLength(coordArray[0][1], coordArray[1][1],
                MkWidgetUtil.getDpAsPerResolutionX(2)))
        {
            iy1 = coordArray[0][1] - signalHighThick;
            iy2 = coordArray[0][1] + signalHighThick;
        }

        // The box test is strict, so the two endpoints are accepted explicitly.
        if ((x > ix1 && x < ix2 && y > iy1 && y < iy2)
                || (x == coordArray[0][0] && y == coordArray[0][1])
                || (x == coordArray[1][0] && y == coordArray[1][1]))
            return true;
        return false;
    }

    /**
     * Method to reset both Listview and Tools in case of new Tool is selected.
     *
     * @param v
     */
    private void resetToolBar(View v)
    {
        // Initiate selToolId as invalid
        selToolId = -1;

        // Hide the side panel unless the side menu or show answer view was
        // passed.
        if (sidePanel.getVisibility() == View.VISIBLE)
        {
            // The side menu and show-answer views toggle the panel themselves, so the panel is
            // left for them to handle.
            if (!(v == imgVwSideMenu || v == txtVwShowAns))
            {
                rotateAnim(imgVwSideMenu, 180, 0, 300);
                AnimResourceUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
                AnimResourceUtil.fadeView(
                        findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
                AnimResourceUtil.transFadeView(this.sideMenuLayout, 1f, 0f, 0,
                        0, 160, 0, 300, 0, false);
            }
        }

        if (lineToolsLayout.getVisibility() == View.VISIBLE
                && v != imgVwTools[1])
            AnimResourceUtil.transFadeView(this.lineToolsLayout, 1f, 0f, 0, 0,
                    -lineToolsLayout.getWidth(), 0, 200, 0, false);
        if (labelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2])
            AnimResourceUtil.transFadeView(this.labelLayout, 1f, 0f, 0, 0,
                    -labelLayout.getWidth(), 0, 200, 0, false);
        if (arrowLabelLayout.getVisibility() == View.VISIBLE
                && v != imgVwTools[2])
            AnimResourceUtil.transFadeView(this.arrowLabelLayout, 1f, 0f, 0, 0,
                    -arrowLabelLayout.getWidth(), 0, 200, 0, false);
        // Any click other than the compass tool or its arc size options turns the compass off and
        // restarts its arc state at 0.
        if (!(v == imgVwTools[3] || v == imgVwArcS1 || v == imgVwArcS2 || v == imgVwArcS3))
        {
            if (arcToolsLayout.getVisibility() == View.VISIBLE)
                AnimResourceUtil.transFadeView(this.arcToolsLayout, 1f, 0f, 0,
                        0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
            initCompass(false, true);
            isCompassSel = false;
            arcState = 0;
        }
        if (v != imgVwTools[4] && proToolLayout.getVisibility() == View.VISIBLE)
        {
            isProtectorSel = false;
            initProtector(false, true);
        }
        if (selectionLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);

        // Every highlighted canvas view goes back to normal width and a transparent highlight.
        // multiSelVwArray itself is not cleared, and its keys are overwritten on the next insert.
        for (int j = 0; j < multiSelVwArray.size(); j++)
        {
            toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(j)),
                    lineWidth, Color.TRANSPARENT);
        }
        for (int i = 0; i < imgVwTools.length; i++)
            imgVwTools[i].setBackgroundColor(toolBarColor);

        isLineSel = false;
        isRaySel = false;
        isDoubleRaySel = false;
        isSelectionMode = false;

        // Tools 2 and 5 keep the current selection so they can act on it. v may be null, which
        // clears the selection.
        if (v == null || !(v == imgVwTools[2] || v == imgVwTools[5]))
        {
            for (int i = 0; i < selectedView.size(); i++)
                toolVwLayout.removeView(findViewById(5000 + i));
            selectedView.clear();
            if (selViewId != -1)
                unselectView(selViewId);
            selViewId = -1;
        }
        enableDisableTools();
    }

    /**
     * Method to reset list Items as plain white colored Drawables
     */
    private void resetListItems()
    {
        for (int j = 0; j < multiSelVwArray.size(); j++)
        {
            int key = multiSelVwArray.keyAt(j);
            // Keys are list item ids, and items already removed from the layout are skipped.
            if (findViewById(key) != null)
                findViewById(key).setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Method to move pencil dynamically corresponding to protractor movement
     */
    private void protectorPencilMovt()
    {
        int len = mathUtilObj.returnIntLength(proLineCords[0][0],
                proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);
        // Drops the previous preview line (id 201) before drawing the new one, so repeated moves
        // do not stack dashed lines.
        toolVwLayout.removeView(findViewById(200 + 1));
        int proStartAngle = (int) proToolLayout.getRotation();
        // endAngle contains end pts angle rotated
        endAngle = mathUtilObj.returnAngle(proLineCords[0][0],
                proLineCords[0][1], endX, endY);
        // The pointer angle is first made relative to the protractor's rotation so that snapping
        // works in the protractor's own frame. The result is later shifted back by adding
        // proStartAngle.
        int modAng = endAngle - proStartAngle;
        // Rounds to a multiple of 5 toward zero, because Java's % keeps the sign. For example, 67
        // becomes 65 and -7 becomes -5.
        modAng -= (modAng % 5);
        modAng += proStartAngle;
        endAngle = modAng;
        // Relative angles strictly between 0 and 90 fall back to the start edge, and 90 up to but
        // not including 180 jump to the opposite edge. With a rotation of 30, a pointer at 97
        // gives 95 and snaps to 30, a pointer at 163 gives 160 and snaps to 210, and a pointer at
        // 250 stays at 250.
        if (modAng > proStartAngle
                && modAng < proStartAngle + 90)
        {
            endAngle = proStartAngle;
        }
        else if (modAng >= proStartAngle + 90)
        {
            if (modAng < 180 + proStartAngle)
            {
                endAngle = 180 + proStartAngle;
            }
            else
                endAngle = modAng;
        }
        else
            endAngle = modAng;

        // xVal, yVal and endAngle are static, so every instance of this view shares the last
        // computed tip offset and angle.
        xVal = (int) AngleHelper.horizontalComponent(endAngle, len);
        yVal = (int) DrawHelper.sinScale(endAngle, len);

        canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201, new int[][]
                                               {
                                                       new int[] { proLineCords[0][0], proLineCords[0][1] },
                                                       new int[] { proLineCords[0][0] + xVal,
                                                               proLineCords[0][1] + yVal }
                                               }, compassLineColor, lineWidth);

        // When the protractor line for proLineId is already on the canvas, it is redrawn at the
        // snapped angle and stretched to 900 dp. This lets it reach past the measured length.
        if (findViewById(proLineId) != null)
        {
            // allowed extension on touch event
            int maxAllowedLen = MkWidgetUtil.getDpAsPerResolutionX(900);
            canvasLayout.removeView(findViewById(proLineId));
            int extX = (int) AngleHelper.horizontalComponent(endAngle,
                    maxAllowedLen);
            int extY = (int) DrawHelper.sinScale(endAngle, maxAllowedLen);

            canvasUtilObj.createDashedLine(ctx, canvasLayout, proLineId,
                    new int[][]
                    {
                            new int[] { proLineCords[0][0], proLineCords[0][1] },
                            new int[] { proLineCords[0][0] + extX,
                                    proLineCords[0][1] + extY } }, compassLineColor,
                    lineWidth);
        }
        // x position + - half of pencil width, y- pencil length
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2,
                proLineCords[0][0] + xVal));
        // Subtracting the pencil height puts the pencil's bottom, its tip, on the line end.
        imgVwPencil.setY(proLineCords[0][1] + yVal - imgVwPencil.getHeight());
    }

}
