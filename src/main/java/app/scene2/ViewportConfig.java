/*
 * A single shared StretchViewport with a 960 by 540 world, stretched to fill the screen.
 */
package app.scene2;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class ViewportConfig {
    public static final StretchViewport viewport = new StretchViewport(960.0F, 540.0F);
}
