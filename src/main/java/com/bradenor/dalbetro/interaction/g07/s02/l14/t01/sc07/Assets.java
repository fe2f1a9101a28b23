/*
 * Loads and holds the images, font, intro music and a 1x1 white texture that one screen draws
 * from, and exposes each through a getter. Most textures come from PNG files looked up by name
 * through MediaHelper and get linear filtering in getTexture. Field initializers run before the
 * constructor body, so all file-backed textures and the music exist before the constructor builds
 * the pixel texture, replaces the default font with an 18 px generated one and fills the pin
 * texture list. Instances must be created on the libGDX thread after startup, because creating
 * textures needs the GL context.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

import app.helpers.QuizUtils;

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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class Assets {

    /**
     * Loaded through getFile instead of getTexture, so unlike the other textures it keeps libGDX's
     * default filtering.
     */
    private final Texture border = new Texture(Assets.getFile("l13_t2_05_b_2.9"));

    private final @NotNull Color topHeaderBG = Color.valueOf("#ad1457");

    /**
     * Starts as libGDX's built-in font so the field is never null; the constructor replaces it
     * with a generated font.
     */
    private @NotNull BitmapFont bitmapFont = new BitmapFont();

    private final Texture bulbHolder = Assets.getTexture("t1_04_a_01");

    private final Texture bulb = Assets.getTexture("t1_04_a_02");

    private final Texture glowBulb = Assets.getTexture("t1_04_a_03");

    private final Texture switchBoard = Assets.getTexture("t1_04_a_24");

    public final @NotNull Texture getSwitchConnectedState() {
        return switchConnectedState;
    }

    private final Texture switchConnectedState = Assets.getTexture("t1_04_a_23");

    public final @NotNull Texture getSwitchDisconnectedState() {
        return switchDisconnectedState;
    }

    private final Texture switchDisconnectedState = Assets.getTexture("t1_04_a_25");

    private final Texture normalBattery = Assets.getTexture("t1_04_a_06");

    public final @NotNull Texture getDamageBattery() {
        return damageBattery;
    }

    private final Texture damageBattery = Assets.getTexture("t1_04_a_17");

    private final Texture normalCellCombination = Assets.getTexture("t1_04_a_27");

    private final Texture damageCellCombination = Assets.getTexture("t1_04_a_28");

    /**
     * Opened as streaming Music from a file that MediaHelper resolves; this class creates it but
     * never plays it.
     */
    private final Music intoSound = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l14_t1_04_a"));

    /**
     * Five pin image names in order; the constructor loads each one, so index i in pinTexture
     * matches index i here.
     */
    private final List<String> pinName = QuizUtils.newArrayListOfChecked(new String[]{"t1_04_a_07", "t1_04_a_09", "t1_04_a_11", "t1_04_a_13", "t1_04_a_15"});

    /**
     * Replaceable through setPinTexture; the constructor fills this initial list in place instead
     * of assigning a new one.
     */
    private @NotNull List<Texture> pinTexture = new ArrayList<>();

    private final Texture pixel;

    public final @NotNull Texture getBorder() {
        return border;
    }

    public final @NotNull Color getTopHeaderBG() {
        return topHeaderBG;
    }

    public final @NotNull BitmapFont getBitmapFont() {
        return bitmapFont;
    }

    public final void setBitmapFont(@NotNull BitmapFont bitmapFont) {
        this.bitmapFont = bitmapFont;
    }

    public final Texture getBulbHolder() {
        return bulbHolder;
    }

    public final Texture getBulb() {
        return bulb;
    }

    public final Texture getGlowBulb() {
        return glowBulb;
    }

    public final Texture getSwitchBoard() {
        return switchBoard;
    }

    public final Texture getNormalBattery() {
        return normalBattery;
    }

    public final Texture getNormalCellCombination() {
        return normalCellCombination;
    }

    public final Texture getDamageCellCombination() {
        return damageCellCombination;
    }

    public final Music getIntoSound() {
        return intoSound;
    }

    public final @NotNull List<Texture> getPinTexture() {
        return pinTexture;
    }

    public final void setPinTexture(@NotNull List<Texture> pinTexture) {
        this.pinTexture = pinTexture;
    }

    public final Texture getPixel() {
        return pixel;
    }

    /**
     * Shared lookup for every image file, so all textures resolve their names the same way.
     */
    private static FileHandle getFile(String fileName) {
        return MediaHelper.getPngFile(fileName);
    }

    /**
     * Sets linear min and mag filtering so the texture looks smooth when drawn scaled rather than
     * blocky.
     */
    private static Texture getTexture(String fileName) {
        Texture texture = new Texture(Assets.getFile(fileName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public Assets() {

        // 1x1 white pixel, falling back to RGB565 where RGBA8888 is not available
        Pixmap pixmap;
        try {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        } catch (GdxRuntimeException e) {
            // RGB565 has no alpha channel, but the pixel is filled with opaque white, so the
            // result looks the same in either format.
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }
        // A white pixel takes on whatever tint colour it is drawn with.
        pixmap.setColor(Color.WHITE);
        pixmap.fillRectangle(0, 0, 1, 1);
        pixel = new Texture(pixmap);

        // Read from the packaged internal files rather than through MediaHelper, so the font path
        // is fixed.
        FileHandle fontFile = Gdx.files.internal("font/ROBOTO-REGULAR.TTF");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile); //creates a font generator from out ttf file
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter(); //parameters that define how our generated font will look like
        parameter.size = 18; //size of font in pixels

        // Finally generates a BitmapFont as defined by our fontParameters attribute
        bitmapFont = generator.generateFont(parameter);
        // The generator is needed only while generating; the returned BitmapFont has its own
        // texture, so disposing the generator does not affect the font.
        generator.dispose();
        // Linear filtering on the font's glyph page keeps text smooth when scaled, matching the
        // other textures.
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        pinTexture.clear();
        List<Texture> textures = new ArrayList<>(pinName.size());
        // Textures are built in pinName order so their index positions line up.
        for (String name : pinName) {
            textures.add(Assets.getTexture(name));
        }
        // Copies each loaded texture into pinTexture, keeping the order.
        for (Texture texture : textures) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            pinTexture.add(texture);
        }
    }
}
