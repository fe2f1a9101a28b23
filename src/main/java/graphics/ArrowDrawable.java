/*
 * Draws the icon from one reused Path. setProgress clamps its input and redraws only on a change.
 * Each draw rebuilds the path from the current progress by linear interpolation, centres it, and
 * rotates the canvas around it. Colour, alpha and filter all sit on the single Paint.
 */
package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The navigation icon of the drawer toggle: three bars (the "hamburger") that turn into a back
 * arrow as progress goes from 0 (drawer closed) to 1 (drawer open).
 */
public class ArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float barLength;
    private final float barGap;
    private final float arrowHeadLength;
    private final float arrowShaftLength;
    private final int size;
    private float progress = 0f;

    public ArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        barLength = 18 * density;
        barGap = 3 * density;
        arrowHeadLength = 9 * density;
        arrowShaftLength = 16 * density;
        size = Math.round(24 * density);
    }

    public void setColor(int color) {
        if (paint.getColor() != color) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 0 draws the three bars, 1 the arrow, values between a mix of both.
     */
    public void setProgress(float progress) {
        // Clamps to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; an unchanged value skips the
        // redraw.
        float p = Math.max(0f, Math.min(1f, progress));
        if (p != this.progress) {
            this.progress = p;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = paint.getStrokeWidth();
        // Diagonal of a square with side arrowHeadLength: at density 1 about 12.73, so at 45
        // degrees it reaches 9 across and 9 down.
        float arrowHeadBarLength = (float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2);
        float arrowHeadBar = lerp(barLength, arrowHeadBarLength, progress);
        float arrowShaft = lerp(barLength, arrowShaftLength, progress);
        // Trims each shaft end by up to half the stroke, rounded: a 2px stroke at progress 1 cuts
        // 1px per end.
        float arrowShaftCut = Math.round(lerp(0, stroke / 2, progress));
        float rotation = lerp(0, (float) Math.toRadians(45), progress);
        // The canvas turns from -180 to 0 degrees, so the icon makes a half turn while it morphs.
        float canvasRotate = lerp(-180, 0, progress);
        float arrowWidth = Math.round(arrowHeadBar * Math.cos(rotation));
        float arrowHeight = Math.round(arrowHeadBar * Math.sin(rotation));

        path.rewind();
        // At progress 0 there is no rotation, and the outer bars sit one gap plus one stroke off
        // the middle bar, giving three horizontal bars of barLength; at 1 both start at the
        // shaft's left end and form the head.
        float topBottomBarOffset = lerp(barGap + stroke, -0f, progress);
        float arrowEdge = -arrowShaft / 2;
        path.moveTo(arrowEdge + arrowShaftCut, 0);
        path.rLineTo(arrowShaft - arrowShaftCut * 2, 0);
        path.moveTo(arrowEdge, topBottomBarOffset);
        path.rLineTo(arrowWidth, arrowHeight);
        path.moveTo(arrowEdge, -topBottomBarOffset);
        path.rLineTo(arrowWidth, -arrowHeight);
        path.close();

        canvas.save();
        float barThickness = stroke;
        // At height 24, stroke 2 and gap 3, the remaining space is 24 - 6 - 6 = 12 and yOffset is
        // 3 * 2 + 3 + 3 = 12, the vertical centre; the int casts keep the bars on whole pixels.
        float remainingSpace = (int) (bounds.height() - barThickness * 3 - barGap * 2);
        float yOffset = ((int) (remainingSpace / 4)) * 2 + barThickness * 1.5f + barGap;
        canvas.translate(bounds.centerX(), yOffset + bounds.top);
        canvas.rotate(canvasRotate);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
