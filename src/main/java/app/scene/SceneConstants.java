/*
 * Holds one shared 960 by 540 world viewport that stretches to fill the screen, ignoring the
 * screen's aspect ratio.
 */
package app.scene;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class SceneConstants {

    public static final StretchViewport VIEWPORT =
            new StretchViewport(960f, 540f);
}
