/*
 * Holds state shared across the screen as statics: a 960 by 540 StretchViewport, and the list of
 * Elements that Element.toString indexes into. setCPorts swaps the whole list, after which
 * getCPorts returns the new one.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MainKt {

    private static final StretchViewport viewPort = new StretchViewport(960.0F, 540.0F);

    private static @NotNull List<Element> cPorts = new ArrayList<>();

    public static final StretchViewport getViewPort() {
        return viewPort;
    }

    public static final @NotNull List<Element> getCPorts() {
        return cPorts;
    }

    public static final void setCPorts(@NotNull List<Element> cPorts) {
        MainKt.cPorts = cPorts;
    }
}
