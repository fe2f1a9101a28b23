/*
 * Holds one StretchViewport, created once when the class loads, whose 960×540 virtual world is
 * stretched to fill the screen.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class MainKt {
    private static final StretchViewport viewPort;

    public static final StretchViewport getViewPort() {
        return viewPort;
    }

    static {
        viewPort = new StretchViewport(960.0f, 540.0f);
    }
}
