package showcase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.drawing.Drawable2D;

/**
 * Highlight shape of a tap-target prompt: a rounded square of side {@code size} around the
 * target's centre, with corners of a quarter of the side.
 */
public final class ShowcaseStyle implements Drawable2D {

    public int size;

    public ShowcaseStyle(int size) {
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int centerX, int centerY, int grow) {
        float half = size / 2f + grow;
        float corner = size / 4f;
        canvas.drawRoundRect(new RectF(centerX - half, centerY - half, centerX + half, centerY + half),
                corner, corner, paint);
    }

    @Override
    public void setParent(app.holder.ActivityKeyHolder layoutParams) {
    }

    @Override
    public int getHeight() {
        return size;
    }
}
