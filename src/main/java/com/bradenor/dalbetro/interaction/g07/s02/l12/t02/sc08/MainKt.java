/*
 * Holds one shared 960 x 540 stretch viewport that Main's stage and layout math all use.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class MainKt {
   private static final StretchViewport viewPort = new StretchViewport((float)960, (float)540);

   public static final StretchViewport getViewPort() {
      return viewPort;
   }
}
