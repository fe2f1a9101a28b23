/*
 * Scales sizes designed for a fixed virtual canvas (1024 by 552 by default) to the real screen.
 * Each MkWidgetCore constructor writes the outer class's static screen pixels, density, dp sizes
 * and ratio arrays, so the core created last sets every result. The static helpers delegate to the
 * core held in mkWidgetCore, so findDimensionInDp must run first or they fail on a null core.
 * Per-axis methods scale by width or height alone; the Ratio methods use the smaller axis ratio so
 * proportions are kept.
 */
package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class MkWidgetUtil {
    /**
     * Replaced on each findDimensionInDp call; all static helpers except convertDpToPixel and the
     * two float findNoPixels overloads go through it.
     */
    public static MkWidgetCore mkWidgetCore;
    /**
     * Pixel width at [0] and height at [1]; the array constructor keeps the caller's array itself,
     * so later writes to it by the caller show here.
     */
    private static int[] scDimension;
    private static float screenDensity;
    private static float screenWidthInDp;
    private static float screenHeightInDp;
    private static float[] scaleXAspectRatio = new float[2];
    private static float[] scaleYAspectRatio = new float[2];
    /**
     * [0] is screen width in dp over VIRTUAL_WIDTH, [1] is screen height in dp over
     * VIRTUAL_HEIGHT.
     */
    private static float[] scaleAspectRatio = new float[2];

    public static class MkWidgetCore {
        /**
         * Public and mutable, so setScreenRatio can change the design canvas after construction.
         */
        public int VIRTUAL_WIDTH = 1024;
        public int VIRTUAL_HEIGHT = 552;

        public MkWidgetCore(DisplayMetrics displayMetrics) {
            if (displayMetrics == null) {
                // Falls back to the system-wide display metrics.
                displayMetrics = Resources.getSystem().getDisplayMetrics();
            }

            scDimension = new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
            screenDensity = displayMetrics.density;
            screenWidthInDp = scDimension[0] / screenDensity;
            screenHeightInDp = scDimension[1] / screenDensity;
            // The ratio steps must run after the dp sizes are set, because they divide those sizes
            // by the virtual canvas.
            calculateScaleRatioAsPerXY();
            calculateScaleRatioAsPerX();
            calculateScaleRatioAsPerY();
        }

        /**
         * A density of zero makes the dp sizes infinite or NaN, and every later result follows.
         */
        public MkWidgetCore(int[] screenDimension, float scDensity) {
            scDimension = screenDimension;
            screenDensity = scDensity;
            screenWidthInDp = scDimension[0] / screenDensity;
            screenHeightInDp = scDimension[1] / screenDensity;
            calculateScaleRatioAsPerXY();
            calculateScaleRatioAsPerX();
            calculateScaleRatioAsPerY();
        }

        // Fits the virtual canvas into the given screen size, keeping its aspect ratio.
        public int[] resetScreenDimention(int sWidth, int sHeight) {
            float scaleFactorX, scaleFactorY;
            int[] scaledDim = new int[2];
            int vW = VIRTUAL_WIDTH;
            int vH = VIRTUAL_HEIGHT;
            float targetAspectRatio = vW / (float) vH;
            float sAspectRatio = sWidth / (float) sHeight;
            float scaleFactor;
            // A screen wider than the canvas is limited by height: 2400 by 1080 gives 1080/552 ≈
            // 1.9565 and 2003 by 1080. A narrower or equal screen scales by width: 1920 by 1080
            // gives 1.875 and 1920 by 1035.
            if (sAspectRatio > targetAspectRatio)
                scaleFactor = sHeight / (float) vH;
            else if (sAspectRatio < targetAspectRatio)
                scaleFactor = sWidth / (float) vW;
            else
                scaleFactor = sWidth / (float) vW;
            scaleFactorX = vW * scaleFactor;
            scaleFactorY = vH * scaleFactor;
            scaledDim[0] = (int) scaleFactorX;
            scaledDim[1] = (int) scaleFactorY;
            return scaledDim;
        }

        public int getYByDp(float density) {
            return (int) (density * getScaleAspectRatio() * screenDensity);
        }

        public int getXByDp(float density) {
            return (int) (density * getScaleAspectRatio() * screenDensity);
        }

        public int calculateDpAsPerResolution(float density) {
            // Equals density / VIRTUAL_WIDTH times the pixel width, because the dp width times the
            // density is the pixel width: 100 on a 1920 px screen gives 187.
            return (int) ((density / VIRTUAL_WIDTH) * screenWidthInDp * screenDensity);
        }

        public int calculateDpAsPerResolutionRatioX(float density) {
            return (int) ((density / VIRTUAL_WIDTH) * screenWidthInDp * screenDensity);
        }

        public int calculateDpAsPerResolutionRatioY(float density) {
            return (int) ((density / VIRTUAL_HEIGHT) * screenHeightInDp * screenDensity);
        }

        public int[] calculateDpAsPerResolutionRatioXY(float density) {
            int[] mkDimens = new int[2];
            mkDimens[0] = (int) (density * scaleAspectRatio[0] * screenDensity);
            mkDimens[1] = (int) (density * scaleAspectRatio[1] * screenDensity);

            return mkDimens;
        }

        public int calculateDpAsPerResolutionRatio(float density) {

            return (int) (density * getScaleAspectRatio() * screenDensity);
        }

        public int[] calculateDpAsPerResolution(float widthDensity, float heightDensity) {

            int[] mkDimens = new int[2];


            // When both inputs are equal, the else branch uses the width scale for both, so a
            // square stays square even when the axes scale differently.
            if (widthDensity != heightDensity) {
                mkDimens[0] = (int) (((widthDensity / VIRTUAL_WIDTH) * screenWidthInDp) * screenDensity);
                mkDimens[1] = (int) (((heightDensity / VIRTUAL_HEIGHT) * screenHeightInDp) * screenDensity);
            } else {
                mkDimens[0] =
                        mkDimens[1] =
                                (int) (((widthDensity / VIRTUAL_WIDTH) * screenWidthInDp) * screenDensity);
            }
            // Returns EXACTLY measure specs for onMeasure, not plain pixel counts.
            mkDimens[0] = View.MeasureSpec.makeMeasureSpec(mkDimens[0], View.MeasureSpec.EXACTLY);
            mkDimens[1] = View.MeasureSpec.makeMeasureSpec(mkDimens[1], View.MeasureSpec.EXACTLY);

            return mkDimens;
        }

        public int[] calculateDpAsPerResolutionExactRatio(float widthDensity, float heightDensity) {

            int[] mkDimens = new int[2];


            if (widthDensity != heightDensity) {
                mkDimens[0] = (int) (((widthDensity / VIRTUAL_WIDTH) * screenWidthInDp) * screenDensity);
                mkDimens[1] = (int) (((heightDensity / VIRTUAL_HEIGHT) * screenHeightInDp) * screenDensity);
            } else {
                mkDimens[0] =
                        mkDimens[1] =
                                (int) (((widthDensity / VIRTUAL_WIDTH) * screenWidthInDp) * screenDensity);
            }
            mkDimens[0] = View.MeasureSpec.makeMeasureSpec(mkDimens[0], View.MeasureSpec.EXACTLY);
            mkDimens[1] = View.MeasureSpec.makeMeasureSpec(mkDimens[1], View.MeasureSpec.EXACTLY);

            return mkDimens;
        }

        public int[] calculateDpAsPerResolutionRatio(float widthDensity, float heightDensity) {

            int[] mkDimens = new int[2];


            if (widthDensity != heightDensity) {
                mkDimens[0] = (int) (widthDensity * getScaleAspectRatio() * screenDensity);
                mkDimens[1] = (int) (heightDensity * getScaleAspectRatio() * screenDensity);
            } else {
                mkDimens[0] = mkDimens[1] = (int) (widthDensity * getScaleAspectRatio() * screenDensity);
            }
            mkDimens[0] = View.MeasureSpec.makeMeasureSpec(mkDimens[0], View.MeasureSpec.EXACTLY);
            mkDimens[1] = View.MeasureSpec.makeMeasureSpec(mkDimens[1], View.MeasureSpec.EXACTLY);

            return mkDimens;
        }

        public int findNoPixelsAsPerResolutionLeft(int density) {
            // Maps a virtual x to a pixel x: 512 on a 1920 px wide screen gives 960.
            return (int) ((density / (float) VIRTUAL_WIDTH) * scDimension[0]);
        }

        public int findNoPixelsAsPerResolutionTop(int density) {
            return (int) ((density / (float) VIRTUAL_HEIGHT) * scDimension[1]);
        }

        public int[] calcPixelsAsPerResolutionPixels(float widthPx, float heightPx) {

            int[] mkDimens = new int[2];
            mkDimens[0] = (int) ((widthPx / VIRTUAL_WIDTH) * scDimension[0]);
            mkDimens[1] = (int) ((heightPx / VIRTUAL_HEIGHT) * scDimension[1]);
            return mkDimens;
        }

        public int[] calcDpAsPerResolutionRatio(float widthdensity, float heightdensity) {
            int[] mkDimens = new int[2];
            if (widthdensity != heightdensity) {
                mkDimens[0] = (int) ((widthdensity * getScaleAspectRatio()) * screenDensity);
                mkDimens[1] = (int) ((heightdensity * getScaleAspectRatio()) * screenDensity);
            } else mkDimens[0] = mkDimens[1] = (int) ((widthdensity * getScaleAspectRatio()) * screenDensity);

            return mkDimens;
        }

        public float getScaleAspectRatio() {
            // The smaller axis ratio, so scaled content fits both axes. For 1920 by 1080 px at
            // density 2 (960 by 540 dp), 0.9375 is used rather than about 0.978, and 100 becomes
            // (int)(100 × 0.9375 × 2) = 187.
            return scaleAspectRatio[0] <= scaleAspectRatio[1] ? scaleAspectRatio[0] : scaleAspectRatio[1];
        }

        public int calculateTextDpAsPerResolution(float density) {
            // Not multiplied by the density, so the result stays in dp rather than pixels.
            return (int) ((density / VIRTUAL_WIDTH) * screenWidthInDp);

        }

        public int calculateTextDpAsPerResolutionRatio(float density) {
            return (int) ((density * getScaleAspectRatio()));

        }

        public void calculateScaleRatioAsPerXY() {
            float horizontalRatio = screenWidthInDp / (float) VIRTUAL_WIDTH;
            float verticalRatio = screenHeightInDp / (float) VIRTUAL_HEIGHT;
            scaleAspectRatio[0] = horizontalRatio;
            scaleAspectRatio[1] = verticalRatio;
        }

        public int getDpAsPerResolution(int density) {
            return calculateDpAsPerResolution((float) density);

        }

        public float[] getXYScaleAspectRatio() {
            // Returns the shared array itself, so a caller's writes change later Ratio results
            // until it is recalculated.
            return scaleAspectRatio;
        }

        public void calculateScaleRatioAsPerX() {
            float horizontalRatio = screenWidthInDp / (float) VIRTUAL_WIDTH;
            // Both entries use the screen width in dp, divided by each virtual dimension.
            float verticalRatio = screenWidthInDp / (float) VIRTUAL_HEIGHT;
            scaleXAspectRatio[0] = horizontalRatio;
            scaleXAspectRatio[1] = verticalRatio;
        }

        public void calculateScaleRatioAsPerY() {
            float horizontalRatio = screenHeightInDp / (float) VIRTUAL_WIDTH;
            float verticalRatio = screenHeightInDp / (float) VIRTUAL_HEIGHT;
            scaleYAspectRatio[0] = horizontalRatio;
            scaleYAspectRatio[1] = verticalRatio;
        }

        /**
         * Recomputes dp sizes and the XY ratio from the stored pixels and density; the X-only and
         * Y-only arrays keep their old values.
         */
        public void resetInitialValues() {
            screenWidthInDp = scDimension[0] / screenDensity;
            screenHeightInDp = scDimension[1] / screenDensity;
            calculateScaleRatioAsPerXY();
        }

    }

    public interface MkAttrs {
        int[] getPaddings();

        int[] getMargins();

        int getPadding();

        int getMargin();
    }

    public static void findDimensionInDp(int sWidth, int sHeight, float density) {
        int[] screenSize = new int[2];
        screenSize[0] = sWidth;
        screenSize[1] = sHeight;
        mkWidgetCore = new MkWidgetCore(screenSize, density);
    }


    public static void findDimensionInDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mkWidgetCore = new MkWidgetCore(displayMetrics);
    }

    public static int convertDpToPixel(float dp) {
        return (int) (dp * screenDensity);
    }

    public static void setScreenRatio(float diffRatioX, float diffRatioY) {
        // New size is twice the old one minus the offset, truncated: width 1024 with diffRatioX 24
        // becomes 2024, and an offset equal to the old size leaves it unchanged.
        mkWidgetCore.VIRTUAL_WIDTH = (int) (mkWidgetCore.VIRTUAL_WIDTH - diffRatioX + mkWidgetCore.VIRTUAL_WIDTH);
        mkWidgetCore.VIRTUAL_HEIGHT = (int) (mkWidgetCore.VIRTUAL_HEIGHT - diffRatioY + mkWidgetCore.VIRTUAL_HEIGHT);

        mkWidgetCore.resetInitialValues();
    }

    public static int[] getDpAsPerResolutionByPixels(int widthPx, int heightPx) {
        // Turns pixels into dp, then scales by the smaller ratio and back to pixels: 200 px at
        // density 2 gives 100 dp, and (int)(100 × 0.9375 × 2) = 187.
        return mkWidgetCore.calcDpAsPerResolutionRatio(widthPx / screenDensity, heightPx / screenDensity);
    }

    public static int[] getPixelsAsPerResolutionByPixels(int widthPx, int heightPx) {
        return mkWidgetCore.calcPixelsAsPerResolutionPixels(widthPx, heightPx);
    }

    public static int[] getXYByDp(int widthPx, int heightPx) {
        return new int[]{mkWidgetCore.getXByDp(widthPx), mkWidgetCore.getYByDp(heightPx)};
    }

    public static int calculateTextDpAsPerResolutionRatio(int density) {
        return mkWidgetCore.calculateTextDpAsPerResolutionRatio(density);
    }

    public static int[] getDpAsPerResolutionXY(int width, int height) {
        return mkWidgetCore.calcDpAsPerResolutionRatio(width, height);
    }


    public static int getDpAsPerResolutionX(int width) {
        return mkWidgetCore.calculateDpAsPerResolutionRatioX(width);
    }

    public static int getDpAsPerResolutionY(int height) {
        return mkWidgetCore.calculateDpAsPerResolutionRatioY(height);
    }

    public static int getDpAsPerResolution(int width) {
        return mkWidgetCore.calculateDpAsPerResolutionRatio(width);
    }


    public static int findNoPixelsAsPerResolutionLeft(float density) {
        // Takes a fraction of the screen: 0.5 on a 1920 px width gives 960.
        return (int) (density * scDimension[0]);
    }

    public static int findNoPixelsAsPerResolutionTop(float density) {
        return (int) (density * scDimension[1]);
    }

    public static int findNoPixelsAsPerResolution(int density) {

        return convertDpToPixel((float) density / screenDensity);
    }

}
