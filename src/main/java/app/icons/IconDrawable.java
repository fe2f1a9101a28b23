/*
 * Draws one icon-font glyph as a Drawable, centred in its bounds, with the text size set to the
 * bounds height on every draw. The constructor sets up a single TextPaint with the icon typeface,
 * and every later call changes that same paint. resizeToDp gives the drawable a 24dp square, which
 * getIntrinsicWidth and getIntrinsicHeight then report. setState derives the paint alpha from the
 * stored alpha, halving it whenever the state set lacks state_enabled.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import com.joanzapata.android.iconify.Iconify;

import java.io.IOException;

public final class IconDrawable extends Drawable {
    public final Context context;
    public final Iconify.IconValue iconValue;

    /**
     * -1 reports no intrinsic size to the Drawable framework until resizeToDp sets a real one.
     */
    public int size = -1;
    /**
     * Base alpha that setState starts from, kept apart from the paint's alpha because setState may
     * halve the paint's value.
     */
    public int alpha = 255;

    public TextPaint paint;

    public IconDrawable(Context context, Iconify.IconValue iconValue) {
        this.context = context;
        this.iconValue = iconValue;
        this.paint = new TextPaint();
        // Typefaces are cached by their key once loaded
        Typeface typeface = Iconify.a.get("res:fontawesome-webfont-4.4.0.ttf");
        // The font is read from a file only on a cache miss; later drawables reuse the stored
        // Typeface.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromFile(com.joanzapata.android.iconify.Utils.c(context));
                Iconify.a.put("res:fontawesome-webfont-4.4.0.ttf", typeface);
            } catch (IOException e) {
                // On a failed load the paint gets a null typeface, so Android falls back to its
                // default font and the glyph character is drawn in that font.
                typeface = null;
            }
        }
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
    }

    public void resizeToDp() {
        // Converts 24dp to pixels and rounds down; at density 1.5 this gives 36, so the bounds
        // become 0,0,36,36.
        size = (int) Math.floor(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics()));
        setBounds(0, 0, size, size);
        invalidateSelf();
    }

    public void setIconColorRes(int colorRes) {
        paint.setColor(context.getResources().getColor(colorRes));
        invalidateSelf();
    }

    @Override public void clearColorFilter() {
        paint.setColorFilter(null);
    }

    @Override public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        // Set font size ot match space available
        paint.setTextSize(bounds.height());

        // Compute the text bounds to center the glyph vertically
        Rect textBounds = new Rect();
        String textChar = String.valueOf(iconValue.character());
        paint.getTextBounds(textChar, 0, 1, textBounds);

        // Centres the glyph's ink box vertically and then converts its bottom to a baseline by
        // subtracting the part below the baseline. For bounds 0..36 and glyph bounds top -30,
        // bottom 2 (height 32): (36-32)/2 + 0 + 32 - 2 = 32.
        float textBottom = (bounds.height() - textBounds.height()) / 2f + bounds.top + textBounds.height() - textBounds.bottom;

        // The x coordinate is the centre because the paint uses Paint.Align.CENTER.
        canvas.drawText(textChar, bounds.exactCenterX(), textBottom, paint);
    }

    @Override public int getIntrinsicHeight() {
        return size;
    }

    @Override public int getIntrinsicWidth() {
        return size;
    }

    @Override public int getOpacity() {
        return alpha;
    }

    /**
     * Returning true makes the framework pass view state changes to setState, which drives the
     * disabled dimming.
     */
    @Override public boolean isStateful() {
        return true;
    }

    /**
     * Updates the paint at once; the next setState recomputes the paint alpha from this value.
     */
    @Override public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
     * Example: with alpha 255 and no state_enabled in the set, the paint alpha becomes 127; with
     * enabled present it stays 255. The result is true only when the paint alpha actually changed,
     * which tells the framework to redraw.
     */
    @Override public boolean setState(int[] state) {
        int oldAlpha = paint.getAlpha();

        int newAlpha = alpha;
        boolean enabled = false;
        for (int s : state) if (s == android.R.attr.state_enabled) enabled = true;
        if (!enabled) newAlpha /= 2;
        paint.setAlpha(newAlpha);

        return oldAlpha != newAlpha;
    }
}
