/*
 * Contract for shapes drawn on a Canvas at an offset, sized from a holder, that report their
 * height.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Drawable2D {
    void draw(final Canvas canvas, final Paint paint, final int n, final int n2, final int n3);

    void setParent(final app.holder.ActivityKeyHolder layoutParams);

    int getHeight();
}
