package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.AnimationUtil;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import widgets.ArcView;
import app.widgets.CircleView;
import widgets.CompassLineView;
import app.widgets.LineView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CustomViewActivityL11 extends MSView {
    public static int endAngle;
    public static int pencilArcRadius;
    public static int xVal;
    public static int yVal;
    public int arcState;
    public LinearLayout arrowLabelLayout;
    public RelativeLayout canvasLayout;
    public int compassLineColor;
    public int[][] compassLineCords;
    public RelativeLayout constructionMode;
    public int endX;
    public int endY;
    public RelativeLayout feedbackLayout;
    public LinearLayout feedbackPopup;
    public ImageView imgVwArcS1;
    public ImageView imgVwArcS2;
    public ImageView imgVwArcS3;
    public ImageView imgVwConstMode;
    public ImageView imgVwLine;
    public ImageView imgVwRoughMode;
    public ImageView imgVwSideMenu;
    public ImageView[] imgVwTools;
    public boolean isCompassSel;
    public boolean isDashedLineConvertToLine;
    public boolean isDoubleRaySel;
    public boolean isLineSel;
    public boolean isProtectorSel;
    public boolean isRaySel;
    public boolean isSelectionMode;
    public LinearLayout labelLayout;
    public int lineColor;
    public LinearLayout lineToolsLayout;
    public SparseArray<int[]> lineVertexMap;
    public WidgetHelper mathUtilObj;
    public SparseIntArray multiSelVwArray;
    public SparseArray<Integer> overlapLineAngles;
    public LinearLayout proToolLayout;
    public int rotDirection;
    public RelativeLayout roughMode;
    public int selToolId;
    public int selViewId;
    public ArrayList<Integer> selectedView;
    public RelativeLayout selectionLayout;
    public LinearLayout sideMenuLayout;
    public RelativeLayout sidePanel;
    public int startY;
    public int stopAngle;
    public int toolBarColor;
    public RelativeLayout toolVwLayout;
    public TextView txtVwAns;
    public TextView txtVwShowAns;
    public TextView txtVwShowAnsA;
    public TextView txtVwTryAgain;
    public int vertexColor;
    public SparseArray<int[]> vertexPosArray;
    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public int[] hlViewColor;
    public int screenNo;

    private int[][] retArcRect(int x, int y, int[][] pointsArr, int startAngle, int stopAngle) {
        int maxX = 0, maxY = 0, minX = 0, minY = 0;
        int xc = (pointsArr[0][0] + pointsArr[1][0]) / 2;
        int yc = (pointsArr[0][1] + pointsArr[1][1]) / 2;

        boolean isLeft;

        isLeft = pointsArr[0][0] < pointsArr[1][0];
        if (isLeft) {
            minX = pointsArr[0][0];
            maxX = pointsArr[1][0];
        } else {
            minX = pointsArr[1][0];
            maxX = pointsArr[0][0];
        }
        if (pointsArr[0][1] < pointsArr[1][1]) {
            minY = pointsArr[0][1];
            maxY = pointsArr[1][1];
        } else {
            minY = pointsArr[1][1];
            maxY = pointsArr[0][1];
        }
        int angleDegrees = (startAngle + stopAngle) / 2;


        // Reads the stopAngle field, not the parameter. A half-turn stop with rotDirection 1002
        // moves the midpoint to the opposite side, which can take it above 360.
        if (Math.abs(this.stopAngle) == 180 && rotDirection == 1002) {
            angleDegrees += 180;
        }

        // When the two angles are more than 180 apart, the plain average points away from the arc.
        // If one angle's quadrant is 3 or 4 and the other's is 1 or 2, 360 is added first: 350 and
        // 10 give (350+360+10)/2 = 360 instead of 180.
        if (Math.abs(startAngle - stopAngle) > 180) {
            boolean clockwiseStopVal = ((mathUtilObj.getQuadrant(stopAngle) == 3 || mathUtilObj.getQuadrant(stopAngle) == 4) && (mathUtilObj.getQuadrant(startAngle) == 1 || mathUtilObj.getQuadrant(startAngle) == 2));
            boolean clockwiseStartVal = ((mathUtilObj.getQuadrant(startAngle) == 3 || mathUtilObj.getQuadrant(startAngle) == 4) && (mathUtilObj.getQuadrant(stopAngle) == 1 || mathUtilObj.getQuadrant(stopAngle) == 2));
            int extraAngle = clockwiseStartVal || clockwiseStopVal ? 360 : 0;
            angleDegrees = (startAngle + extraAngle + stopAngle) / 2;
        }

        int sessionCount = MediaHelper.sessionCount;

        int offsetX = MkWidgetUtil.getDpAsPerResolutionX(0);
        int offsetY = MkWidgetUtil.getDpAsPerResolutionX(0);

        // Near the axes the label is pushed 4 dp further out, horizontally near 0/360 and 180 and
        // vertically near 90 and 270. Angles outside 0..360 match no window and keep a zero
        // offset.
        if ((angleDegrees <= 360 && angleDegrees >= (360 - 3)) || (angleDegrees <= 3 && angleDegrees >= 0)) {
            offsetX = MkWidgetUtil.getDpAsPerResolutionX(4);
        } else if (angleDegrees <= 180 + 3 && angleDegrees >= 180 - 3) {
            offsetX = MkWidgetUtil.getDpAsPerResolutionX(-4);
        }
        if (angleDegrees <= 270 + 3 && angleDegrees >= 270 - 3) {
            offsetY = MkWidgetUtil.getDpAsPerResolutionX(-4);
        } else if (angleDegrees <= 90 + 3 && angleDegrees >= 90 - 3) {
            offsetY = MkWidgetUtil.getDpAsPerResolutionX(4);
        }
        // Cosine is cut to three decimals so axis angles give an exact 0 instead of a tiny
        // residue: cos 90 becomes 0.000.
        double xCordFin = x + pencilArcRadius * Float.parseFloat(String.format("%.3f", Math.cos(Math.toRadians(angleDegrees)))) + offsetX;
        double yCordFin = SpriteHelper.sinOffset(angleDegrees, pencilArcRadius, y) + offsetY;
        // Half the width and height of the box spanned by the two points. Since xc is their
        // midpoint, minX never exceeds it: x 100 and 140 give xc 120 and xf 20.
        double xf = minX < xc ? xc - minX : minX - xc;
        double yf = minY < yc ? yc - minY : minY - yc;
        // Both tests select a line that rises to the right on screen, so the label corners shift
        // in opposite x and y directions and the box corners used are (maxX, minY) and (minX,
        // maxY).
        if ((pointsArr[0][0] < pointsArr[1][0] && pointsArr[0][1] > pointsArr[1][1])
                || (pointsArr[0][0] > pointsArr[1][0] && pointsArr[0][1] < pointsArr[1][1])) {
            // The inner Math.round yields a long, and the outer one takes it as a float to return
            // an int.
            return new int[][]{{Math.round(Math.round(xCordFin + xf)), Math.round(Math.round(yCordFin - yf))},
                    {maxX, minY},
                    {minX, maxY},
                    {Math.round(Math.round(xCordFin - xf)), Math.round(Math.round(yCordFin + yf))}};
        } else {
            int size = MkWidgetUtil.getDpAsPerResolutionX(0);

            return new int[][]{
                    {Math.round(Math.round(xCordFin - xf - size)), Math.round(Math.round(yCordFin - yf - size))},
                    {Math.round(Math.round(xCordFin + xf + size)), Math.round(Math.round(yCordFin + yf + size))},
                    {maxX + size, maxY + size},
                    {minX - size, minY - size}};
        }
    }


    // Arc shape related functions
    private int[][] retArcVertex(int centerX, int centerY, int radius, int startAngle, int endAngle) {

        int x, y, x1, y1;
        // Negative angles are used by magnitude, so -90 is placed like 90.
        startAngle = Math.abs(startAngle);
        endAngle = Math.abs(endAngle);
        float startAngleCos = Float.parseFloat(String.format("%.3f", Math.cos(Math.toRadians(startAngle))));
        float endAngleCos = Float.parseFloat(String.format("%.3f", Math.cos(Math.toRadians(endAngle))));

        x = Math.round(centerX + radius * startAngleCos);
        // Screen y grows downward, so the sine is subtracted: center (100,100), radius 50 and
        // angle 90 give (100,50).
        y = Math.round(Math.round(centerY - radius * Math.sin(Math.toRadians(startAngle))));
        x1 = Math.round(centerX + radius * endAngleCos);
        y1 = Math.round(Math.round(centerY - radius * Math.sin(Math.toRadians(endAngle))));
        return new int[][]{{x, y}, {x1, y1}};
    }

    private int[] returnEndPtForX(int srcX, int srcY, int dstX, int dstY) {
        // Extends the line from src through dst to the left edge at 2 blocks, only when dst is
        // already left of it, otherwise to the right edge at 48 blocks. With blockSize 10, src
        // (100,100) and dst (200,150) give endX 480, slope 0.5 and endY 0.5*380+100 = 290, before
        // 4 dp is subtracted.
        int endXVal = dstX < blockSize * 2 ? blockSize * 2 : blockSize * 48;
        int endYVal;
        if (dstY == srcY) {
            endYVal = srcY;
        } else {
            if (dstX < blockSize * 2) {
                // If srcX equals dstX while the y values differ, the float slope is infinite and
                // Math.round clamps to Integer.MAX_VALUE or MIN_VALUE.
                endYVal = Math.round((float) (srcY - dstY) / (srcX - dstX) * (endXVal - srcX) + srcY);
            } else {
                endYVal = Math.round((float) (dstY - srcY) / (dstX - srcX) * (endXVal - srcX) + srcY);
            }

            int sessionCount = MediaHelper.sessionCount;
            endYVal = endYVal - MkWidgetUtil.getDpAsPerResolutionX(4);
        }
        return new int[]{endXVal, endYVal};
    }

    private int[] returnEndPtForY(int srcX, int srcY, int dstX, int dstY) {
        int endXVal;
        // Same extension toward the top (2 blocks) or bottom (44 blocks) edge, with x from the y
        // distance divided by the slope. Equal y with different x gives a zero slope, and
        // Math.round clamps the infinite quotient.
        int endYVal = dstY < blockSize * 2 ? blockSize * 2 : blockSize * 44;
        if (dstX == srcX) {
            endXVal = srcX;
        } else {
            if (dstY < blockSize * 2) {
                endXVal = srcX + Math.round((endYVal - srcY) / (((float) srcY - dstY) / ((float) srcX - dstX)));
            } else {
                endXVal = srcX + Math.round((endYVal - srcY) / (((float) dstY - srcY) / ((float) dstX - srcX)));
            }
        }
        return new int[]{endXVal, endYVal};
    }

    /**
     * Sorts rows in place by the given column, ascending. Arrays.sort on object arrays is stable,
     * so rows with equal keys keep their order. Every row needs an index col.
     */
    public static void sortbyColumn(int arr[][], final int col) {
        Arrays.sort(arr, new Comparator<int[]>() {

            @Override
            public int compare(final int[] entry1,
                               final int[] entry2) {

                if (entry1[col] > entry2[col])
                    return 1;
                else if (entry1[col] == entry2[col])
                    return 0;
                else
                    return -1;
            }
        });
    }

    /**
     * Rotates about the view's center. clearAnimation drops a running rotation first, and
     * fill-after keeps the view at toAngle afterwards.
     */
    private void rotateAnim(View view, int startAngle, int toAngle, int duration) {
        view.clearAnimation();
        RotateAnimation ra = new RotateAnimation(
                startAngle,
                toAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(duration);
        ra.setFillAfter(true);
        view.setAnimation(ra);
    }

    private void rotateCompass() {
        // The pencil goes on a circle of pencilArcRadius around the compass pivot,
        // compassLineCords[0], toward the touch point.
        endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX, endY);
        xVal = Math.round(Math.round(pencilArcRadius * Math.cos(Math.toRadians(endAngle))));
        yVal = Math.round(Math.round(pencilArcRadius * Math.sin(Math.toRadians(endAngle))));
        if (endY < startY ? endY >= startY : endY < startY) {
            yVal *= -1;
        }
        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + (yVal));
    }

    private void setToolLayoutParams(LinearLayout view, int posX, int posY) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(posX, posY, 0, 0);
        view.setLayoutParams(lp);
    }

    /**
     * Counts lines other than the selected one that end at vertexId, so 0 means only the selected
     * line uses it. Every map value must hold at least two ids.
     */
    private int returnLineVertexCtr(int vertexId) {
        int ctr = 0;
        for (int i = 0; i < lineVertexMap.size(); i++) {
            int temp = lineVertexMap.keyAt(i);
            if (temp != selViewId) {
                ctr += vertexId == lineVertexMap.get(temp)[0] || vertexId == lineVertexMap.get(temp)[1] ? 1 : 0;
            }
        }
        return ctr;
    }

    /**
     * Returns the other endpoint of the first line whose angle matches the protractor and that has
     * vertexId as an end, or -1.
     */
    private int returnOtherVertexOfLine(int vertexId) {

        if (overlapLineAngles.size() > 0) {
            for (int i = 0; i < overlapLineAngles.size(); i++) {
                int temp = overlapLineAngles.keyAt(i);
                int sh1RotAngle = Math.round(proToolLayout.getRotation());
                // Protractor rotation is folded into 0..180 to match the stored line angles, so
                // -30 becomes 150. A line matches only when it is strictly within 3 degrees.
                sh1RotAngle = sh1RotAngle < 0 ? 180 + sh1RotAngle : sh1RotAngle;
                if (sh1RotAngle > overlapLineAngles.get(temp) - 3 && sh1RotAngle < overlapLineAngles.get(temp) + 3) {
                    if (lineVertexMap != null && lineVertexMap.get(temp) != null && lineVertexMap.get(temp)[0] == vertexId) {
                        return lineVertexMap.get(temp)[1];
                    } else if (lineVertexMap != null && lineVertexMap.get(temp) != null && lineVertexMap.get(temp).length > 0 && lineVertexMap.get(temp)[1] == vertexId) {
                        return lineVertexMap.get(temp)[0];
                    }
                }
            }
        }
        return -1;

    }

    private int returnOverlapVertexId(int minX, int minY, int tolerance) {

        int sessionCount = MediaHelper.sessionCount;

        int toleranceVal = MkWidgetUtil.getDpAsPerResolutionX(tolerance);

        // SparseArray keys are visited in ascending order, so the lowest vertex id at or within
        // tolerance of the point wins. -1 means none is close.
        for (int j = 0; j < vertexPosArray.size(); j++) {
            int i = vertexPosArray.keyAt(j);

            if (vertexPosArray.get(i)[0] == minX && vertexPosArray.get(i)[1] == minY) {
                return i;

            } else if (mathUtilObj.isPointNearPoint(vertexPosArray.get(i), minX, minY, toleranceVal, toleranceVal)) {
                return i;
            }
        }

        return -1;
    }

    private void switchModeEffect(boolean isChecked) {
        if (isChecked) {
            imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
            AnimationUtil.fadeTranslateView(constructionMode, 0, 1, -960, 0, 0, 0, 500, 0, false);
        } else {
            imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
            AnimationUtil.fadeTranslateView(constructionMode, 1, 0, 0, 0, -960, 0, 500, 0, false);
        }
        AnimationUtil.scaleAndFadeView(roughMode, 480, 270, isChecked ? 1f : 0.8f, isChecked ? 0.8f : 1f, isChecked ? 1f : 0f, isChecked ? 0f : 1f, 500);
    }

    private void toggleSelListItem(int viewId, int strokeWidth, int color) {
        if (viewId != -1 && findViewById(viewId) != null) {
            if (color == -1) {
                // Color -1 takes a highlight color from the selected view's position in the
                // multi-selection, cycling through 8 entries.
                color = hlViewColor[multiSelVwArray.indexOfValue(selViewId) % 8];
            }
            // The id range decides the view type and its default color for color 0. Id 3000 itself
            // and 5000-5999 change nothing.
            if (viewId >= 1000 && viewId < 2000) {
                ((LineView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((LineView) findViewById(viewId)).setColors(color == 0 ? lineColor : color);
            } else if (viewId >= 2000 && viewId < 3000) {
                ((CircleView) findViewById(viewId)).setColors(color == 0 ? vertexColor : color);
            } else if (viewId > 3000 && viewId < 4001) {
                ((ArcView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((ArcView) findViewById(viewId)).setColor(color == 0 ? lineColor : color);
            } else if (viewId >= 4001 && viewId < 5000) {
                ((CompassLineView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((CompassLineView) findViewById(viewId)).setColors(color == 0 ? compassLineColor : color);
            } else if (viewId >= 6000 && viewId < 6500) {
                ((LineView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((LineView) findViewById(viewId)).setColors(color == 0 ? compassLineColor : color);
            }
        }
    }

    private void submitShape() {
        AnimationUtil.fadeView(feedbackLayout, 0.0f, 1.0f, 300, 0);
        AnimationUtil.fadeTranslateView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);

        boolean isAns = evaluateResponse(screenNo);
        String txtAns = getResources().getString(isAns ? (R.string.checkCorrectA) : (R.string.checkIncorrect));
        int txtColorId;
        int visibility;
        if (isAns) {
            txtColorId = getResources().getColor(R.color.correct_color);
            visibility = View.GONE;
        } else {
            txtColorId = getResources().getColor(R.color.incorrect_color);
            visibility = View.VISIBLE;
        }
        if (isAns) {
            findViewById(R.ViewIds.textViewFeedBackHint).setVisibility(View.INVISIBLE);
            feedbackLayout.setEnabled(true);

            // A correct answer ends the task: the overlay swallows every touch, and the tools,
            // mode switches, canvas and side menu are disabled.
            feedbackLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            for (ImageView imageView : imgVwTools) {
                imageView.setEnabled(false);
            }
            imgVwRoughMode.setEnabled(false);
            imgVwConstMode.setEnabled(false);
            canvasLayout.setEnabled(false);
            imgVwSideMenu.setEnabled(false);
        } else {
            feedbackLayout.setEnabled(true);
            feedbackLayout.setOnTouchListener(new ToolsTouchListener());
        }
        txtVwAns.setText(txtAns);
        txtVwAns.setTextColor(txtColorId);
        txtVwTryAgain.setVisibility(visibility);
        txtVwShowAnsA.setVisibility(visibility);
        txtVwTryAgain.setEnabled(true);
        txtVwShowAnsA.setEnabled(true);
    }


    // Resets the toolbar and hides the open tool panels
    private void resetToolBar(View v) {
        // v is the tapped control. Each panel or tool state is kept only when v is the control
        // that owns it, and null closes everything.
        selToolId = -1;
        isDashedLineConvertToLine = false;

        if (sidePanel.getVisibility() == View.VISIBLE && v != imgVwSideMenu && v != txtVwShowAns) {
            rotateAnim(imgVwSideMenu, 180, 0, 300);
            AnimationUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
            AnimationUtil.fadeView(this.findViewById(R.ViewIds.sidePanelBg), 1f, 0f, 300, 0);
            AnimationUtil.fadeTranslateView(sideMenuLayout, 1f, 0f, 0, 0, 160, 0, 300, 0, false);
        }
        if (lineToolsLayout.getVisibility() == View.VISIBLE && v != imgVwTools[1]) {
            AnimationUtil.fadeTranslateView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);

        }
        if (labelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2]) {
            AnimationUtil.fadeTranslateView(labelLayout, 1f, 0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
        }

        if (arrowLabelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2]) {
            AnimationUtil.fadeTranslateView(arrowLabelLayout, 1f, 0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
        }
        // The compass stays active while the compass tool or any of the three arc step buttons is
        // tapped.
        if (v != imgVwTools[3] && v != imgVwArcS1 && v != imgVwArcS2 && v != imgVwArcS3) {
            initCompass(false, true);
            isCompassSel = false;
            arcState = 0;
        }
        if (v != imgVwTools[4] && proToolLayout.getVisibility() == View.VISIBLE) {
            isProtectorSel = false;
            initProtector(false, true);
        }

        if (selectionLayout.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
        // Color 0 returns every multi-selected item to its default color and normal width.
        for (int i = 0; i < multiSelVwArray.size(); i++) {
            toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth, 0);
        }

        for (ImageView imgObj : imgVwTools) {

            imgObj.setBackgroundColor(toolBarColor);
        }
        // Anything but the line button clears the line, ray and double-ray choice and restores the
        // line icon.
        if (v == null || v.getId() != R.ViewIds.imageViewLine) {
            isRaySel = false;
            isLineSel = false;
            isDoubleRaySel = false;
            imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
        }

        isSelectionMode = false;
        // Tools 2 and 5 keep the current selection, and every other tap discards it.
        if (v != null && v == imgVwTools[2] || v == imgVwTools[5]) {
            enableDisableTools();
        } else {
            for (int i = 0; i < selectedView.size(); i++) {
                // Selection overlays carry ids 5000 plus their index in selectedView, so they are
                // removed by index before the list is cleared.
                toolVwLayout.removeView(findViewById(i + 5000));
            }
            selectedView.clear();
            if (selViewId != -1)
                unselectView(selViewId);
            selViewId = -1;

            enableDisableTools();
        }
    }
}
