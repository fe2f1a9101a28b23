package com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses;


import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.MediaHelper;

/*
Utility methods for maths lesson screens: answer checking, view insertion and geometry helpers.
*/

public class MathsResourceUtil {
    private static MathsResourceUtil mathsUtilObj;

    private MathsResourceUtil() {
    }

    /**
     * Lazily created shared instance. The class keeps no other state, so every caller shares the
     * same behaviour.
     */
    public static MathsResourceUtil getInstance() {
        if (mathsUtilObj == null) {
            mathsUtilObj = new MathsResourceUtil();
        }
        return mathsUtilObj;
    }

    /**
     * Method to check if the editText is filled correctly and provide necessary response
     *
     * @param context       context is supplied to get resources
     * @param mainLayout    to load the cross/tick callout to main frame layout
     * @param editText      value is set and attempt is made from this
     * @param refValue      expected value the editText is compared with
     * @param incorrectId   id of the image to be shown for incorrect response
     * @param resPositionX  position required to insert the incorrect ans callout
     * @param resPositionY  position required to insert the incorrect ans callout
     * @return void
     */
    public void checkValueEditText(Context context, RelativeLayout mainLayout,
                                   EditText editText,
                                   String refValue, String incorrectId, float resPositionX, float resPositionY) {
        int wrongColor = context.getResources().getColor(R.color.l03_blanks_red);
        int correctColor = context.getResources().getColor(R.color.l03_blanks_green);

        if (ViewHelper.isTextEqual(editText, refValue)) {
            editText.setTextColor(correctColor);
        } else {
            editText.setTextColor(wrongColor);
            // The callout shows the expected answer. 48 x 43 are design units, scaled inside
            // insertCallout.
            insertCallout(context, mainLayout, incorrectId, refValue, (int) resPositionX, (int) resPositionY, 48, 43);
        }
    }

    /**
     * Method to check if the spinner selection is correct or incorrect and provide necessary response
     *
     * @param context       context is supplied to get resources
     * @param mainLayout    to load the cross/tick callout to main frame layout
     * @param spinner       selection is matched and attempt is made from this
     * @param refValue      expected value the selection is compared with
     * @param incorrectId   id of the image to be shown for incorrect response
     * @param resPositionX  position required to insert the incorrect ans callout
     * @param resPositionY  position required to insert the incorrect ans callout
     * @param ansCalloutDpx width of the incorrect ans callout
     * @return void
     */
    public void checkValueSpinner(Context context, RelativeLayout mainLayout,
                                  Spinner spinner,
                                  String refValue, String incorrectId, float resPositionX, float resPositionY,
                                  int ansCalloutDpx) {
        int wrongColor = context.getResources().getColor(R.color.l03_blanks_red);
        int correctColor = context.getResources().getColor(R.color.l03_blanks_green);

        String currentValue = spinner.getSelectedItem().toString();

        boolean isCorrect = currentValue.equals(refValue);

        // Child 0 is the view showing the current selection. The spinner must be laid out and have
        // a selected item, or these calls fail.
        TextView selectedText = (TextView) spinner.getChildAt(0);
        if (isCorrect) {
            selectedText.setTextColor(correctColor);
        } else {
            selectedText.setTextColor(wrongColor);
            insertCallout(context, mainLayout, incorrectId, refValue, (int) resPositionX, (int) resPositionY, ansCalloutDpx, 43);
        }
    }

    /**
     * Method to map the editText value on stroked rectangle graphic and provide necessary response
     *
     * @param context      context is supplied to get resources
     * @param mainLayout   to load the cross/tick callout to main frame layout
     * @param editText     value is set and attempt is made from this
     * @param refValue     expected value the editText is compared with
     * @param resPositionX position required to insert the correct/incorrect response image
     * @param resPositionY position required to insert the correct/incorrect response image
     * @return boolean(compared result)
     */
    public boolean checkValueEditText(Context context, RelativeLayout mainLayout,
                                      EditText editText,
                                      String refValue, float resPositionX, float resPositionY) {
        int wrongColor = context.getResources().getColor(R.color.l03_blanks_red);
        int correctColor = context.getResources().getColor(R.color.l03_blanks_green);

        boolean isCorrect;
        if (ViewHelper.isTextEqual(editText, refValue)) {
            insertFITBResponse(context, mainLayout, "t2_09_02", resPositionX, resPositionY);
            // -1 is 0xFFFFFFFF, an opaque white fill. The stroke width is raw pixels, but the
            // corner radius is scaled.
            fillRoundRectStroked(editText, -1, correctColor, 2, 4f);
            isCorrect = true;
        } else {
            insertFITBResponse(context, mainLayout, "t2_09_01", resPositionX, resPositionY);
            fillRoundRectStroked(editText, -1, wrongColor, 2, 4f);
            isCorrect = false;
        }
        return isCorrect;
    }

    /**
     * Method to map the Spinner value on stroked rectangle graphic and provide necessary response
     *
     * @param context      context is supplied to get resources
     * @param mainLayout   to load the cross/tick callout to main frame layout
     * @param spinner      value is set and attempt is made from this
     * @param refValue     selection is matched and attempt is made from this
     * @param resPositionX position required to insert the correct/incorrect response image
     * @param resPositionY position required to insert the correct/incorrect response image
     * @return boolean(compared result)
     */
    public boolean checkValueSpinner(Context context, RelativeLayout mainLayout,
                                     Spinner spinner,
                                     String refValue, float resPositionX, float resPositionY) {
        int wrongColor = context.getResources().getColor(R.color.l03_blanks_red);
        int correctColor = context.getResources().getColor(R.color.l03_blanks_green);

        String currentValue = spinner.getSelectedItem().toString();

        boolean isCorrect;
        if (currentValue.equals(refValue)) {
            insertFITBResponse(context, mainLayout, "t2_09_02", resPositionX, resPositionY);
            fillRoundRectStroked(spinner, -1, correctColor, 2, 4f);
            isCorrect = true;
        } else {
            insertFITBResponse(context, mainLayout, "t2_09_01", resPositionX, resPositionY);
            fillRoundRectStroked(spinner, -1, wrongColor, 2, 4f);
            isCorrect = false;
        }
        return isCorrect;

    }

    /**
     * Bounds are strict, so a tolerance of t accepts offsets up to t-1. The equality test keeps an
     * exact hit valid when the tolerance is 0.
     */
    public boolean isInside(int[] pt, int xPos, int yPos, int xTol, int yTol) {
        int x1 = pt[0];
        int y1 = pt[1];
        if (((xPos == x1) || (xPos > x1 - xTol && xPos < x1 + xTol))
                && ((yPos == y1) || (yPos > y1 - yTol && yPos < y1 + yTol))) {
            return true;
        }
        return false;

    }

    /**
     * The two points may be given in any order. When they share an x or a y, the block is a line,
     * and it is widened by 8 scaled dp on each side so it can still be hit. Edges are exclusive,
     * but the two end points themselves are accepted.
     */
    public boolean isInsideBlock(int[][] pts, int x, int y) {
        int[] pt1 = pts[0];
        int[] pt2 = pts[1];

        int x1 = pt1[0];
        int x2 = pt2[0];
        int xMin = x1 > x2 ? x2 : x1;
        int xMax = x1 < x2 ? x2 : x1;

        int y1 = pt1[1];
        int y2 = pt2[1];
        int yMin = y1 > y2 ? y2 : y1;
        int yMax = y1 < y2 ? y2 : y1;

        int tolerance = MkWidgetUtil.getDpAsPerResolutionX(8);

        x1 = pt1[0];
        y1 = pt1[1];
        if (x1 == x2) {
            xMin = x1 - tolerance;
            xMax = x1 + tolerance;
        }
        if (y1 == y2) {
            yMin = y1 - tolerance;
            yMax = y1 + tolerance;
        }

        // x,y inside block or on an end point
        return (x > xMin && x < xMax && y > yMin && y < yMax)
                || (x == x1 && y == y1)
                || (x == x2 && y == y2);
    }

    /**
     * pts[0] must be the top-left corner and pts[1] the bottom-right corner. Points on the border
     * are outside.
     */
    public boolean isInside(int[][] pts, int x, int y) {
        int[] pt1 = pts[0];
        int[] pt2 = pts[1];
        if (x > pt1[0] && x < pt2[0] && y > pt1[1] && y < pt2[1]) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each edge runs from vertex c to the next vertex, and the last edge wraps back to vertex 0.
     * The point passes only if the cross product is non-negative for every edge, so points on an
     * edge count as inside. This fits convex polygons listed in one winding. The unit square
     * passes for (0,0),(0,1),(1,1),(1,0), but with (0,0),(1,0),(1,1),(0,1) even its centre is
     * rejected. An empty array returns true.
     */
    public boolean isInsidePolygon(int[][] vertices, int x, int y) {
        for (int c = 0; c < vertices.length; c++) {
            int i = (c + 1) > vertices.length - 1 ? 0 : (c + 1);
            // The casts make the products double, so large pixel coordinates cannot overflow int
            // here.
            if ((double) (vertices[i][0] - vertices[c][0]) * (vertices[i][1] - y) - (double) (vertices[i][1] - vertices[c][1]) * (vertices[i][0] - x) < 0)
                return false;
        }
        return true;
    }

    public int retLength(Integer[] pt1, Integer[] pt2) {
        int x1 = pt1[0];
        int y1 = pt1[1];
        int x2 = pt2[0];
        int y2 = pt2[1];

        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Integer division truncates toward zero, so the midpoint of 3 and 4 is 3.
     */
    public int[] retMidPt(Integer[] pt1, Integer[] pt2) {
        int[] midPt = new int[2];
        midPt[0] = (pt1[0] + pt2[0]) / 2;
        midPt[1] = (pt1[1] + pt2[1]) / 2;
        return midPt;
    }

    public int[] retMidPt(int[] pt1, int[] pt2) {
        int[] midPt = new int[2];
        midPt[0] = (pt1[0] + pt2[0]) / 2;
        midPt[1] = (pt1[1] + pt2[1]) / 2;
        return midPt;
    }

    /**
     * A point left of 444 scaled dp gets its label shifted 22 left, otherwise 12 right. Below 270
     * the label moves 22 down, otherwise 12 up. Both axes scale by the X ratio.
     */
    public Integer[] returnPos(int posX, int posY) {
        int diffX = 0;
        int diffY = 0;
        if (MkWidgetUtil.getDpAsPerResolutionX(444) > posX) {
            diffX = -MkWidgetUtil.getDpAsPerResolutionX(22);
        } else {
            diffX = MkWidgetUtil.getDpAsPerResolutionX(12);
        }

        if (MkWidgetUtil.getDpAsPerResolutionX(270) < posY) {
            diffY = MkWidgetUtil.getDpAsPerResolutionX(22);
        } else {
            diffY = -MkWidgetUtil.getDpAsPerResolutionX(12);
        }

        Integer[] pos = {posX + diffX, posY + diffY};
        return pos;
    }

    /**
     * Same offsets as returnPos(int, int), applied to the integer midpoint of the segment.
     */
    public Integer[] returnPos(int x1, int x2, int y1, int y2) {
        int midX = (x1 + x2) / 2;
        int midY = (y1 + y2) / 2;

        int diffX = 0;
        int diffY = 0;
        if (MkWidgetUtil.getDpAsPerResolutionX(444) > midX) {
            diffX = -MkWidgetUtil.getDpAsPerResolutionX(22);
        } else {
            diffX = MkWidgetUtil.getDpAsPerResolutionX(12);
        }

        if (MkWidgetUtil.getDpAsPerResolutionX(270) < midY) {
            diffY = MkWidgetUtil.getDpAsPerResolutionX(22);
        } else {
            diffY = -MkWidgetUtil.getDpAsPerResolutionX(12);
        }

        Integer[] pos = {midX + diffX, midY + diffY};
        return pos;
    }

    public int retAngle(Integer[] pt1, Integer[] pt2) {
        int x1 = pt1[0];
        int y1 = pt1[1];
        int x2 = pt2[0];
        int y2 = pt2[1];

        // The code uses 3.14 and not Math.PI, then shifts the result by 90. Example: pt1 directly
        // below pt2 gives atan2 = π/2, which is about 90.05, truncated to 90, then 180, returned
        // as 0. pt1 left of pt2 gives 270, and pt1 right of pt2 gives 90.
        int degree = ((int) (Math.atan2(y1 - y2, x1 - x2) * 180 / 3.14)) + 90;

        if (degree == 180 || degree == 360) {
            return 0;
        } else {
            return degree;
        }
    }

    public int returnIntLength(int x1, int x2, int y1, int y2) {
        return (int) Math.sqrt(app.helpers.EditTextUtil.addSquaredDifference(y2, y1, (x2 - x1) * (x2 - x1)));
    }

    /**
     * Up to three significant digits at 10 or more, two below 10. %n adds a line separator to the
     * returned text. Example: 12.345 gives "12.3" followed by a newline. A scaleFactor of 0 gives
     * float infinity rather than an exception.
     */
    public String returnLength(int x1, int x2, int y1, int y2, int scaleFactor) {
        float length = (float) Math.sqrt(app.helpers.EditTextUtil.addSquaredDifference(y2, y1, (x2 - x1) * (x2 - x1)));
        length /= scaleFactor;
        return length >= 10 ? String.format("%.3g%n", length) : String.format("%.2g%n", length);
    }

    /**
     * Returns the direction from (pntX, pntY) to (orgX, orgY) in whole degrees, 0 to 359. Screen y
     * grows downward, so an org point straight below pnt gives 90.
     */
    public int returnAngle(int pntX, int pntY, int orgX, int orgY) {
        double deltaX = (double) (orgX - pntX);
        double deltaY = (double) (orgY - pntY);

        double radians = Math.atan2(deltaY, deltaX);
        double angle = Math.toDegrees(radians);
        if (angle < 0) {
            angle += 360;
        }
        return (int) angle;
    }

    // Method to rotate the point (x,y) about (anchorX,anchorY) by /angle/ degrees.
    public int[] rotatePoint(int anchorX, int anchorY, double angle, int x, int y) {
        double s = Math.sin(Math.toRadians(angle));
        double c = Math.cos(Math.toRadians(angle));

        // translate point back to origin:
        x = x - anchorX;
        y = y - anchorY;

        // rotate point
        double xnew = x * c - y * s;
        double ynew = x * s + y * c;

        // translate point back:
        x = (int) xnew + anchorX;
        y = (int) ynew + anchorY;
        return new int[]{x, y};
    }

    public int[] rotatePointForText(int anchorX, int anchorY, double angle1, int x, int y) {
        double s = Math.sin(Math.toRadians(angle1));
        double c = Math.cos(Math.toRadians(angle1));

        // translate point back to origin:
        x = x - anchorX;
        y = y - anchorY;

        // rotate point
        double xnew = x * c - y * s;
        double ynew = x * s + y * c;

        // translate point back:
        x = (int) xnew + anchorX;
        y = (int) ynew + anchorY;

        // The quadrant comes from the truncated angle. Its per-quadrant offsets are design units
        // scaled by getDpAsPerResolutionX and move the label off the rotated point.
        int quadNum = getQuadrant((int) angle1);
        int adjX = 0;
        int adjY = 0;
        switch (quadNum) {
            case 1:
                adjX = -18;
                adjY = 12;
                break;
            case 2:
                adjX = -24;
                adjY = 16;
                break;
            case 3:
                adjX = -6;
                adjY = 0;
                break;
            case 4:
                adjX = 0;
                adjY = 0;
                break;
        }
        int[] pt = {x + MkWidgetUtil.getDpAsPerResolutionX(adjX), y + MkWidgetUtil.getDpAsPerResolutionX(adjY)};
        return pt;
    }

    /**
     * Quadrants use ranges open at the start and closed at the end: (0,90] is 1, (90,180] is 2,
     * (180,270] is 3. A negative angle maps as angle + 360. Everything else, including 0 and
     * angles over 270, is 4.
     */
    private int getQuadrant(int ang) {
        if ((ang > 0 && ang <= 90) || (ang < -270 && ang >= -360)) {
            return 1;
        } else if ((ang > 90 && ang <= 180) || (ang < -180 && ang >= -270)) {
            return 2;
        } else if ((ang > 180 && ang <= 270) || (ang < -90 && ang >= -180)) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Unlike getQuadrant, these ranges are closed at the start and open at the end: [0,90) is 1,
     * [90,180) is 2, [180,270) is 3. So 0 is quadrant 1 and 90 is quadrant 2.
     */
    public int getQuadrantPracGeo(int ang) {
        if ((ang >= 0 && ang < 90) || (ang < -270 && ang >= -360)) {
            return 1;
        } else if ((ang >= 90 && ang < 180) || (ang < -180 && ang >= -270)) {
            return 2;
        } else if ((ang >= 180 && ang < 270) || (ang < -90 && ang >= -180)) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Snaps down to a multiple of gridSize, then clamps to [gridSize, maxBoundary]. Example with
     * grid 20: 57 gives 40, 15 gives 20, and a negative value gives 20. A gridSize of 0 throws
     * ArithmeticException.
     */
    public int restrictXVal(int currentVal, int gridSize, int maxBoundary) {
        int resVal = currentVal - (currentVal % gridSize);
        resVal = resVal > gridSize ? (resVal >= maxBoundary) ? maxBoundary : resVal : gridSize;
        return resVal;
    }

    /**
     * Same snapping as restrictXVal. Here minBoundary is the upper cap: with grid 20 and
     * minBoundary 300, 345 gives 300.
     */
    public int restrictYVal(int currentVal, int gridSize, int minBoundary) {
        int resVal = currentVal - (currentVal % gridSize);
        resVal = resVal > gridSize ? ((resVal >= minBoundary) ? minBoundary : resVal) : gridSize;
        return resVal;
    }

    public int[][] returnIntArr(int[][] intArr) {
        int[][] newArr = new int[intArr.length][2];
        for (int i = 0; i < intArr.length; i++) {
            newArr[i][0] = MkWidgetUtil.getDpAsPerResolutionX(intArr[i][0]);
            newArr[i][1] = MkWidgetUtil.getDpAsPerResolutionX(intArr[i][1]);
        }
        return newArr;
    }

    /**
     * Only the first two columns of each row are copied, and each is truncated after scaling.
     */
    public int[][] returnIntArr(int[][] intArr, float dx, float dy) {
        int[][] newArr = new int[intArr.length][2];
        for (int i = 0; i < intArr.length; i++) {
            newArr[i][0] = (int) (intArr[i][0] * dx);
            newArr[i][1] = (int) (intArr[i][1] * dy);
        }
        return newArr;
    }

    public int[] returnIntArr(int[] intArr) {
        int[] newArr = new int[intArr.length];
        for (int i = 0; i < intArr.length; i++) {
            newArr[i] = MkWidgetUtil.getDpAsPerResolutionX(intArr[i]);
        }
        return newArr;
    }

    /**
     * The input is a flat x,y list: even indices scale by sxf and odd indices by syf, truncated
     * toward zero.
     */
    public int[] returnIntArr(int[] intArr, float sxf, float syf) {
        int[] newArr = new int[intArr.length];
        for (int i = 0; i < intArr.length; i++) {
            newArr[i] = (int) (intArr[i] * (i % 2 == 0 ? sxf : syf));

        }
        return newArr;
    }

    public Integer[] returnIntegerArr(Integer[] intArr) {
        Integer[] newArr = new Integer[intArr.length];
        for (int i = 0; i < intArr.length; i++) {
            newArr[i] = MkWidgetUtil.getDpAsPerResolutionX(intArr[i]);
        }
        return newArr;
    }

    public Integer[][] returnIntegerArr(Integer[][] intArr) {
        Integer[][] newArr = new Integer[intArr.length][2];
        for (int i = 0; i < intArr.length; i++) {
            newArr[i][0] = MkWidgetUtil.getDpAsPerResolutionX(intArr[i][0]);
            newArr[i][1] = MkWidgetUtil.getDpAsPerResolutionX(intArr[i][1]);
        }
        return newArr;
    }

    /**
     * Symbols 0 to 3 map to +, -, * and /, and any other value divides. Float division by 0
     * returns infinity or NaN and never throws.
     */
    public float returnAns(int symbol, float firstVal, float secondVal) {
        switch (symbol) {
            case 0:
                return firstVal + secondVal;
            case 1:
                return firstVal - secondVal;
            case 2:
                return firstVal * secondVal;
            case 3:
            default:
                return firstVal / secondVal;
        }
    }

    /**
     * Sign handling keeps each denominator positive before combining. For division the second
     * fraction is left as given, because its numerator becomes the result's denominator and its
     * sign passes through the products instead.
     */
    public int[] returnRationalAns(int symbol, int firstNumerator, int firstDenominator,
                                   int secondNumerator, int secondDenominator) {
        int finalNumerator = 1;
        int finalDenominator = 1;
        int checkSimplyone = 0;

        if (firstDenominator < 0) {
            firstNumerator *= -1;
            firstDenominator *= -1;
        }
        if (secondDenominator < 0) {
            if (symbol != 3) {
                secondNumerator *= -1;
                secondDenominator *= -1;
            }
        }

        finalDenominator = firstDenominator * secondDenominator;
        switch (symbol) {
            case 0:
            case 1:
                // For add and subtract, an operand written as 0/0 counts as absent, and the result
                // is the other operand. When the first operand is absent and the operation is
                // subtraction, the second operand is negated.
                if (firstNumerator == 0 && firstDenominator == 0) {
                    finalNumerator = symbol == 1 ? -1 * secondNumerator : secondNumerator;
                    finalDenominator = secondDenominator;
                    checkSimplyone = 1;
                }
                if (secondNumerator == 0 && secondDenominator == 0) {
                    finalNumerator = firstNumerator;
                    finalDenominator = firstDenominator;
                    checkSimplyone = 1;
                }

                if (checkSimplyone == 0 && symbol == 0) {
                    finalNumerator = (firstNumerator * secondDenominator) + (secondNumerator * firstDenominator);
                } else if (checkSimplyone == 0 && symbol == 1) {
                    finalNumerator = (firstNumerator * secondDenominator) - (secondNumerator * firstDenominator);
                }
                break;
            case 2:
                finalNumerator = firstNumerator * secondNumerator;
                // A zero product is returned as 0/0 rather than 0/d, which matches the zero form
                // used at the end of this method.
                finalDenominator = finalNumerator == 0 ? 0 : firstDenominator * secondDenominator;
                break;
            case 3:
            default:
                finalNumerator = firstNumerator * secondDenominator;
                finalDenominator = secondNumerator * firstDenominator;
                finalDenominator = finalNumerator == 0 ? 0 : finalDenominator;
                break;
        }
        // The loop bound comes from the unreduced denominator. For 0 or ±1 the loop never runs, so
        // the modulo below is never taken by zero.
        int loopIndex = Math.abs(finalDenominator);
        // Worked example: 6/12 gives loopIndex 12. At n=2 it becomes 3/6, and n resets so 2 is
        // tried again. At n=3 it becomes 1/2, and the result is {1, 2}. For 4/2 the first test
        // divides through, giving {2, 1}.
        for (int n = 2; n <= (loopIndex / 2) + 1; n++) {
            if (finalNumerator % finalDenominator == 0) {
                finalNumerator /= finalDenominator;
                finalDenominator = 1;
            } else if (finalNumerator % n == 0 && finalDenominator % n == 0) {
                finalNumerator /= n;
                finalDenominator /= n;
                // Resetting n to 1 makes the next pass test 2 again, so repeated factors such as
                // 2·2 are removed.
                n = 1;
            }
        }
        // Any zero part collapses the result to {0, 0}. Callers test result[0] == 0 or the pair
        // for zero.
        if (finalNumerator == 0 || finalDenominator == 0) {
            finalNumerator = 0;
            finalDenominator = 0;
        }

        // A pair with both parts negative is turned positive. Mixed signs are returned as they
        // are.
        if (finalNumerator < 0 && finalDenominator < 0) {
            finalNumerator = Math.abs(finalNumerator);
            finalDenominator = Math.abs(finalDenominator);
        }
        int[] resArr = {finalNumerator, finalDenominator};
        return resArr;
    }

    /**
     * The cache is copied before it is disabled, since disabling it lets the view discard the
     * cached bitmap that resultImage would otherwise show.
     */
    public void createSnapShot(View allAnsRankRelLayout, ImageView resultImage) {
        allAnsRankRelLayout.setDrawingCacheEnabled(true);
        Bitmap allAnsBitmap = Bitmap.createBitmap(allAnsRankRelLayout.getDrawingCache());
        allAnsRankRelLayout.setDrawingCacheEnabled(false);
        resultImage.setImageBitmap(allAnsBitmap);
    }

    /**
     * Method to insert an EditText
     *
     * @param context             context of activity
     * @param linearLayoutFitText linear layout into which editText is inserted
     * @param textSize            text size required for editText
     * @param widthDpx            width of editText
     * @param heightDpx           height of editText
     * @param marginLeft          marginLeft of editText
     * @return EditText
     */
    public EditText insertEditText(Context context, LinearLayout linearLayoutFitText,
                                   int textSize, int widthDpx, int heightDpx, int marginLeft) {
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(widthDpx, heightDpx);
        layparams.setMargins(marginLeft, 0, 0, 0);
        layparams.gravity = Gravity.CENTER;
        EditText editText = new EditText(context);
        MediaHelper.setTextSizeDp(editText, textSize);
        // The field starts unfocusable so the system keyboard stays hidden. enableEditText
        // restores focus later.
        editText.setFocusable(false);
        editText.setPadding(0, MkWidgetUtil.getDpAsPerResolutionX(1), 0, 0);
        editText.setGravity(Gravity.CENTER);
        linearLayoutFitText.addView(editText, layparams);
        return editText;
    }

    /**
     * Method to insert a Spinner filled from an array resource
     *
     * @param context             context of activity
     * @param linearLayoutFitText linear layout into which spinner is inserted
     * @param widthDpx            width of spinner
     * @param heightDpx           height of spinner
     * @param marginLeft          marginLeft of spinner
     * @param Array               array resource id of the spinner entries
     * @return Spinner
     */
    public Spinner insertSpinner(Context context, LinearLayout linearLayoutFitText, int widthDpx, int heightDpx, int marginLeft, int Array) {
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(widthDpx, heightDpx);
        layparams.setMargins(marginLeft, 0, 0, 0);
        layparams.gravity = Gravity.BOTTOM;
        Spinner spinner = new Spinner(context);
        ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(context, Array, R.layout.quad_spinner_layout);
        dataAdapter.setDropDownViewResource(R.layout.quad_spinner_layout);
        spinner.setAdapter(dataAdapter);
        linearLayoutFitText.addView(spinner, layparams);
        return spinner;
    }

    /**
     * Method to insert a Spinner filled from a string array
     *
     * @param context             context of activity
     * @param linearLayoutFitText linear layout into which spinner is inserted
     * @param widthDpx            width of spinner
     * @param heightDpx           height of spinner
     * @param marginLeft          marginLeft of spinner
     * @param Array               spinner entries
     * @return Spinner
     */
    public Spinner insertSpinner(Context context, LinearLayout linearLayoutFitText, int widthDpx, int heightDpx, int marginLeft, String[] Array) {
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(widthDpx, heightDpx);
        layparams.setMargins(marginLeft, 0, 0, 0);
        layparams.gravity = Gravity.BOTTOM;
        Spinner spinner = new Spinner(context);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.quad_spinner_layout, new ArrayList<String>(Arrays.asList(Array)));
        dataAdapter.setDropDownViewResource(R.layout.quad_spinner_layout);
        spinner.setAdapter(dataAdapter);
        spinner.setPadding(MkWidgetUtil.getDpAsPerResolutionX(2), 0, MkWidgetUtil.getDpAsPerResolutionX(2), 0);
        linearLayoutFitText.addView(spinner, layparams);
        return spinner;
    }

    /**
     * Method to help insert a textView at correct position on-the-fly
     *
     * @param context             context of activity
     * @param linearLayoutFitText linear layout into which textView is inserted
     * @param text                Text to be inserted
     * @param color               color of text
     * @param textSize            text size required for textView
     * @param marginLeft          marginLeft of textView
     * @return TextView
     */
    @SuppressWarnings("all")
    public TextView insertTextView(Context context, LinearLayout linearLayoutFitText, String text, int color, int textSize, int marginLeft) {
        // -2 is WRAP_CONTENT for both dimensions.
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layparams.setMargins(marginLeft, 0, 0, 0);
        layparams.gravity = Gravity.BOTTOM;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        MediaHelper.setTextSizeDp(textView, textSize);
        linearLayoutFitText.addView(textView, layparams);
        return textView;
    }

    public ImageView insertFITBResponse(Context context, RelativeLayout mainLayout, String imageDrawable, float xPos, float yPos) {
        RelativeLayout.LayoutParams responseLp = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(28), MkWidgetUtil.getDpAsPerResolutionX(28));
        responseLp.setMargins(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(16));
        ImageView responseView = new ImageView(context);
        responseView.setLayoutParams(responseLp);
        responseView.setImageBitmap(MediaHelper.loadImage(imageDrawable));
        responseView.setX(xPos);
        responseView.setY(yPos);
        mainLayout.addView(responseView);
        return responseView;
    }

    /**
     * Method to help insert a callout relative to parent on the fly
     * used to display correct/incorrect attempt ans
     *
     * @param context        context of activity
     * @param mainLayout     relative layout for callout to be inserted relative to parent
     * @param calloutDrawble callout Drawable
     * @param calloutText    Text to be shown in callout
     * @param xPos           position of callout x
     * @param yPos           position of callout y
     * @param width          width of callout
     * @param height         height of callout
     * @return TextView
     */
    public TextView insertCallout(Context context, RelativeLayout mainLayout, String calloutDrawble, String calloutText, int xPos, int yPos, int width, int height) {
        // width and height are design units and are scaled here. The callers' positions are used
        // as absolute x/y inside mainLayout.
        RelativeLayout.LayoutParams calloutLp = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(width), MkWidgetUtil.getDpAsPerResolutionX(height));
        calloutLp.setMargins(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(16));
        TextView callout = new TextView(context);
        callout.setLayoutParams(calloutLp);

        Resources res = context.getResources();
        Bitmap calloutBmp = MediaHelper.loadImage(calloutDrawble);
        BitmapDrawable bmd = new BitmapDrawable(res, calloutBmp);
        callout.setBackground(bmd);

        callout.setText(calloutText);
        MediaHelper.setTextSizeDp(callout, 18);
        callout.setTextColor(Color.WHITE);
        callout.setX(xPos);
        callout.setY(yPos);
        callout.setGravity(Gravity.CENTER);
        callout.setPadding(0, 0, 0, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(8));
        mainLayout.addView(callout);

        return callout;
    }

    /**
     * Method to provide round rect Border to view
     *
     * @param v           View to be rounded
     * @param borderColor border color value
     * @param radius      radius value
     * @return void
     */
    public void fillRoundRectBgColor(View v, int borderColor, float radius) {
        // The fill colour comes from borderColor. No stroke is drawn.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(borderColor);
        shape.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX((int) radius));
        v.setBackground(shape);
    }

    /**
     * Method to provide round rect Border to View width stroke
     *
     * @param v           View to be rounded
     * @param bgClr       background color value
     * @param borderColor border color value
     * @param strokeWidth stroke width value
     * @param radius      radius value
     * @return void
     */
    public void fillRoundRectStroked(View v, int bgClr, int borderColor, int strokeWidth, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(bgClr);
        shape.setStroke(strokeWidth, borderColor);
        shape.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX((int) radius));
        v.setBackground(shape);
    }

    /**
     * Method to prepend text in edittext
     *
     * @param action  text to put before the current text
     * @param editTxt edittext
     * @param cursor  initial position
     * @return new cursor position
     */
    public int appendInitText(EditText editTxt, String action, int cursor) {
        String currentText = editTxt.getText().toString();
        String newText = action + currentText;
        cursor++;
        editTxt.setText(newText);
        editTxt.setSelection(cursor);
        return cursor;
    }

    /**
     * Method to append text in edittext
     *
     * @param action  text to insert at the cursor
     * @param editTxt edittext
     * @param cursor  current cursor position
     * @return new cursor position
     */
    public int appendText(EditText editTxt, String action, int cursor) {
        String currentText = editTxt.getText().toString();
        String newText;
        if (cursor < currentText.length()) {
            newText = currentText.substring(0, cursor) + action + currentText.substring(cursor, currentText.length());
        } else {
            newText = currentText.substring(0, cursor) + action;
        }
        cursor++;
        editTxt.setText(newText);
        editTxt.setSelection(cursor);
        return cursor;
    }

    /**
     * Method to delete the character before the cursor in edittext
     *
     * @param editTxt edittext
     * @param cursor  current cursor position
     * @return new cursor position
     */
    public int delText(EditText editTxt, int cursor) {
        String currentText = editTxt.getText().toString();
        int currentTextLength = currentText.length();
        String newText;
        if (cursor != 0) {
            if (cursor < currentTextLength) {
                newText = currentText.substring(0, cursor - 1) + currentText.substring(cursor, currentText.length());
            } else {
                newText = currentText.substring(0, cursor - 1);
            }
        } else {
            newText = currentText.substring(0, currentTextLength);
        }

        cursor = cursor > 0 ? cursor - 1 : cursor;
        editTxt.setText(newText.toString());
        editTxt.setSelection(cursor);
        return cursor;
    }

    /**
     * Method to enable delayed editText using handler
     *
     * @param editText to enable
     * @return void
     */
    public void enableEditText(final EditText[] editText) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < editText.length; i++) {
                    editText[i].setFocusable(true);
                    editText[i].setFocusableInTouchMode(true);
                }
                editText[0].requestFocus();
            }
        }, 2000);
    }

    /**
     * Width follows the typed text: 64 by default, 80 for a 3-character value with a hyphen or any
     * 4-character value, and 98 for a 4-character value with an en dash or any 5-character value.
     * The dash checks come first so they override the plain length rules.
     */
    public void formatOutputEdtTxt(EditText edittxt) {

        String value = edittxt.getText().toString();
        LinearLayout.LayoutParams layparams = null;
        int width = MkWidgetUtil.getDpAsPerResolutionX(64);
        if (value.contains("-") && value.length() == 3) {
            width = MkWidgetUtil.getDpAsPerResolutionX(80);
        } else if (value.contains("–") && value.length() == 4) {
            width = MkWidgetUtil.getDpAsPerResolutionX(98);
        } else if (value.length() == 4) {
            width = MkWidgetUtil.getDpAsPerResolutionX(80);
        } else if (value.length() == 5) {
            width = MkWidgetUtil.getDpAsPerResolutionX(98);
        }

        layparams = new LinearLayout.LayoutParams(width, MkWidgetUtil.getDpAsPerResolutionX(48));
        layparams.gravity = Gravity.CENTER;
        edittxt.setLayoutParams(layparams);
    }

    /**
     * Width by length: 2 gives 64, 3 gives 80, 4 gives 88, 5 gives 104, and any other length,
     * including 0 and 1, gives 112. The scaled width is returned so callers can position around
     * the field.
     */
    public int formatOutputEdtTxtRelLayout(EditText edittxt) {
        int actualdpx = 112;
        RelativeLayout.LayoutParams relaparams = null;
        String value = edittxt.getText().toString();
        if (value.length() == 2) {
            actualdpx = 64;
        } else if (value.length() == 3) {
            actualdpx = 80;
        } else if (value.length() == 4) {
            actualdpx = 88;
        } else if (value.length() == 5) {
            actualdpx = 104;
        }
        int width = MkWidgetUtil.getDpAsPerResolutionX(actualdpx);
        relaparams = new RelativeLayout.LayoutParams(width, MkWidgetUtil.getDpAsPerResolutionX(48));
        relaparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        edittxt.setLayoutParams(relaparams);
        return width;
    }

    /**
     * result is {numerator, denominator}. A denominator of 1 or a zero numerator hides the
     * denominator field and the fraction line. When |numerator| equals the denominator, for
     * example {3, 3} or {-3, 3}, the numerator field is set to "1". Otherwise every view is left
     * untouched.
     */
    public void evaluateOutputExp(int[] result, EditText numExpOut, EditText denExpOut, ImageView lineView) {
        int outCome = 1;
        if (result[1] != 1 && result[0] != 0) {
            outCome = Math.abs(result[0]) == result[1] ? 0 : -1;
        }
        if (outCome != -1) {
            denExpOut.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            if (outCome == 0) {
                numExpOut.setText("" + 1);
            }
        }
    }


}
