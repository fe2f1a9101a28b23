// Stands in for the tap-target library's "no shape" highlight, which the shrunk build merged into
// app.helpers.ParcelSerializer (with Play services' parcel writer and other library pieces).
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A highlight that cuts nothing out of a tap-target prompt's dimmed layer: the prompt shows only its
 * text, as for the filmstrip's first coach mark, which points at the whole strip.
 */
public final class BlankShape implements Drawable2D {

    @Override
    public final void draw(final Canvas canvas, final Paint paint, final int n, final int n2, final int n3) {
    }

    @Override
    public final void setParent(final app.holder.ActivityKeyHolder layoutParams) {
    }

    @Override
    public final int getHeight() {
        return 0;
    }
}
