/*
 * Loads and holds the textures, font, sounds, intro music and colors that the word-search screen
 * draws and plays, all built once in the constructor. The constructor creates GL textures and a
 * generated font, so it has to run where a GL context exists, which is why Main builds it inside
 * create. Nothing in this class releases resources; Main.dispose reaches in through the getters
 * and disposes the music, sounds, textures and font. Colors are parsed once into fixed Color
 * objects that callers apply as actor tints.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.util2.MediaHelper;

import kotlin.jvm.internal.Intrinsics;

public final class Assets {
   private BitmapFont bitmapFont;
   private final Texture border;
   private final Texture pixel;
   private final Sound negativeResult;
   private final Sound positiveResult;
   private final Sound wellDone;
   private final Music introMusic;
   private final Color topHeaderBG;
   private final Color contentBG;
   private final Color lineColor;
   private final Color boxColor;
   private final Color selectedColor;
   private final Color correctColor;
   private final Color wrongColor;

   public Assets() {
      // Loaded through getTexture so that it gets linear filtering like the other textures.
      this.border = this.getTexture("l13_t2_05_b_2.9");
      // A default font fills the field first; the generated font assigned further down replaces
      // it.
      this.bitmapFont = new BitmapFont();

      Pixmap pixmap;
      // A single 1x1 pixel is enough, because actors stretch it to any size.
      try {
         pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
      } catch (GdxRuntimeException e) {
         // Fall back to a 16-bit format when RGBA8888 is not available.
         pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
      }

      // Filling the one pixel white lets each actor tint it to exactly its own color, so this
      // single texture backs the background, the frame and every letter tile.
      pixmap.setColor(Color.WHITE);
      pixmap.fillRectangle(0, 0, 1, 1);
      this.pixel = new Texture(pixmap);
      // Glyphs are rasterised from the TrueType file at 18 pixels high.
      FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
      FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
      parameter.size = 18;
      BitmapFont font = gen.generateFont(parameter);
      Intrinsics.checkNotNullExpressionValue(font, "generator.generateFont(parameter)");
      this.bitmapFont = font;
      // Linear filtering on the font's page texture keeps text smooth when the stretch viewport
      // scales it to the screen.
      GLTexture fontTexture = this.bitmapFont.getRegion().getTexture();
      Texture.TextureFilter filter = Texture.TextureFilter.Linear;
      fontTexture.setFilter(filter, filter);
      // The generator is only needed while generating; the finished font keeps its own texture, so
      // the generator can be released at once.
      gen.dispose();
      // Each sound file is resolved through MediaHelper.getAssetFile, and the not-null check makes
      // a failed load throw here rather than later at playback.
      Sound sound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l12_negative_sfx"));
      Intrinsics.checkNotNullExpressionValue(sound, "audio.newSound(ResourceU\u20267_s02_l12_negative_sfx\"))");
      this.negativeResult = sound;
      sound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l12_positive_sfx1"));
      Intrinsics.checkNotNullExpressionValue(sound, "audio.newSound(ResourceU\u2026_s02_l12_positive_sfx1\"))");
      this.positiveResult = sound;
      sound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l12_welldone"));
      Intrinsics.checkNotNullExpressionValue(sound, "audio.newSound(ResourceU\u2026e_g07_s02_l12_welldone\"))");
      this.wellDone = sound;
      // Main plays this track as the intro and attaches a completion listener to it.
      Music music = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l12_t2_6"));
      Intrinsics.checkNotNullExpressionValue(music, "audio.newMusic(ResourceU\u2026\"cbse_g07_s02_l12_t2_6\"))");
      this.introMusic = music;
      // Each color is parsed from a hex string and checked for null before it is stored in its
      // final field.
      Color color = Color.valueOf("#189800");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#189800\")");
      this.topHeaderBG = color;
      color = Color.valueOf("#fbe9e7");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#fbe9e7\")");
      this.contentBG = color;
      color = Color.valueOf("#3949ab");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#3949ab\")");
      this.lineColor = color;
      color = Color.valueOf("#1a237e");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#1a237e\")");
      this.boxColor = color;
      color = Color.valueOf("#1de9b6");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#1de9b6\")");
      this.selectedColor = color;
      color = Color.valueOf("#689f38");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#689f38\")");
      this.correctColor = color;
      color = Color.valueOf("#f50057");
      Intrinsics.checkNotNullExpressionValue(color, "valueOf(\"#f50057\")");
      this.wrongColor = color;
   }

   private final FileHandle getFile(String name) {
      return MediaHelper.getPngFile(name);
   }

   /**
    * Builds a texture from the PNG file that MediaHelper resolves for the name, and sets linear
    * min and mag filters so scaling by the viewport stays smooth.
    */
   private final Texture getTexture(String name) {
      Texture texture = new Texture(this.getFile(name));
      Texture.TextureFilter filter = Texture.TextureFilter.Linear;
      texture.setFilter(filter, filter);
      return texture;
   }

   public final BitmapFont getBitmapFont() {
      return this.bitmapFont;
   }

   public final Texture getBorder() {
      return this.border;
   }

   public final Color getBoxColor() {
      return this.boxColor;
   }

   public final Color getContentBG() {
      return this.contentBG;
   }

   public final Color getCorrectColor() {
      return this.correctColor;
   }

   public final Music getIntroMusic() {
      return this.introMusic;
   }

   public final Color getLineColor() {
      return this.lineColor;
   }

   public final Sound getNegativeResult() {
      return this.negativeResult;
   }

   public final Texture getPixel() {
      return this.pixel;
   }

   public final Sound getPositiveResult() {
      return this.positiveResult;
   }

   public final Color getSelectedColor() {
      return this.selectedColor;
   }

   public final Color getTopHeaderBG() {
      return this.topHeaderBG;
   }

   public final Sound getWellDone() {
      return this.wellDone;
   }

   public final Color getWrongColor() {
      return this.wrongColor;
   }

   /**
    * Rejects null with an exception, so getBitmapFont never returns null after construction.
    */
   public final void setBitmapFont(BitmapFont bitmapFont) {
      Intrinsics.checkNotNullParameter(bitmapFont, "<set-?>");
      this.bitmapFont = bitmapFont;
   }
}
