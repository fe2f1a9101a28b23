package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Holds the shadow colors derived from a base color, together with the path, paints and
 * gradient buffers used to draw shadows.
 */
public final class ShadowRenderer {

    /**
     * Shared by every shadow drawn with this renderer, so the path must be reset before each new
     * shape.
     */
    public final Path path = new Path();

    public Paint strokePaint;

    public int startColor;
    public int midColor;
    public int endColor;

    public final Paint startPaint;
    public static final int[] shadowColors = new int[3];
    /**
     * The three stops line up with the three slots of shadowColors. Both arrays are static, so
     * every instance shares them.
     */
    public static final float[] shadowPositions = new float[] {0f, .5f, 1f};

    public static final int[] cornerColors = new int[4];
    /**
     * There are four stops for the four slots of cornerColors. The first two stops sit at 0.
     */
    public static final float[] cornerPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Paint shadowPaint;
    public final Paint cornerPaint;

    public ShadowRenderer() {

        startPaint = new Paint();

        // Must run after startPaint is created, because applyBaseColor writes its color into
        // startPaint.
        applyBaseColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setColor(Color.TRANSPARENT);

        shadowPaint = new Paint(Paint.DITHER_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Copies shadowPaint's dither flag and FILL style, so those must be set on shadowPaint
        // first.
        cornerPaint = new Paint(shadowPaint);
    }

    // Derives the start, middle and end shadow colors from the base color's alpha steps.
    public final void applyBaseColor(int baseColor) {
        startColor = colors.ColorHelper.withAlpha(baseColor, 68);
        midColor = colors.ColorHelper.withAlpha(baseColor, 20);
        endColor = colors.ColorHelper.withAlpha(baseColor, 0);

        startPaint.setColor(startColor);
    }
}
