/*
 * Grid tile: an Image that carries the one-character string it shows and a flag that Main sets
 * once the tile is part of a found word. That flag is separate from the current drag, which Main
 * tracks in its own list.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import kotlin.jvm.internal.Intrinsics;

public final class Letter extends Image {
   private String string;
   /**
    * Stays true after a word is found, so Main keeps the tile in the correct color instead of
    * resetting it.
    */
   private boolean isSelected;

   public Letter(String string, Texture texture) {
      super(texture);
      Intrinsics.checkNotNullParameter(string, "string");
      Intrinsics.checkNotNullParameter(texture, "texture");
      this.string = string;
   }

   public final String getString() {
      return this.string;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public final void setString(String string) {
      Intrinsics.checkNotNullParameter(string, "<set-?>");
      this.string = string;
   }
}
