/*
 * Loads and holds the textures, music clips, header color and fonts for the day-temperature
 * screen, so Main can build its scene from one object and dispose of the pieces later. Textures
 * come from files resolved by MediaHelper.getPngFile and, except the border, get linear filtering;
 * the two clips come from asset files. The constructor also builds a 1x1 white texture for tinting
 * and generates two fonts from one FreeType font file. Textures need a GL context, so this runs
 * from Main.create.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12;

import app.helpers.SpriteHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class Assets {
  /**
   * Field initializers run before the constructor body, so this texture loads first; it keeps the
   * default filter because it does not go through getTexture.
   */
  private final Texture border = new Texture(getFile("l13_t2_05_b_2.9"));
  private final Color topHeaderBG;
  private BitmapFont bitmapFont;
  private final Texture bottomGraph;
  private final Texture topHouse;
  private final Texture drag;
  private final Texture shadow;
  private final Texture cloud;
  private final Texture moon;
  private final Texture sun;
  private final Texture stars;
  private final Music intoMusic;
  private final Music secondMusic;
  private final Texture pixel;
  private BitmapFont font;

  private final FileHandle getFile(String name) {
    return MediaHelper.getPngFile(name);
  }
  /**
   * Sets Linear for both minification and magnification, so images scaled by the stretch viewport
   * are smoothed rather than blocky.
   */
  private final Texture getTexture(String name) {
    Texture texture = new Texture(this.getFile(name));
    Texture.TextureFilter filter = Texture.TextureFilter.Linear;
    texture.setFilter(filter, filter);
    return texture;
  }

  public Assets() {
    this.topHeaderBG = Color.valueOf("#ad1457");
    this.bitmapFont = new BitmapFont();
    this.bottomGraph = this.getTexture("t1_6a_a");
    this.topHouse = this.getTexture("t1_6a_e");
    this.drag = this.getTexture("t1_6a_c");
    this.shadow = this.getTexture("t1_6a_k");
    this.cloud = this.getTexture("t1_6a_f");
    this.moon = this.getTexture("t1_6a_i");
    this.sun = this.getTexture("t1_6a_h");
    this.stars = this.getTexture("t1_6a_g");
    this.intoMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l07_1_6a1"));
    this.secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l07_1_6a2"));
    // 1x1 white texture, falling back to RGB565 where RGBA8888 is not supported
    Pixmap pixmap;
    try {
      pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
    } catch (GdxRuntimeException e) {
      pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
    }

    pixmap.setColor(com.badlogic.gdx.graphics.Color.WHITE);
    pixmap.fillRectangle(0, 0, 1, 1);
    this.pixel = new Texture(pixmap);
    // One generator serves both fonts: parameter.size is 18 for the first generateFont call and 14
    // for the second, and each font keeps the size set just before its call.
    FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
    FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    parameter.size = 18;
    this.bitmapFont = generator.generateFont(parameter);
    Texture.TextureFilter filter = Texture.TextureFilter.Linear;

    // The 18-point font's page texture is filtered directly here; the 14-point font gets the same
    // filter through SpriteHelper below.
    this.bitmapFont.getRegion().getTexture().setFilter(filter, filter);
    parameter.size = 14;
    this.font = generator.generateFont(parameter);

    SpriteHelper.setFontFilter(this.font, filter, filter);
  }

  public final BitmapFont getBitmapFont() {
    return this.bitmapFont;
  }

  /**
   * Main.dispose frees whichever font is held here when it runs, so a font set through this method
   * is disposed with the rest.
   */
  public final void setBitmapFont(BitmapFont bitmapFont) {
    this.bitmapFont = bitmapFont;
  }

  public final Texture getBorder() {
    return this.border;
  }

  public final Texture getBottomGraph() {
    return this.bottomGraph;
  }

  public final Texture getCloud() {
    return this.cloud;
  }

  public final Texture getDrag() {
    return this.drag;
  }

  public final BitmapFont getFont() {
    return this.font;
  }

  public final void setFont(BitmapFont font) {
    this.font = font;
  }

  public final Music getIntoMusic() {
    return this.intoMusic;
  }

  public final Texture getMoon() {
    return this.moon;
  }

  public final Texture getPixel() {
    return this.pixel;
  }

  public final Music getSecondMusic() {
    return this.secondMusic;
  }

  public final Texture getShadow() {
    return this.shadow;
  }

  public final Texture getStars() {
    return this.stars;
  }

  public final Texture getSun() {
    return this.sun;
  }

  public final Color getTopHeaderBG() {
    return this.topHeaderBG;
  }

  public final Texture getTopHouse() {
    return this.topHouse;
  }
}
