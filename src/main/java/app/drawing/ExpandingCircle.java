/*
 * One object plays two roles that share the radius field: a circle shape and a filter over 4-byte
 * words. As a shape, it draws at radius plus an outset. As a filter, radius is the running stream
 * position that each filter call advances, and isFixed picks whether that position is added or
 * subtracted.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.codec.BytesFilter;

public final class ExpandingCircle implements Drawable2D, BytesFilter {

    public boolean isFixed;
    public int radius;

    public ExpandingCircle() {
        this.isFixed = false;
        this.radius = 0;
    }

    public ExpandingCircle(final int radius) {
        this.isFixed = true;
        this.radius = radius;
    }

    /**
     * Half the larger side, rounded down: a 200 by 101 rect gives 100.
     */
    public static int computeRadius(final Rect rect) {
        return Math.max(rect.width(), rect.height()) / 2;
    }

    @Override
    public final void draw(final Canvas canvas, final Paint paint, final int n, final int n2, final int n3) {
        if (this.radius > 0) {
            canvas.drawCircle((float)n, (float)n2, (float)(this.radius + n3), paint);
        }
    }

    // Adjusts the 22-bit field of matching 4-byte words by the running position kept in radius.
    @Override
    public final int filter(final byte[] array, final int n, final int n2) {
        int n3 = n;
        // Only whole words are visited: n=0, n2=10 visits offsets 0 and 4 and returns 8, leaving 2
        // bytes for the next call.
        for (int i = n + n2 - 4; n3 <= i; n3 += 4) {
            boolean b = array[n3] == 64 && (array[n3 + 1] & 0xC0) == 0x0;
            if (!b) {
                b = (array[n3] == Byte.MAX_VALUE && (array[n3 + 1] & 0xC0) == 0xC0);
            }
            if (b) {
                // Reads the big-endian word and multiplies it by 4, then shifts it by the word's
                // absolute stream position.
                int n4 = ((array[n3] & 0xFF) << 24 | (array[n3 + 1] & 0xFF) << 16 | (array[n3 + 2] & 0xFF) << 8 | (array[n3 + 3] & 0xFF)) << 2;
                final int radius = this.radius;
                if (this.isFixed) {
                    n4 = n4 + radius + (n3 - n);
                }
                else {
                    n4 = n4 - (radius + (n3 - n));
                }
                n4 >>>= 2;
                // Sign-extends bit 22 through bit 29 and sets bit 30, so the rewritten word still
                // matches one of the two patterns tested above.
                n4 = (n4 & 0x3FFFFF) | ((0 - (n4 >>> 22 & 0x1)) << 22 & 0x3FFFFFFF) | 0x40000000;
                array[n3] = (byte)(n4 >>> 24);
                array[n3 + 1] = (byte)(n4 >>> 16);
                array[n3 + 2] = (byte)(n4 >>> 8);
                array[n3 + 3] = (byte)n4;
            }
        }
        this.radius += n3 - n;
        return n3 - n;
    }

    @Override
    public final void setParent(final app.holder.ActivityKeyHolder layoutParams) {
        // Only the fixed kind resizes from the holder.
        if (this.isFixed) {
            radius = computeRadius(layoutParams.getBounds());
        }
    }

    @Override
    public final int getHeight() {
        return this.radius * 2;
    }
}
