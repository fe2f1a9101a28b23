/*
 * Converts between chart values and pixel positions inside contentRect, based on currentViewport.
 * It also keeps currentViewport inside maxViewport and no smaller than a minimum size.
 * setMaxViewport derives that minimum from maxZoom, so it must run before constrainViewport or
 * moveViewport give meaningful limits. Every constrained change is written into currentViewport
 * and then passed to viewportListener.
 */
package app.chart;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import app.viewport.ViewportChangeListener;
import app.ui.ToastUtil;

import lecho.lib.hellocharts.model.Viewport;

public final class ChartComputator {
    private static final float DEFAULT_MAX_ZOOM = 20;
    public Rect contentRect = new Rect();
    public Rect chartRect = new Rect();
    public Rect insetRect = new Rect();
    public int chartWidth;
    public int chartHeight;
    /**
     * Both minimum sizes are computed only in setMaxViewport, so a later change to maxZoom takes
     * effect only on the next setMaxViewport call.
     */
    public float minViewportWidth;
    public float minViewportHeight;
    public float maxZoom = DEFAULT_MAX_ZOOM;
    public Viewport currentViewport = new Viewport();
    public Viewport maxViewport = new Viewport();
    public ViewportChangeListener viewportListener = new ToastUtil();

    /**
     * Linear map from value to pixel: content left 100, width 200, viewport 0..10, value 5 gives
     * 100 + 20 * 5 = 200. A zero-width viewport divides by zero.
     */
    public float computeRawX(float valueX) {
        return contentRect.left + contentRect.width() / (currentViewport.right - currentViewport.left) * (valueX - currentViewport.left);
    }

    /**
     * Y is flipped because pixel rows grow downward. The viewport bottom maps to
     * contentRect.bottom and the top maps to contentRect.top: with height 100 and viewport 0..10,
     * value 10 gives bottom - 100.
     */
    public float computeRawY(float valueY) {
        return contentRect.bottom - contentRect.height() / (currentViewport.top - currentViewport.bottom) * (valueY - currentViewport.bottom);
    }

    /**
     * Computes the pixel size the whole max viewport would take at the current zoom. Content width
     * 200, max width 100 and current width 25 give out.x = 800.
     */
    public void computeViewportPixels(Point out) {
        float viewportWidthValue = maxViewport.right - maxViewport.left;
        out.x = (int) ((contentRect.width() * viewportWidthValue) / (currentViewport.right - currentViewport.left));

        float viewportHeightValue = maxViewport.top - maxViewport.bottom;
        out.y = (int) ((contentRect.height() * viewportHeightValue) / (currentViewport.top - currentViewport.bottom));
    }

    /**
     * A viewport narrower than the minimum is widened from its left edge and, if that crosses a
     * max edge, shifted back inside. Min width 5, left 8, right 9, max 0..10: right becomes 13,
     * exceeds 10, so right is 10 and left is 5. Height is handled the same way but anchored at
     * top.
     */
    public void constrainViewport(float left, float top, float right, float bottom) {
        float tmpLeft = left;
        float tmpTop = top;
        float tmpRight = right;
        float tmpBottom = bottom;

        if (tmpRight - tmpLeft < minViewportWidth) {
            tmpLeft = left;
            tmpRight = tmpLeft + minViewportWidth;

            if (tmpLeft < maxViewport.left) {
                tmpLeft = maxViewport.left;
                tmpRight = tmpLeft + minViewportWidth;
            } else if (tmpRight > maxViewport.right) {
                tmpRight = maxViewport.right;
                tmpLeft = tmpRight - minViewportWidth;
            }
        }

        if (tmpTop - tmpBottom < minViewportHeight) {
            tmpTop = top;
            tmpBottom = tmpTop - minViewportHeight;

            if (tmpTop > maxViewport.top) {
                tmpTop = maxViewport.top;
                tmpBottom = tmpTop - minViewportHeight;
            } else if (tmpBottom < maxViewport.bottom) {
                tmpBottom = maxViewport.bottom;
                tmpTop = tmpBottom + minViewportHeight;
            }
        }

        // A final clamp to the max bounds. A viewport larger than maxViewport is cut down here,
        // not shifted.
        this.currentViewport.left = Math.max(this.maxViewport.left, tmpLeft);
        this.currentViewport.top = Math.min(this.maxViewport.top, tmpTop);
        this.currentViewport.right = Math.min(this.maxViewport.right, tmpRight);
        this.currentViewport.bottom = Math.max(this.maxViewport.bottom, tmpBottom);
        this.viewportListener.onViewportChange(this.currentViewport);
    }

    /**
     * Shrinks the chart rect and the content rect by the same amounts. The width and height deltas
     * are taken off the right and bottom edges.
     */
    public void insetChartRect(int deltaX, int deltaY, int deltaWidth, int deltaHeight) {
        chartRect.left += deltaX;
        chartRect.top += deltaY;
        chartRect.right -= deltaWidth;
        chartRect.bottom -= deltaHeight;
        insetContentRect(deltaX, deltaY, deltaWidth, deltaHeight);

    }

    public void insetContentRect(int deltaX, int deltaY, int deltaWidth, int deltaHeight) {
        contentRect.left += deltaX;
        contentRect.top += deltaY;
        contentRect.right -= deltaWidth;
        contentRect.bottom -= deltaHeight;
    }

    /**
     * Converts a pixel position inside the content rect to viewport values.
     */
    public boolean pixelToViewport(float viewportXFactor, float viewportYFactor, PointF outPoint) {
        // Rect.contains is half-open, so a point on the right or bottom edge is rejected.
        // Coordinates are truncated to int before the test.
        if (!contentRect.contains((int) viewportXFactor, (int) viewportYFactor)) {
            return false;
        }

        // Inverse of computeRawX/computeRawY. The negative height undoes the Y flip, so
        // contentRect.bottom maps back to currentViewport.bottom.
        outPoint.set(currentViewport.left + (currentViewport.right - currentViewport.left) * (viewportXFactor - contentRect.left) / contentRect.width(),
                currentViewport.bottom + (currentViewport.top - currentViewport.bottom) * (viewportYFactor - contentRect.bottom) / (-contentRect.height()));

        return true;
    }

    public void setMaxViewport(Viewport newMaxViewport) {
        this.maxViewport.left = newMaxViewport.left;
        this.maxViewport.top = newMaxViewport.top;
        this.maxViewport.right = newMaxViewport.right;
        this.maxViewport.bottom = newMaxViewport.bottom;
        // Example: max width 100 and maxZoom 20 give a minimum viewport width of 5.
        this.minViewportWidth = (this.maxViewport.right - this.maxViewport.left) / this.maxZoom;
        this.minViewportHeight = (this.maxViewport.top - this.maxViewport.bottom) / this.maxZoom;
    }

    /**
     * viewportX and viewportY are the requested left and top. The current size is kept and the
     * position is clamped: max 0..10, width 4 and viewportX 8 give min(8, 6) = 6, so left 6 and
     * right 10.
     */
    public void moveViewport(float viewportX, float viewportY) {
        float width = currentViewport.right - currentViewport.left;
        float height = currentViewport.top - currentViewport.bottom;

        // Viewport current borders............
        float left = Math.max(this.maxViewport.left, Math.min(viewportX, this.maxViewport.right - width));
        float top = Math.max(this.maxViewport.bottom + height, Math.min(viewportY, this.maxViewport.top));
        float right = left + width;
        float bottom = top - height;

        this.constrainViewport(left, top, right, bottom);
    }
}
