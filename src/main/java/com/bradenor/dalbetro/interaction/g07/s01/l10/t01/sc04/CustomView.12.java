package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.anim.AnimationUtil;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.DrawConstants;

public class CustomView extends MSView {
    
    /**
     * These are static, so every instance shares the last computed angle, radius and pencil
     * offset.
     */
    public static int endAngle, pencilArcRadius, xVal, yVal;
    public int arcState, compassLineColor, endX, endY, proLineId, rotDirection, selToolId, selViewId, startY, stopAngle, toolBarColor;
    public boolean isCompassSel, isDashedLineConvertToLine, isDoubleRaySel, isLineSel, isProtectorSel, isRaySel, isSelectionMode;
    public ArrayList<Integer> selectedView;
    public RelativeLayout canvasLayout, selectionLayout, sidePanel, toolVwLayout;

    public SparseArray<int[]> lineVertexMap, vertexPosArray;
    public SparseArray<Integer> overlapLineAngles;
    public SparseIntArray multiSelVwArray;
    
    public int[][] compassLineCords, proLineCords;
    
    public LinearLayout arrowLabelLayout, labelLayout, lineToolsLayout, proToolLayout, sideMenuLayout;
    
    public ImageView imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLine, imgVwPencil, imgVwSideMenu;
    public ImageView[] imgVwTools;
    
    public TextView txtVwProAngle1, txtVwProAngle2, txtVwShowAns;
    
    public WidgetHelper mathUtilObj;
    public ViewFactory canvasUtilObj;
    
    public final int blockSize = DrawConstants.blockSize;
    public final int lineWidth = DrawConstants.lineWidth;
    public Context ctx;

    private void protectorPencilMovt()
    {
        int lineLen = mathUtilObj.getDistance(proLineCords[0][0], proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);
        toolVwLayout.removeView(findViewById(201));
        
        int angle = Math.round(proToolLayout.getRotation());
        endAngle = mathUtilObj.getAngleDegrees(proLineCords[0][0], proLineCords[0][1], endX, endY);
        endAngle = endAngle - (angle);
        endAngle = endAngle - endAngle % 1 + (angle);
        
        // snap the angle onto the protractor's base line
        if(endAngle > angle && endAngle < (angle + 90))
            endAngle = angle;
        else if(endAngle >= (angle + 90) && endAngle < (angle + 180))
            endAngle = angle + 180;
        
        int val1, val2;
        if(endAngle == 0)
            val2 = 180 - endAngle;
        else
            val2 = endAngle - 180;
        // Worked example with angle 0: endAngle 0 gives labels 180 and 0; endAngle 180 gives
        // labels 0 and 180, one reading for each protractor scale.
        val1 = val2 - angle;
        if(val1 < 0)
            val1 += 360;
        else if(val1 > 360)
            val1 -= 360;
        
        if(endAngle != 0)
            val2 = 360 - endAngle + angle;
        else
            val2 = endAngle;
        if(val2 < 0)
            val2 += 360;
        else if(val2 > 360)
            val2 -= 360;
        
        txtVwProAngle1.setText(String.valueOf(val1));
        txtVwProAngle2.setText(String.valueOf(val2));
        
        // Math.round of a double returns a long; the outer round turns it back into an int.
        xVal = Math.round(Math.round(lineLen * Math.cos(Math.toRadians(endAngle))));
        yVal = Math.round(Math.round(lineLen * Math.sin(Math.toRadians(endAngle))));
        
        canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + xVal, proLineCords[0][1] + yVal}}, compassLineColor, lineWidth);
        if(findViewById(proLineId) != null)
        {
            // This length is longer than the canvas, so the redrawn line runs past the visible
            // area.
            int len = MkWidgetUtil.getDpAsPerResolutionX(1100);
            canvasLayout.removeView(findViewById(proLineId));
            int lineX = Math.round(Math.round(len * Math.cos(Math.toRadians(endAngle))));
            int lineY = Math.round(Math.round(len * Math.sin(Math.toRadians(endAngle))));
            
            canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + lineX, proLineCords[0][1] + lineY}}, compassLineColor, lineWidth);
        }
        
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proLineCords[0][0] + xVal));
        // The pencil's bottom edge sits on the guide line's end point.
        imgVwPencil.setY(proLineCords[0][1] + yVal - imgVwPencil.getHeight());
    }
    
    private void resetListItems() {
        // Only the highlight is cleared; the entries stay in multiSelVwArray.
        for(int i = 0; i < multiSelVwArray.size(); i++) {
            int id = multiSelVwArray.keyAt(i);
            if(findViewById(id) != null)
                findViewById(id).setBackgroundColor(Color.WHITE);
        }
    }

    private void resetToolBar(final View v) {
        selToolId = -1;
        isDashedLineConvertToLine = false;
        
        // v is the view that caused the reset; the panel that belongs to v is left open, and a
        // null v closes everything.
        if(sidePanel.getVisibility() == View.VISIBLE && v != imgVwSideMenu && v != txtVwShowAns) {
            rotateAnim(imgVwSideMenu, 180, 0, 300);
            AnimationUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
            AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
            AnimationUtil.fadeTranslateView(sideMenuLayout, 1f, 0f, 0, 0, 160, 0, 300, 0, false);
        }
        
        if(lineToolsLayout.getVisibility() == View.VISIBLE && v != imgVwTools[1])
            AnimationUtil.fadeTranslateView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
        
        if(labelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2])
            AnimationUtil.fadeTranslateView(labelLayout, 1f, 0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
        
        if(arrowLabelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2])
            AnimationUtil.fadeTranslateView(arrowLabelLayout, 1f, 0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
        
        if(v != imgVwTools[3] && v != imgVwArcS1 && v != imgVwArcS2 && v != imgVwArcS3) {
            initCompass(false, true);
            isCompassSel = false;
            arcState = 0;
        }
        
        if(v != imgVwTools[4] && proToolLayout.getVisibility() == View.VISIBLE) {
            isProtectorSel = false;
            initProtector(false, true);
        }
        
        if(selectionLayout.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
        
        for(int i = 0; i < multiSelVwArray.size(); i++)
            toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth, 0);
        
        for(ImageView imgVw : imgVwTools)
            imgVw.setBackgroundColor(toolBarColor);
        
        // A null v also resets the line tool to its plain line image.
        if(v == null || v.getId() != R.id.imageViewLine) {
            isLineSel = false;
            isRaySel = false;
            isDoubleRaySel = false;
            imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
        }
        
        isSelectionMode = false;
        
        // The label tool and tools[5] keep the current selection; every other trigger drops it.
        if(v != null && (v == imgVwTools[2] || v == imgVwTools[5]))
            enableDisableTools();
        else {
            for(int i = 0; i < selectedView.size(); i++)
                toolVwLayout.removeView(findViewById(i + 5000));
            selectedView.clear();
            if(selViewId != -1)
                unselectView(selViewId);
            selViewId = -1;
            enableDisableTools();
        }
    }
    
    private int[][] retArcRect(int centerX, int centerY, int[][] lineCord, int startAngle, int stopAngle) {
        // The sum is divided as an int before widening, so the midpoint is truncated, e.g. x 3 and
        // 6 give 4.0.
        float xm = (lineCord[0][0] + lineCord[1][0]) / 2;
        float ym = (lineCord[0][1] + lineCord[1][1]) / 2;
        
        int lMinX = lineCord[0][0] < lineCord[1][0] ? lineCord[0][0] : lineCord[1][0];
        int lMinY = lineCord[0][1] < lineCord[1][1] ? lineCord[0][1] : lineCord[1][1];
        int lMaxX = lineCord[0][0] < lineCord[1][0] ? lineCord[1][0] : lineCord[0][0];
        int lMaxY = lineCord[0][1] < lineCord[1][1] ? lineCord[1][1] : lineCord[0][1];
        
        float angle = (startAngle + stopAngle) / 2;
        // This reads the field stopAngle, not the parameter of the same name.
        if(Math.abs(this.stopAngle) == 180 && rotDirection == 1002)
            angle += 180;
        if(Math.abs(startAngle - stopAngle) > 180) {
            int quad1 = mathUtilObj.getQuadrant(startAngle);
            int quad2 = mathUtilObj.getQuadrant(stopAngle);
            // When the two angles are more than 180 apart and the quadrant test finds them on
            // opposite halves, 360 is added before averaging so the label lands in the arc's gap
            // rather than opposite it, e.g. 10 and 350 give (10 + 360 + 350) / 2 = 360 instead of
            // 180.
            angle = ((startAngle + ((((quad2 == 3 || quad2 == 4) && (quad1 == 1 || quad1 == 2)) || ((quad1 == 3 || quad1 == 4) && (quad2 == 1 || quad2 == 2))) ? 360 : 0) + stopAngle)/2);
        }
        
        // small offsets keep the arc label off the axis directions
        int gapX = MkWidgetUtil.getDpAsPerResolutionX(0);
        int gapY = MkWidgetUtil.getDpAsPerResolutionX(0);
        if((angle <= 360 && angle >= 357) || (angle <= 3 && angle >= 0))
            gapX = MkWidgetUtil.getDpAsPerResolutionX(4);
        else if(angle <= 183 && angle >= 177)
            gapX = MkWidgetUtil.getDpAsPerResolutionX(-4);
        
        if(angle <= 273 && angle >= 267)
            gapY = MkWidgetUtil.getDpAsPerResolutionX(-4);
        else if(angle <= 93 && angle >= 87)
            gapY = MkWidgetUtil.getDpAsPerResolutionX(4);
        
        // The cosine is cut to three decimals through Locale.US, so the string always uses a dot
        // and parses on devices whose locale writes a decimal comma.
        double xPoint = centerX + Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(angle)))) * pencilArcRadius + gapX;
        double yPoint = SpriteHelper.sinOffset(angle, pencilArcRadius, centerY) + gapY;
        
        // Half the width and height of the line's bounding box, used to size the label rectangle.
        double xTemp = lMinX < xm ? xm - lMinX : lMinX - xm;
        double yTemp = lMinY < ym ? ym - lMinY : lMinY - ym;
        
        int gap = MkWidgetUtil.getDpAsPerResolutionX(0);
        // This branch is for a line whose x and y change in opposite directions; the four points
        // are label corners and line bounding-box corners, in a different order for each branch.
        if((lineCord[0][0] < lineCord[1][0] && lineCord[0][1] > lineCord[1][1]) || (lineCord[0][0] > lineCord[1][0] && lineCord[0][1] < lineCord[1][1]))
            return new int[][] {{Math.round(Math.round(xPoint + xTemp)),  Math.round(Math.round(yPoint - yTemp))}, {lMaxX, lMinY}, {lMinX, lMaxY}, {Math.round(Math.round(xPoint - xTemp)),  Math.round(Math.round(yPoint + yTemp))}};
        else
            return new int[][] {{Math.round(Math.round(xPoint - xTemp - gap)),  Math.round(Math.round(yPoint - yTemp - gap))}, {Math.round(Math.round(xPoint + xTemp + gap)),  Math.round(Math.round(yPoint + yTemp + gap))}, {lMaxX + gap, lMaxY + gap}, {lMinX - gap, lMinY - gap}};
    }
    
    private int[][] retArcVertex(int x, int y, int radius, int startAngle, int stopAngle) {
        // Only the size of each angle is used, so -90 and 90 give the same vertex.
        startAngle = Math.abs(startAngle);
        stopAngle = Math.abs(stopAngle);
        
        float xAngle1 = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(startAngle))));
        float xAngle2 = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(stopAngle))));
        
        int xPoint1 = Math.round(x + xAngle1 * radius);
        // The sine is subtracted because screen y grows downward, e.g. centre (100,100), radius
        // 50, angles 0 and 90 give (150,100) and (100,50).
        int yPoint1 = Math.round(Math.round(y - Math.sin(Math.toRadians(startAngle)) * radius));
        int xPoint2 = Math.round(x + xAngle2 * radius);
        int yPoint2 = Math.round(Math.round(y - Math.sin(Math.toRadians(stopAngle)) * radius));
        
        return new int[][] {{xPoint1, yPoint1}, {xPoint2, yPoint2}};
    }

    private int[] returnEndPtForX(int x1, int y1, int x2, int y2) {
        // The end point snaps to column 2 or 48 blocks depending on which side x2 is on, and y
        // follows the line's slope, raised by 4 dp.
        int xCord = x2 < 2 * blockSize ? 2 * blockSize : 48 * blockSize, yCord = y1;
        if(y2 != y1)
            yCord = Math.round(y1 + ((x2 < 2 * blockSize ? (y1 - y2)/(float) (x1 - x2) : (y2 - y1)/(float) (x2 - x1))) * (xCord - x1)) - MkWidgetUtil.getDpAsPerResolutionX(4);
        return new int[] {xCord, yCord};
    }

    private int[] returnEndPtForY(int x1, int y1, int x2, int y2) {
        // Same as returnEndPtForX but snapping to row 2 or 44 blocks and solving for x.
        int yCord = y2 < 2 * blockSize ? 2 * blockSize : 44 * blockSize, xCord = x1;
        if(x2 != x1)
            xCord = x1 + Math.round((yCord - y1) /(float) (y2 < 2 * blockSize ? (y1 - y2)/(float) (x1 - x2) : (y2 - y1)/(float) (x2 - x1)));
        return new int[] {xCord, yCord};
    }

    private int returnLineVertexCtr(int vertexId) {
        int count = 0;
        for(int i = 0; i < lineVertexMap.size(); i++) {
            int viewId = lineVertexMap.keyAt(i);
            // The selected line is skipped, so the count covers only the other lines that share
            // this vertex.
            if(viewId != selViewId && (vertexId == lineVertexMap.get(viewId)[0] || vertexId == lineVertexMap.get(viewId)[1]))
                count++;
        }
        return count;
    }

    private int returnOtherVertexOfLine(int vertexId) {
        if(overlapLineAngles.size() > 0) {
            for(int j = 0; j < overlapLineAngles.size(); j++) {
                int viewId = overlapLineAngles.keyAt(j);
                int protAngle = Math.round(proToolLayout.getRotation());
                if(protAngle < 0)
                    protAngle = 180 + protAngle;
                // A line matches when the protractor is within 2 degrees of its angle; the first
                // match wins, and -1 means none.
                if(protAngle > overlapLineAngles.get(viewId) - 3 && protAngle < overlapLineAngles.get(viewId) + 3) {
                    if(lineVertexMap != null && lineVertexMap.get(viewId) != null && lineVertexMap.get(viewId)[0] == vertexId)
                        return lineVertexMap.get(viewId)[1];
                    else if(lineVertexMap != null && lineVertexMap.get(viewId) != null && lineVertexMap.get(viewId).length > 0 && lineVertexMap.get(viewId)[1] == vertexId)
                        return lineVertexMap.get(viewId)[0];
                }
            }
        }
        return -1;
    }

    private int returnOverlapVertexId(int x, int y, int radius) {
        // The radius is given in dp and scaled here; the first vertex found within it is returned,
        // or -1 if none.
        radius = MkWidgetUtil.getDpAsPerResolutionX(radius);
        for(int i = 0; i < vertexPosArray.size(); i++) {
            int viewId = vertexPosArray.keyAt(i);
            if(vertexPosArray.get(viewId)[0] == x && vertexPosArray.get(viewId)[1] == y)
                return viewId;
            else if(mathUtilObj.isPointNearPoint(vertexPosArray.get(viewId), x, y, radius, radius))
                return viewId;
        }
        return -1;
    }

    private void rotateAnim(View view, int fromDegree, int toDegree, int duration) {
        // Clearing first replaces any running rotation, and setFillAfter keeps the final angle
        // after the animation ends.
        view.clearAnimation();
        Animation rotate = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setFillAfter(true);
        view.setAnimation(rotate);
    }

    private void rotateCompass() {
        endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX, endY);
        
        xVal = Math.round(Math.round(pencilArcRadius * Math.cos(Math.toRadians(endAngle))));
        yVal = Math.round(Math.round(pencilArcRadius * Math.sin(Math.toRadians(endAngle))));
        
        if(endY < startY ? endY >= startY : endY < startY)
            yVal = -yVal;
        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);
    }
    
    private void setToolLayoutParams(LinearLayout toolLayout, int xVal, int yVal) {
        // New params replace the old ones, placing the tool at (xVal, yVal) from the layout's
        // top-left corner.
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(xVal, yVal, 0, 0);
        toolLayout.setLayoutParams(params);
    }

    public static void sortbyColumn(int arr[][], final int col) {
        Arrays.sort(arr, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                // Comparing instead of subtracting avoids int overflow; the sort is in place,
                // ascending, and keeps rows with equal keys in their original order.
                return a[col] > b[col] ? 1 : a[col] == b[col] ? 0 : -1;
            }
        });
    }
}
