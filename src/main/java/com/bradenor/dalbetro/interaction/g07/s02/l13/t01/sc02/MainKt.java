/*
 * Holds one shared 960 by 540 StretchViewport, which scales the scene to fill the screen without
 * keeping its aspect ratio.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class MainKt {

    private final static StretchViewport viewPort = new StretchViewport(960.0F, 540.0F);

    public static final StretchViewport getViewPort() {
        return viewPort;
    }
}
