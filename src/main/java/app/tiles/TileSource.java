package app.tiles;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * This interface handles the rendering of regions of a particular source into bitmaps.
 */
public interface TileSource {

    Bitmap renderRegion(int index, int sampleSize, RectF rect);

    int getWidth();

    int getHeight();

    void recycle();

}
