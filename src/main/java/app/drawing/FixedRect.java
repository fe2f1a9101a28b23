/*
 * A rectangle centred on the origin, whose width and height come from the constructor or from a
 * holder's bounds. The bounds field caches them, and updateBounds must rebuild it after either
 * changes, because draw reads only bounds.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class FixedRect implements Drawable2D {

    public int width;
    public int height;
    public Rect bounds;

    public FixedRect(final int width, final int height) {
        this.width = width;
        this.height = height;
        updateBounds();
    }

    @Override
    public final void draw(final Canvas canvas, final Paint paint, final int n, final int n2, final int n3) {
        if (!this.bounds.isEmpty()) {
            // The cached bounds are moved to (n, n2) and grown by n3 on every side.
            canvas.drawRect((float)(this.bounds.left + n - n3), (float)(this.bounds.top + n2 - n3), (float)(this.bounds.right + n + n3), (float)(this.bounds.bottom + n2 + n3), paint);
        }
    }

    public final void updateBounds() {
        // Uses integer halves: width 5 spans -2 to 2, and width 1 gives empty bounds that draw
        // skips.
        this.bounds = new Rect(-this.width / 2, -this.height / 2, this.width / 2, this.height / 2);
    }

    @Override
    public final void setParent(final app.holder.ActivityKeyHolder layoutParams) {
        final Rect rect = layoutParams.getBounds();
        this.height = rect.height();
        this.width = rect.width();
        this.updateBounds();
    }

    @Override
    public final int getHeight() {
        return this.height;
    }
}
