/*
 * Builds the canvas views used by the maths screens. Each public method turns plain coordinate
 * arrays into one of the CanvasClasses views (lines, shapes, prisms, pyramids, arcs, circles,
 * text, grids) or into an ImageView icon, adds it to the given RelativeLayout, and usually returns
 * it for later changes. Multi-point inputs are copied from arrays into ArrayLists before
 * construction, and stroke widths and icon sizes go through MkWidgetUtil.getDpAsPerResolutionX.
 * The equality-mark helpers place unrotated lines around a centre point and then rotate them,
 * using getQuadrant to choose the gap between parallel marks. One shared instance is reached
 * through getInstance.
 */
package com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.AnimateLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawAndMorphShape;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArcSquare;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawDashedLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawGrid;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawPrism;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawPyramid;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawText;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.MorphPrism;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.MorphPyramid;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CanvasResourceUtil {

    /**
     * Created lazily on the first getInstance call; after that, every later call returns this same
     * object.
     */
    private static CanvasResourceUtil canvasObj;
    /**
     * Context from the first getInstance call; the builder methods take their own Context argument
     * and do not read this field.
     */
    public Context ctx;

    private CanvasResourceUtil(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Creates the instance on the first call only, so the ctx argument of any later call is
     * ignored and the first Context stays held. Example: getInstance(a) then getInstance(b) both
     * return the object whose ctx is a.
     */
    public static CanvasResourceUtil getInstance(Context ctx) {
        if (canvasObj == null) {
            canvasObj = new CanvasResourceUtil(ctx);
        }
        return canvasObj;
    }

    /**
     * Maps an angle in degrees to a quadrant by range, with negative angles read clockwise: 45 and
     * -300 give 1, 135 and -200 give 2, 200 and -100 give 3. Everything else falls to 4, including
     * 0, 360, 300, -45 and any value outside -360..360.
     */
    private int getQuadrant(int angle) {
        if ((angle > 0 && angle <= 90) || (angle < -270 && angle >= -360))
            return 1;
        else if ((angle > 90 && angle <= 180) || (angle < -180 && angle >= -270))
            return 2;
        else if ((angle > 180 && angle <= 270) || (angle < -90 && angle >= -180))
            return 3;
        else
            return 4;
    }

    /**
     * points[0] is the start and points[1] the end, each read as {x, y}, so both rows need at
     * least two entries. The view is added before it is returned, so the caller keeps the
     * reference only to drive or remove it.
     */
    public AnimateLine animateLine(Context mainActy,
                                   RelativeLayout parentLay, int[][] points, float initXScale,
                                   float finalXScale, int duration) {
        AnimateLine animateLineVw = new AnimateLine(mainActy, points[0][0],
                points[0][1], points[1][0], points[1][1], initXScale,
                finalXScale, duration);
        parentLay.addView(animateLineVw);
        return animateLineVw;
    }

    /**
     * Passes the final and initial point sets and all side values to MorphPrism unchanged; the
     * only work done here is adding the view to parentLay.
     */
    public MorphPrism createAndMorphPrism(Context mainActy,
                                          RelativeLayout parentLay, Integer[][] f_points,
                                          int[][] initPoints, int side_oa, int side_ab, int side_bc,
                                          int side_ac, int side_ao, int side_bo, int side_co,
                                          int side_AB, boolean isFilled) {
        MorphPrism prismVw = new MorphPrism(mainActy, f_points, initPoints, side_oa,
                side_ab, side_bc, side_ac, side_ao, side_bo, side_co,
                side_AB, isFilled);
        parentLay.addView(prismVw);
        return prismVw;
    }

    /**
     * Same pattern as createAndMorphPrism, with separate final and initial apex points alongside
     * the base points.
     */
    public MorphPyramid createAndMorphPyramid(Context mainActy,
                                              RelativeLayout parentLay, Integer[][] f_points,
                                              int[][] initPoints, Integer[] f_apex,
                                              int[] initApex, int side1, int side2, int side3,
                                              int side4, int side5, int side6, boolean isFilled) {
        MorphPyramid pyramidVw = new MorphPyramid(mainActy, f_points,
                initPoints, f_apex, initApex, side1, side2, side3, side4,
                side5, side6, isFilled);
        parentLay.addView(pyramidVw);
        return pyramidVw;
    }

    /**
     * Copies f_points row by row into a list, which holds the same Integer[] objects rather than
     * clones, because DrawAndMorphShape takes a list. color fills both of its first two colour
     * slots and 0 goes in the third. It returns nothing, so the view can only be found again
     * through parentLay.
     */
    public void createAndMorphStrokeShape(Context mainActy,
                                          RelativeLayout parentLay, Integer[][] f_points,
                                          int[] initPoints, int color, float initXScale,
                                          float finalXScale, int dpVal) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        for (int i = 0; i < f_points.length; i++) {
            vertices.add(f_points[i]);
        }
        int dpAsPerResolutionX = MkWidgetUtil
                .getDpAsPerResolutionX(dpVal);
        parentLay.addView(new DrawAndMorphShape(mainActy, vertices,
                initPoints, color, color, 0, initXScale, finalXScale,
                dpAsPerResolutionX));
    }

    /**
     * drawPoints goes to DrawPrism as the array itself, without the list copy that the shape
     * builders make.
     */
    public DrawPrism createAndReturnPrism(Context mainActy,
                                          RelativeLayout parentLay, Integer[][] drawPoints, int side_ab,
                                          int side_bc, int side_ac, int side_ao, int side_bo,
                                          int side_co, boolean isFilled) {
        DrawPrism prismVw = new DrawPrism(mainActy, drawPoints, side_ab,
                side_bc, side_ac, side_ao, side_bo, side_co, isFilled);
        parentLay.addView(prismVw);
        return prismVw;
    }

    public DrawPyramid createAndReturnPyramid(Context mainActy,
                                              RelativeLayout parentLay, Integer[][] basePoints,
                                              Integer[] apex, int side1, int side2, int side3,
                                              int side4) {
        DrawPyramid pyramidVw = new DrawPyramid(mainActy, basePoints, apex,
                side1, side2, side3, side4);
        parentLay.addView(pyramidVw);
        return pyramidVw;
    }

    /**
     * Puts the fixed value 76 in the last DrawShape slot; the next overload lets the caller pass
     * that value as poppedUpFadeRedPixels.
     */
    public DrawShape createAndReturnShape(Context mainActy,
                                          RelativeLayout parentLay, Integer[][] drawPoints, int fillColor,
                                          int strokeColor) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        for (int i = 0; i < drawPoints.length; i++) {
            vertices.add(drawPoints[i]);
        }
        DrawShape shapeVw = new DrawShape(mainActy, vertices, fillColor, strokeColor, 76);
        parentLay.addView(shapeVw);
        return shapeVw;
    }

    public DrawShape createAndReturnShape(Context mainActy,
                                          RelativeLayout parentLay, Integer[][] drawPoints, int fillColor,
                                          int strokeColor, int poppedUpFadeRedPixels) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        for (int i = 0; i < drawPoints.length; i++) {
            vertices.add(drawPoints[i]);
        }
        DrawShape shapeVw = new DrawShape(mainActy, vertices, fillColor, strokeColor, poppedUpFadeRedPixels);
        parentLay.addView(shapeVw);
        return shapeVw;
    }

    /**
     * Stroke-only variant: fillColor fills both colour slots of DrawShape, 0 goes in the third
     * slot, and dpVal is scaled by MkWidgetUtil before it is passed as the last argument.
     */
    public DrawShape createAndReturnStrokeShape(Context mainActy,
                                                RelativeLayout parentLay, Integer[][] drawPoints,
                                                int fillColor, int dpVal) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        for (int i = 0; i < drawPoints.length; i++) {
            vertices.add(drawPoints[i]);
        }
        int dpAsPerResolutionX = MkWidgetUtil
                .getDpAsPerResolutionX(dpVal);

        DrawShape shapeVw = new DrawShape(mainActy, vertices, fillColor,
                fillColor, 0, dpAsPerResolutionX);
        parentLay.addView(shapeVw);
        return shapeVw;
    }

    /**
     * circleid goes to the DrawCircle constructor; it is not applied as the view id with setId.
     */
    public DrawCircle createCircle(Context mainActy, RelativeLayout parentLay,
                                   int circleid, int[] point, int radius, int fillColor,
                                   int strokeColor, boolean isFilled) {
        DrawCircle circleVw = new DrawCircle(mainActy, circleid, point, radius,
                fillColor, strokeColor, isFilled);
        parentLay.addView(circleVw);
        return circleVw;
    }

    /**
     * An idVal of -1 keeps the view's default id; any other value is applied with setId after the
     * view is added. Example: idVal 12 makes the view findable by id 12, while -1 leaves the id
     * unset.
     */
    public DrawDashedLine createDashedLine(Context mainActy,
                                           RelativeLayout parentLay, int idVal, int[][] linePoints,
                                           int color, int angle) {
        DrawDashedLine dashedLineVw = new DrawDashedLine(mainActy, linePoints[0][0],
                linePoints[0][1], linePoints[1][0], linePoints[1][1],
                color, angle);
        parentLay.addView(dashedLineVw);
        if (idVal != -1)
            dashedLineVw.setId(idVal);
        return dashedLineVw;
    }

    /**
     * The same radius fills both of DrawArc's first two size arguments.
     */
    public DrawArc createFillArc(Context mainActy, RelativeLayout parentLay,
                                 int[] point, int radius, int startAngle, int arcAngle,
                                 int fillColor, int strokeColor) {
        DrawArc arcVw = new DrawArc(mainActy, radius, radius, point, startAngle,
                arcAngle, fillColor, strokeColor);
        parentLay.addView(arcVw);
        return arcVw;
    }

    /**
     * The three createGrid overloads differ only in which DrawGrid constructor they call: the
     * default one, one with x/y offsets, or one with an offset factor, line colour and origin.
     * None of them returns the view.
     */
    public void createGrid(Context mainActy, RelativeLayout parentLay) {
        DrawGrid gridVw = new DrawGrid(mainActy);
        parentLay.addView(gridVw);
    }

    public void createGrid(Context mainActy, RelativeLayout parentLay,
                           int xOff, int yOff) {
        DrawGrid gridVw = new DrawGrid(mainActy, xOff, yOff);
        parentLay.addView(gridVw);
    }

    public void createGrid(Context mainActy, RelativeLayout parentLay,
                           int offFactor, int lineColor, int[] gridOrigin) {
        DrawGrid gridVw = new DrawGrid(mainActy, offFactor, lineColor,
                gridOrigin);
        parentLay.addView(gridVw);
    }

    /**
     * Unlike createDashedLine, this always sets the id, even when idVal is -1, and strokeWidth is
     * passed as given with no resolution scaling.
     */
    public DrawLine createLine(Context mainActy, RelativeLayout parentLay,
                               int idVal, int[][] linePoints, int color, int strokeWidth) {
        DrawLine lineVw = new DrawLine(mainActy, linePoints[0][0], linePoints[0][1],
                linePoints[1][0], linePoints[1][1], color, strokeWidth);
        parentLay.addView(lineVw);
        lineVw.setId(idVal);
        return lineVw;
    }

    /**
     * Same as the previous overload, with the extra int i forwarded to DrawLine as its last
     * argument.
     */
    public DrawLine createLine(Context mainActy, RelativeLayout parentLay,
                               int idVal, int[][] linePoints, int color, int strokeWidth,
                               int i) {
        DrawLine lineVw = new DrawLine(mainActy, linePoints[0][0], linePoints[0][1],
                linePoints[1][0], linePoints[1][1], color, strokeWidth, i);
        parentLay.addView(lineVw);
        lineVw.setId(idVal);
        return lineVw;
    }

    /**
     * This overload scales strokeWidth with getDpAsPerResolutionX and sets no id.
     */
    public DrawLine createLine(Context mainActy, RelativeLayout parentLay,
                               int[][] points, int color, int strokeWidth) {
        DrawLine lineVw = new DrawLine(mainActy, points[0][0], points[0][1],
                points[1][0], points[1][1], color,
                MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
        parentLay.addView(lineVw);
        return lineVw;
    }

    /**
     * Draws one equality tick centred on centerPoints. For exactly 90 the line runs vertically
     * from (0,0) to (0,lineLength) and is placed unrotated. Any other angle builds it horizontally
     * and then rotates it, so -90 and 270 also take the rotation path.
     */
    public DrawLine createLineEquality(Context mainActy,
                                       RelativeLayout parentLay, int[] centerPoints, int color,
                                       int lineLength, int angle) {

        // sideA and sideB are the horizontal and vertical extent before rotation; only an angle of
        // exactly 90 gives a vertical line.
        int sideA, sideB;
        if (angle != 90) {
            sideA = lineLength;
            sideB = 0;
        } else {
            sideA = 0;
            sideB = lineLength;
        }

        DrawLine lineVw = new DrawLine(mainActy, 0, 0, sideA, sideB,
                color, MkWidgetUtil.getDpAsPerResolutionX(2));
        // Subtracting half the extent puts the middle of the line on the centre point. Integer
        // division drops odd halves: centre x 100 with length 41 gives x 80.
        lineVw.setX(centerPoints[0] - sideA / 2);
        lineVw.setY(centerPoints[1] - sideB / 2);

        // Sizing the view to lineLength by the scaled 2-unit height lets setRotation, which turns
        // about the view centre by default, spin it around the same centre point. Example: centre
        // (100,50), length 40 and angle 30 put the view at (80,50), tilted 30 degrees.
        if (angle != 90) {
            int dpiVal = MkWidgetUtil.getDpAsPerResolutionX(2);
            lineVw.setLayoutParams(new RelativeLayout.LayoutParams(
                    lineLength, dpiVal));
            lineVw.setRotation(angle);
        }
        parentLay.addView(lineVw);
        return lineVw;
    }

    /**
     * Draws two ticks, or three when isTriple is set, around centerPoints, each built like
     * createLineEquality. The first tick sits on the centre, the second is shifted by (posX, posY)
     * and the third by the opposite amount, so the marks stack side by side.
     */
    public void createMultipleEquality(Context mainActy,
                                       RelativeLayout parentLay, int[] centerPoints, int color,
                                       int lineLength, int angle, boolean isTriple) {
        int sideA, sideB, posY = 0, posX = 0;
        if (angle != 90) {
            sideA = lineLength;
            sideB = 0;
        } else {
            sideA = 0;
            sideB = lineLength;
        }

        // Vertical angles step 5 in x and horizontal ones step 5 in y; other angles step 4
        // diagonally, with the sign of y set by the quadrant. Example: 45 is quadrant 1, so the
        // second tick moves by (4,-4) and the third by (-4,4). 180 is in neither list, so it falls
        // to quadrant 2 and steps (4,4).
        if (angle == 90 || angle == 270 || angle == -90 || angle == -270) {
            posX = 5;
            posY = 0;
        } else if (angle == 0 || angle == -180 || angle == -360) {
            posX = 0;
            posY = 5;
        } else {
            if (getQuadrant(angle) == 1 || getQuadrant(angle) == 3) {
                posX = 4;
                posY = -4;
            } else {
                posX = 4;
                posY = 4;
            }
        }

        DrawLine lineVw1 = new DrawLine(mainActy, 0, 0, sideA, sideB,
                color, MkWidgetUtil.getDpAsPerResolutionX(2));

        DrawLine lineVw2 = new DrawLine(mainActy, 0, 0, sideA, sideB,
                color, MkWidgetUtil.getDpAsPerResolutionX(2));

        // Stays null unless isTriple is set; every later use of it is guarded by isTriple.
        DrawLine lineVw3 = null;
        lineVw1.setX(centerPoints[0] - sideA / 2);
        lineVw1.setY(centerPoints[1] - sideB / 2);
        lineVw2.setX(centerPoints[0] - sideA / 2 + posX);
        lineVw2.setY(centerPoints[1] - sideB / 2 + posY);

        if (isTriple) {
            lineVw3 = new DrawLine(mainActy, 0, 0, sideA, sideB,
                    color, MkWidgetUtil.getDpAsPerResolutionX(2));
            lineVw3.setX(centerPoints[0] - sideA / 2 - posX);
            lineVw3.setY(centerPoints[1] - sideB / 2 - posY);
        }

        // All ticks get the same size and rotation; an angle of 90 leaves them unrotated and
        // vertical.
        if (angle != 90) {
            int dpiVal = MkWidgetUtil.getDpAsPerResolutionX(2);
            lineVw1.setLayoutParams(new RelativeLayout.LayoutParams(
                    lineLength, dpiVal));
            lineVw1.setRotation(angle);
            lineVw2.setLayoutParams(new RelativeLayout.LayoutParams(
                    lineLength, dpiVal));
            lineVw2.setRotation(angle);
            if (isTriple) {
                lineVw3.setLayoutParams(new RelativeLayout.LayoutParams(
                        lineLength, dpiVal));
                lineVw3.setRotation(angle);
            }
        }

        parentLay.addView(lineVw1);
        parentLay.addView(lineVw2);
        if (isTriple)
            parentLay.addView(lineVw3);
    }

    /**
     * With rotation 0, point goes to DrawArcSquare as its drawing position. Otherwise the square
     * is drawn at the origin of a width-by-width view, which is rotated about its centre and then
     * moved so its top-left sits at point. Example: point (50,60), width 20 and rotation 90 give a
     * 20x20 view at (50,60) turned a quarter turn.
     */
    public DrawArcSquare createSquareArc(Context mainActy,
                                         RelativeLayout parentLay, int[] point, int width, int color,
                                         int rotation) {
        DrawArcSquare arcSquareVw;
        if (rotation == 0) {
            arcSquareVw = new DrawArcSquare(mainActy, point, color, width);
        } else {
            arcSquareVw = new DrawArcSquare(mainActy, new int[]{0, 0}, color, width);
            arcSquareVw.setLayoutParams(new RelativeLayout.LayoutParams(
                    width, width));
            arcSquareVw.setRotation(rotation);
            arcSquareVw.setX(point[0]);
            arcSquareVw.setY(point[1]);
        }
        parentLay.addView(arcSquareVw);
        return arcSquareVw;
    }

    /**
     * Stroke arc with a fixed width of 2, scaled by getDpAsPerResolutionX, built through the
     * DrawArc constructor that takes the point first.
     */
    public DrawArc createStrokeArc(Context mainActy,
                                   RelativeLayout parentLay, int[] point, int radius, int startAngle,
                                   int arcAngle, int strokeColor) {
        DrawArc arcVw = new DrawArc(mainActy, point, radius, startAngle,
                arcAngle, strokeColor,
                MkWidgetUtil.getDpAsPerResolutionX(2));
        parentLay.addView(arcVw);
        return arcVw;
    }

    /**
     * Single label in the l04_text_color resource colour, at text size 16 converted by
     * MediaHelper; val becomes the view id after the view is added.
     */
    public DrawText createText(Context mainActy, RelativeLayout parentLay,
                               int val, Integer[] point, String textLabel) {
        DrawText textVw = new DrawText(mainActy, point, textLabel, mainActy
                .getResources().getColor(R.color.l04_text_color),
                MediaHelper.getTextSizePx(16), 200);
        parentLay.addView(textVw);
        textVw.setId(val);
        return textVw;
    }

    /**
     * Same as the previous overload, but the caller chooses the colour and the size.
     */
    public DrawText createText(Context mainActy, RelativeLayout parentLay,
                               int val, Integer[] point, String textLabel, int fontColor,
                               int fontSize) {
        DrawText textVw = new DrawText(mainActy, point, textLabel, fontColor,
                MediaHelper.getTextSizePx(fontSize), 200);
        parentLay.addView(textVw);
        textVw.setId(val);
        return textVw;
    }

    /**
     * Pairs drawPoints[i] with textLabels[i]. textLabels needs at least as many entries as
     * drawPoints or the loop throws ArrayIndexOutOfBoundsException; extra labels are dropped. Here
     * the text size is fixed at 16 and fontSize goes in the last DrawText slot, where the other
     * list overloads pass 200 or textAlpha.
     */
    public DrawText createText(Context mainActy, RelativeLayout parentLay,
                               Integer[][] drawPoints, String[] textLabels, int fontSize) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        ArrayList<String> txtLabelList = new ArrayList<String>();
        for (int i = 0; i < drawPoints.length; i++) {
            vertices.add(drawPoints[i]);
            txtLabelList.add(textLabels[i]);
        }

        DrawText textShapeVw = new DrawText(mainActy, vertices, txtLabelList,
                mainActy.getResources().getColor(R.color.l03_canvastext_color),
                MediaHelper.getTextSizePx(16), fontSize);
        parentLay.addView(textShapeVw);
        return textShapeVw;
    }

    /**
     * Caller-chosen colour and size, with 200 in the last DrawText slot.
     */
    public DrawText createText(Context mainActy, RelativeLayout parentLay,
                               Integer[][] drawPoints, String[] textLabels, int fontColor, int fontSize) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        ArrayList<String> txtLabelList = new ArrayList<String>();
        for (int i = 0; i < drawPoints.length; i++) {
            vertices.add(drawPoints[i]);
            txtLabelList.add(textLabels[i]);
        }

        DrawText textShapeVw = new DrawText(mainActy, vertices, txtLabelList,
                fontColor, MediaHelper.getTextSizePx(fontSize), 200);
        parentLay.addView(textShapeVw);
        return textShapeVw;
    }

    /**
     * Like the previous overload, but passes textAlpha in the last slot and returns nothing.
     */
    public void createText(Context mainActy, RelativeLayout parentLay,
                           Integer[][] drawPoints, String[] textLabels, int fontColor,
                           int fontSize, int textAlpha) {
        ArrayList<Integer[]> vertices = new ArrayList<Integer[]>();
        ArrayList<String> txtLabelList = new ArrayList<String>();
        for (int i = 0; i < drawPoints.length; i++) {
            vertices.add(drawPoints[i]);
            txtLabelList.add(textLabels[i]);
        }

        DrawText textShapeVw = new DrawText(mainActy, vertices, txtLabelList,
                fontColor, MediaHelper.getTextSizePx(fontSize), textAlpha);
        parentLay.addView(textShapeVw);
    }

    /**
     * Builds a vertex marker through the DrawCircle overload that takes radius first, with 255 and
     * Color.WHITE in its middle slots, then sets id after the view is added.
     */
    public DrawCircle createVertex(Context mainActy, RelativeLayout parentLay,
                                   int id, int radius, int[] point, int strokeColor) {
        if (id >= 2000) {
            int posX = point[0];
            int posY = point[1];
        }
        DrawCircle circleVw = new DrawCircle(mainActy, radius, point, strokeColor, 255, Color.WHITE, true);
        parentLay.addView(circleVw);
        circleVw.setId(id);
        return circleVw;
    }

    /**
     * The icon is sized 26 by 29 through getDpAsPerResolutionX with its top-left at (posX, posY),
     * and the rotation turns it about its centre. paraLine picks which of the two bitmaps
     * MediaHelper loads.
     */
    public ImageView insertLineParallelIcon(Context mainActy,
                                            RelativeLayout parentLay, int posX, int posY, int angle,
                                            boolean paraLine) {
        ImageView imgParallelLine = new ImageView(mainActy);
        imgParallelLine.setLayoutParams(new RelativeLayout.LayoutParams(
                MkWidgetUtil.getDpAsPerResolutionX(26),
                MkWidgetUtil.getDpAsPerResolutionX(29)));
        if (paraLine)
            imgParallelLine.setImageBitmap(MediaHelper
                    .loadImage("t2_10_02")); //parallel lines icon
        else
            imgParallelLine.setImageBitmap(MediaHelper
                    .loadImage("t2_10_01")); //straight line icon

        imgParallelLine.setX(posX);
        imgParallelLine.setY(posY);
        imgParallelLine.setRotation(angle);

        parentLay.addView(imgParallelLine);
        return imgParallelLine;
    }

    /**
     * The 20x20 size is in raw pixels, not scaled. Subtracting 10 from each coordinate centres the
     * arrow on (posX, posY), which is also the point orien rotates it about. Example: posX 100 and
     * posY 40 place the top-left at (90,30).
     */
    public void insertRayArrow(Context mainActy, RelativeLayout parentLay,
                               int orien, int posX, int posY, int idVal) {
        ImageView rayArrowVw = new ImageView(mainActy);
        rayArrowVw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        rayArrowVw.setImageBitmap(MediaHelper.loadImage("t1_03_45"));
        parentLay.addView(rayArrowVw);
        rayArrowVw.setId(idVal);
        rayArrowVw.setX(posX - 10);
        rayArrowVw.setY(posY - 10);
        rayArrowVw.setRotation(orien);
    }
}
