/*
 * Static UI helpers that load asset fonts into text views, build GradientDrawable backgrounds, and
 * edit EditText content at a cursor index. They also do integer geometry for angles, rotation,
 * distance, hit tests, snapping and label placement. Many sizes pass through
 * MkWidgetUtil.getDpAsPerResolutionX before use. Apart from the lazily created instance, which has
 * no fields, nothing is stored between calls. TouchFeedbackListener calls the two background
 * builders on down and up events for some of its modes.
 */
package app.anim;

import helpers.MathUtil;
import helpers.StringUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class WidgetHelper {
    public static WidgetHelper instance;

    /**
     * Appending "#" twice gives the pattern "#.##", which keeps at most two fraction digits using
     * DecimalFormat's default half-even rounding. The text is then parsed to a Double and printed
     * again, so whole numbers gain ".0": 3.14159f gives "3.14", and 2.0f gives "2", then "2.0".
     */
    public static String formatDecimal(float paramFloat) {
        String str = "";
        for (int i = 0; i < 2; i++) {
            str = StringUtil.concat(str, "#");
        }
        // Fixed symbols so the formatted text can always be parsed back as a double
        return String.valueOf(Double.valueOf(new DecimalFormat(StringUtil.concat("#.", str), DecimalFormatSymbols.getInstance(Locale.US)).format(paramFloat)));
    }

    public static void applyFont(Context paramContext, EditText paramEditText) {
        // The typeface is loaded from assets again on every call. The size is fixed at 18 before
        // scaling.
        Typeface localTypeface = Typeface.createFromAsset(paramContext.getAssets(), "font/" + "LinLibertine_Rah.ttf");
        paramEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18));
        paramEditText.setTypeface(localTypeface);
    }

    /**
     * The letter picks the file and the boolean picks the family. 'B' or 'b', 'I' or 'i', and 'R'
     * or 'r' select the RBah, RIah and Rah files: from LinLibertine when true and from LinBiolinum
     * when false. Any other letter gives LinLibertine_Rah.ttf whatever the boolean. The size is
     * scaled first, and the text is set last.
     */
    public static void setStyledText(Context paramContext, TextView paramTextView, String paramString, int paramInt1, char paramChar, boolean paramBoolean) {
        String str;
        if (paramChar != 'B') {
            if (paramChar != 'I') {
                if (paramChar != 'R') {
                    if (paramChar == 'b') {
                        if (paramBoolean) {
                            str = "LinLibertine_RBah.ttf";
                        } else {
                            str = "LinBiolinum_RBah.ttf";
                        }
                    } else if (paramChar == 'i') {
                        if (paramBoolean) {
                            str = "LinLibertine_RIah.ttf";
                        } else {
                            str = "LinBiolinum_RIah.ttf";
                        }
                    } else if (paramChar != 'r') {
                        str = "LinLibertine_Rah.ttf";
                    } else if (paramBoolean) {
                        str = "LinLibertine_Rah.ttf";
                    } else {
                        str = "LinBiolinum_Rah.ttf";
                    }
                } else if (paramBoolean) {
                    str = "LinLibertine_Rah.ttf";
                } else {
                    str = "LinBiolinum_Rah.ttf";
                }
            } else if (paramBoolean) {
                str = "LinLibertine_RIah.ttf";
            } else {
                str = "LinBiolinum_RIah.ttf";
            }
        } else if (paramBoolean) {
            str = "LinLibertine_RBah.ttf";
        } else {
            str = "LinBiolinum_RBah.ttf";
        }
        Typeface localTypeface = Typeface.createFromAsset(paramContext.getAssets(), "font/" + str);
        paramTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(paramInt1));
        paramTextView.setTypeface(localTypeface);
        paramTextView.setText(paramString);
    }

    public static void copyViewToImage(View paramView, ImageView paramImageView) {
        // The bitmap is taken while the drawing cache is enabled, because the cache is only built
        // in that state, and it must be taken before the cache is disabled again.
        paramView.setDrawingCacheEnabled(true);
        Bitmap localBitmap = Bitmap.createBitmap(paramView.getDrawingCache());
        paramView.setDrawingCacheEnabled(false);
        paramImageView.setImageBitmap(localBitmap);
    }

    /**
     * Removes the character just before cursor paramInt and returns the new cursor, one lower
     * unless it was already 0; at 0 the text stays unchanged. For example, "abcd" with cursor 2
     * becomes "a" + "cd" = "acd" and returns 1. With cursor 4, equal to the length, the last
     * branch keeps "abc" and returns 3. The cursor must lie between 0 and the length, since
     * substring throws outside that range.
     */
    public static int deleteChar(EditText paramEditText, int paramInt) {
        String str2 = paramEditText.getText().toString();
        int i = str2.length();
        String str1;
        if (paramInt == 0) {
            str1 = str2.substring(0, i);
        } else if (paramInt < i) {
            str1 = str2.substring(0, paramInt - 1) + str2.substring(paramInt, str2.length());
        } else {
            str1 = str2.substring(0, paramInt - 1);
        }
        if (paramInt > 0) {
            paramInt--;
        }
        // setSelection follows setText so the cursor lands in the new text.
        paramEditText.setText(str1.toString());
        paramEditText.setSelection(paramInt);
        return paramInt;
    }

    /**
     * Inserts paramString at paramInt and advances the cursor by one, so the cursor ends right
     * after the insertion only for a one-character string. For example, "acd" with "b" at 1 gives
     * "abcd" and returns 2. An index past the length makes substring throw.
     */
    public static int insertText(EditText paramEditText, String paramString, int paramInt) {
        String str2 = paramEditText.getText().toString();
        String str1;
        if (paramInt < str2.length()) {
            str1 = str2.substring(0, paramInt) + paramString + str2.substring(paramInt, str2.length());
        } else {
            str1 = str2.substring(0, paramInt) + paramString;
        }
        paramEditText.setText(str1.toString());
        paramEditText.setSelection(paramInt + 1);
        return paramInt + 1;
    }

    /**
     * The arguments are fill color, border color, border width and corner radius. The radius is
     * truncated to int and scaled, while the width is used as given. Shape 0 is
     * GradientDrawable.RECTANGLE, and a new drawable on each call keeps views from sharing one
     * background.
     */
    public static void setBorderedBackground(View paramView, int paramInt1, int paramInt2, int paramInt3, float paramFloat) {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setShape(0);
        localGradientDrawable.setColor(paramInt1);
        localGradientDrawable.setStroke(paramInt3, paramInt2);
        localGradientDrawable.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX((int) paramFloat));
        paramView.setBackground(localGradientDrawable);
    }

    /**
     * Works like setBorderedBackground without a stroke: a filled RECTANGLE whose radius is
     * truncated and scaled.
     */
    public static void setRoundedBackground(View paramView, int paramInt, float paramFloat) {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setShape(0);
        localGradientDrawable.setColor(paramInt);
        localGradientDrawable.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX((int) paramFloat));
        paramView.setBackground(localGradientDrawable);
    }

    /**
     * Returns the direction from (paramInt1, paramInt2) to (paramInt3, paramInt4) in whole
     * degrees. atan2 yields -180 to 180, negative results get 360 added, and the cast truncates,
     * giving 0 to 359. For example, (0,0) to (0,-10) gives -90, then 270.
     */
    public static int getAngleDegrees(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        double d = Math.toDegrees(Math.atan2(paramInt4 - paramInt2, paramInt3 - paramInt1));
        if (d < 0.0D) {
            d += 360.0D;
        }
        return (int) d;
    }

    /**
     * Returns a new array and leaves the input unchanged. Only the first two entries of each row
     * are read and scaled, so each row needs at least two.
     */
    public static int[][] scaleDpPairs(int[][] paramArrayOfInt) {
        int[][] arrayOfInt = new int[paramArrayOfInt.length][2];
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            arrayOfInt[i][0] = MkWidgetUtil.getDpAsPerResolutionX(paramArrayOfInt[i][0]);
            arrayOfInt[i][1] = MkWidgetUtil.getDpAsPerResolutionX(paramArrayOfInt[i][1]);
        }
        return arrayOfInt;
    }

    /**
     * Scales each value into a new array of the same length; an empty input gives an empty result.
     */
    public static int[] scaleDpArray(int[] paramArrayOfInt) {
        int[] arrayOfInt = new int[paramArrayOfInt.length];
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            arrayOfInt[i] = MkWidgetUtil.getDpAsPerResolutionX(paramArrayOfInt[i]);
        }
        return arrayOfInt;
    }

    /**
     * Boxed form of scaleDpPairs, with the same two-entry rule per row.
     */
    public static Integer[][] scaleDpIntegerPairs(Integer[][] paramArrayOfInteger) {
        Integer[][] arrayOfInteger = new Integer[paramArrayOfInteger.length][2];
        for (int i = 0; i < paramArrayOfInteger.length; i++) {
            arrayOfInteger[i][0] = MkWidgetUtil.getDpAsPerResolutionX(paramArrayOfInteger[i][0]);
            arrayOfInteger[i][1] = MkWidgetUtil.getDpAsPerResolutionX(paramArrayOfInteger[i][1]);
        }
        return arrayOfInteger;
    }

    public static Integer[] scaleDpIntegers(Integer[] paramArrayOfInteger) {
        Integer[] arrayOfInteger = new Integer[paramArrayOfInteger.length];
        for (int i = 0; i < paramArrayOfInteger.length; i++) {
            arrayOfInteger[i] = MkWidgetUtil.getDpAsPerResolutionX(paramArrayOfInteger[i]);
        }
        return arrayOfInteger;
    }

    /**
     * The difference paramInt2 - paramInt1 is squared and passed with paramInt4 and paramInt3 to
     * MathUtil.squaredDistance, and the root of that result is truncated to int. The square uses
     * int arithmetic, so a difference beyond 46340 overflows.
     */
    public static int getDistance(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        int i = paramInt2 - paramInt1;
        return (int) Math.sqrt(MathUtil.squaredDistance(paramInt4, paramInt3, i * i));
    }

    /**
     * Takes the same root as getDistance, keeps it as a float and divides it by paramInt5. The
     * result is cut to one fraction digit with half-even rounding and parsed back, so whole values
     * print as "n.0". For example, a root of 50 over 8 is 6.25, which formats as "6.2".
     */
    public static String formatDistance(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        int i = paramInt2 - paramInt1;
        float f = (float) Math.sqrt(MathUtil.squaredDistance(paramInt4, paramInt3, i * i)) / paramInt5;
        // Fixed symbols so the formatted text can always be parsed back as a double
        return String.valueOf(Double.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(f)));
    }

    /**
     * Ignores case like setStyledText but always uses the LinLibertine family. 'B' or 'b' gives
     * RBah, 'I' or 'i' gives RIah, and 'R', 'r' or any other letter gives Rah. The typeface is
     * loaded again on each call.
     */
    public static Typeface getStyledTypeface(Context paramContext, char paramChar) {
        String str;
        if (paramChar != 'B') {
            if (paramChar != 'I') {
                if (paramChar != 'R') {
                    if (paramChar == 'b') {
                        str = "LinLibertine_RBah.ttf";
                    } else if (paramChar == 'i') {
                        str = "LinLibertine_RIah.ttf";
                    } else {
                        str = "LinLibertine_Rah.ttf";
                    }
                } else {
                    str = "LinLibertine_Rah.ttf";
                }
            } else {
                str = "LinLibertine_RIah.ttf";
            }
        } else {
            str = "LinLibertine_RBah.ttf";
        }
        return Typeface.createFromAsset(paramContext.getAssets(), "font/" + str);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static WidgetHelper getInstance() {
        if (instance == null) {
            instance = new WidgetHelper();
        }
        return instance;
    }

    /**
     * Buckets an angle into 1 to 4 by 90-degree ranges with the lower bound inclusive. [0,90) or
     * [-360,-270) is 1, [90,180) or [-270,-180) is 2, and [180,270) or [-180,-90) is 3. Everything
     * else is 4, including 270 to 359, -90 to -1 and anything beyond ±360, so -45 and 400 both
     * give 4.
     */
    public static int getQuadrant(int paramInt) {
        if ((paramInt >= 0 && paramInt < 90) || (paramInt < -270 && paramInt >= -360)) {
            return 1;
        }
        if ((paramInt >= 90 && paramInt < 180) || (paramInt < -180 && paramInt >= -270)) {
            return 2;
        }
        if ((paramInt >= 180 && paramInt < 270) || (paramInt < -90 && paramInt >= -180)) {
            return 3;
        }
        return 4;
    }

    /**
     * Tests the point against the bounding box of the segment between the two rows, with open
     * bounds. A point on the box edge fails unless it equals an endpoint exactly. For a diagonal
     * segment the whole box counts, not just a band along the line.
     */
    public static boolean isPointInRegion(int[][] paramArrayOfInt, int paramInt1, int paramInt2) {
        int x0 = paramArrayOfInt[0][0];
        int x1 = paramArrayOfInt[1][0];
        int minX = x0 > x1 ? x1 : x0;
        int maxX = x0 < x1 ? x1 : x0;
        int y0 = paramArrayOfInt[0][1];
        int y1 = paramArrayOfInt[1][1];
        int minY = y0 > y1 ? y1 : y0;
        int maxY = y0 < y1 ? y1 : y0;
        int m = MkWidgetUtil.getDpAsPerResolutionX(8);
        // A vertical or horizontal segment gets a band of tolerance around it
        if (x0 == x1) {
            // Without this widening, minX would equal maxX and the strict test could never pass.
            // For example, (10,0) to (10,100) with a margin of 8 accepts x from 3 to 17.
            minX = x0 - m;
            maxX = x0 + m;
        }
        if (y0 == y1) {
            minY = y0 - m;
            maxY = y0 + m;
        }
        return (paramInt1 > minX && paramInt1 < maxX && paramInt2 > minY && paramInt2 < maxY)
                || (paramInt1 == x0 && paramInt2 == y0)
                || (paramInt1 == x1 && paramInt2 == y1);
    }

    /**
     * Each edge runs from a vertex to the next, and the last wraps to the first. A negative cross
     * product on any edge rejects the point, so points on an edge count as inside. Vertex order
     * decides which side is inside: (0,0),(0,10),(10,10),(10,0) accepts (5,5) with 50 on every
     * edge, while the reverse order gives -50 on its first edge. An empty array returns true.
     */
    public static boolean isPointInConvexPolygon(int[][] paramArrayOfInt, int paramInt1, int paramInt2) {
        // The point is inside when it lies on the same side of every edge
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            int[] next = paramArrayOfInt[i + 1 > paramArrayOfInt.length - 1 ? 0 : i + 1];
            int[] current = paramArrayOfInt[i];
            double dx = next[0] - current[0];
            if (dx * (next[1] - paramInt2) - (double) (next[1] - current[1]) * (next[0] - paramInt1) < 0.0D) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts a point inside an open box of half-width paramInt3 and half-height paramInt4 around
     * the target. Each axis also accepts an exact match, which matters when a tolerance is 0. For
     * example, a target of (100,100) with tolerances 10 and 10 accepts (109,91) but not (110,100).
     */
    public static boolean isPointNearPoint(int[] paramArrayOfInt, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        return ((paramInt1 == paramArrayOfInt[0]) || ((paramInt1 > paramArrayOfInt[0] - paramInt3) && (paramInt1 < paramArrayOfInt[0] + paramInt3))) && ((paramInt2 == paramArrayOfInt[1]) || ((paramInt2 > paramArrayOfInt[1] - paramInt4) && (paramInt2 < paramArrayOfInt[1] + paramInt4)));
    }

    /**
     * Rounds paramInt1 down to a multiple of paramInt2, then clamps the result. A value not above
     * paramInt2 becomes paramInt2, and a value at or above paramInt3 becomes paramInt3. With step
     * 10 and cap 30: 37 gives 30, 24 gives 20, and 7 and 10 both give 10. Java's % keeps the
     * dividend's sign, so -7 gives 0 and then 10; a step of 0 throws ArithmeticException.
     */
    public static int snapValue(int paramInt1, int paramInt2, int paramInt3) {
        int i = paramInt1 - paramInt1 % paramInt2;
        if (i > paramInt2) {
            if (i >= paramInt3) {
                i = paramInt3;
            }
            return i;
        }
        return paramInt2;
    }

    /**
     * Runs the same computation as snapValue, step for step.
     */
    public static int snapValueBounded(int paramInt1, int paramInt2, int paramInt3) {
        int i = paramInt1 - paramInt1 % paramInt2;
        if (i > paramInt2) {
            if (i >= paramInt3) {
                i = paramInt3;
            }
            return i;
        }
        return paramInt2;
    }

    /**
     * Rotates (paramInt3, paramInt4) about (paramInt1, paramInt2) by paramDouble degrees,
     * truncating the rotated offsets toward zero before adding the center back. For example,
     * (10,0) about (0,0) by 90 gives x = 10·cos 90°, a tiny value that truncates to 0, and y = 10,
     * so the result is (0,10).
     */
    public static int[] rotatePoint(int paramInt1, int paramInt2, double paramDouble, int paramInt3, int paramInt4) {
        double d1 = Math.cos(Math.toRadians(paramDouble));
        double d2 = Math.sin(Math.toRadians(paramDouble));
        int i = paramInt3 - paramInt1;
        int j = paramInt4 - paramInt2;
        return new int[]{(int) (i * d1 - j * d2) + paramInt1, (int) (i * d2 + j * d1) + paramInt2};
    }

    /**
     * Uses the same rotation as rotatePoint, then adds a scaled dp offset chosen by the quadrant
     * of the truncated angle. These ranges include the upper bound rather than the lower, so 90 is
     * quadrant 1 here but 2 in getQuadrant. An angle of 0 falls to quadrant 4, which has no
     * offset.
     */
    public static int[] rotateLabelPoint(int paramInt1, int paramInt2, double paramDouble, int paramInt3, int paramInt4) {
        double d1 = Math.cos(Math.toRadians(paramDouble));
        double d2 = Math.sin(Math.toRadians(paramDouble));
        double dx = paramInt3 - paramInt1;
        double dy = paramInt4 - paramInt2;
        int rotatedX = (int) (dx * d1 - dy * d2);
        int rotatedY = (int) (dy * d1 + dx * d2);
        int angle = (int) paramDouble;
        int quadrant;
        if ((angle > 0 && angle <= 90) || (angle < -270 && angle >= -360)) {
            quadrant = 1;
        } else if ((angle > 90 && angle <= 180) || (angle < -180 && angle >= -270)) {
            quadrant = 2;
        } else if ((angle > 180 && angle <= 270) || (angle < -90 && angle >= -180)) {
            quadrant = 3;
        } else {
            quadrant = 4;
        }
        // Label offset depends on the quadrant of the rotation angle
        int offsetX;
        int offsetY;
        if (quadrant == 1) {
            offsetX = -18;
            offsetY = 12;
        } else if (quadrant == 2) {
            offsetX = -24;
            offsetY = 16;
        } else if (quadrant == 3) {
            offsetX = -6;
            offsetY = 0;
        } else {
            offsetX = 0;
            offsetY = 0;
        }
        int x = rotatedX + paramInt1;
        return new int[]{MkWidgetUtil.getDpAsPerResolutionX(offsetX) + x,
                MkWidgetUtil.getDpAsPerResolutionX(offsetY) + (rotatedY + paramInt2)};
    }

    /**
     * Integer division truncates toward zero, so (1,1) and (2,2) give (1,1); sums beyond the int
     * range overflow.
     */
    public static int[] midpoint(int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
        return new int[]{(paramArrayOfInt1[0] + paramArrayOfInt2[0]) / 2, (paramArrayOfInt1[1] + paramArrayOfInt2[1]) / 2};
    }

    /**
     * Subtracts 22 dp from x when x is below the scaled 444 and adds 12 dp otherwise. Adds 22 dp
     * to y when y exceeds the scaled 270 and subtracts 12 dp otherwise. Every threshold and offset
     * is scaled.
     */
    public static Integer[] computePointLabelPosition(int paramInt1, int paramInt2) {
        int i = MkWidgetUtil.getDpAsPerResolutionX(444) > paramInt1 ? -MkWidgetUtil.getDpAsPerResolutionX(22)
                : MkWidgetUtil.getDpAsPerResolutionX(12);
        int j = MkWidgetUtil.getDpAsPerResolutionX(270) < paramInt2 ? MkWidgetUtil.getDpAsPerResolutionX(22)
                : -MkWidgetUtil.getDpAsPerResolutionX(12);
        return new Integer[]{paramInt1 + i, paramInt2 + j};
    }

    /**
     * Uses computePointLabelPosition's threshold rule on the midpoint of the x values paramInt1
     * and paramInt2 and of the y values paramInt3 and paramInt4. For example, x values 100 and 200
     * give 150 and y values 0 and 100 give 50. If both are under their thresholds, the result is
     * (150 minus scaled 22, 50 minus scaled 12).
     */
    public static Integer[] computeLabelPosition(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        int i = (paramInt1 + paramInt2) / 2;
        int j = (paramInt3 + paramInt4) / 2;
        int k = MkWidgetUtil.getDpAsPerResolutionX(444) > i ? -MkWidgetUtil.getDpAsPerResolutionX(22)
                : MkWidgetUtil.getDpAsPerResolutionX(12);
        int m = MkWidgetUtil.getDpAsPerResolutionX(270) < j ? MkWidgetUtil.getDpAsPerResolutionX(22)
                : -MkWidgetUtil.getDpAsPerResolutionX(12);
        return new Integer[]{Integer.valueOf(i + k), Integer.valueOf(j + m)};
    }

    /**
     * Works like computeLabelPosition, but both thresholds arrive as dp arguments and are scaled
     * here. The raw offsets, -22 or 12 and 22 or -12, go unscaled with each midpoint to
     * UiHelper.plusScaledX, which forms the returned values.
     */
    public static Integer[] computeLabelPositionWithOffsets(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
        int i = (paramInt1 + paramInt2) / 2;
        int j = (paramInt3 + paramInt4) / 2;
        int k = MkWidgetUtil.getDpAsPerResolutionX(paramInt5) > i ? -22 : 12;
        int m = MkWidgetUtil.getDpAsPerResolutionX(paramInt6) < j ? 22 : -12;
        return new Integer[]{androidx.appcompat.widget.UiHelper.plusScaledX(k, i), androidx.appcompat.widget.UiHelper.plusScaledX(m, j)};
    }
}
