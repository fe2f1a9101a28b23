/*
 * Holds one shared StretchViewport of 960 by 540 world units, created once when the class loads.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class MainKt {
    private static final StretchViewport viewPort;

    public static final StretchViewport getViewPort() {
        return viewPort;
    }

    static {
        viewPort = new StretchViewport(960.0F, 540.0F);
    }
}
