/*
 * Holds the single 960x540 stretch viewport that Main's stage and header layout share.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class MainKt {
  private static final StretchViewport viewPort = new StretchViewport((float)960, (float)540);

  public static final StretchViewport getViewPort() {
    return viewPort;
  }
}
