/*
 * Loads and holds the graphics, fonts, colours and music for one interactive screen, all created
 * in the constructor and then exposed through getters. Textures are read through MediaHelper, and
 * one white 1x1 texture is built from a Pixmap. Three fonts come from a single FreeType generator,
 * and one Music object is opened for each name in musicName. Because textures and music are
 * created immediately, the object can only be built once libGDX graphics and audio are running.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09;

import app.helpers.QuizUtils;
import app.helpers.SpriteHelper;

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

import app.util2.MediaHelper;

public final class Assets {
    private final Color topHeaderBG;
    private final Color backGround;
    private final Color footer;
    private final Color bgColor;

    private final Texture sideHud;
    private final Texture circleDot;
    private final Texture thiefVanTrack;
    private final Texture policeVanTrack;
    private final Texture thiefVan;
    private final Texture policeVan;
    private final Texture tap;
    /**
     * Field initialisers run before the constructor body, so this texture is loaded first; unlike
     * those made by getTexture, it keeps the default filter.
     */
    private final Texture border = new Texture(getFile("l13_t2_05_b_2.9"));
    private final Texture pixel;
    private final BitmapFont bitmapFontBig;
    private final BitmapFont runtimeFont;
    /**
     * Names of the music assets; index i here matches index i in musicList.
     */
    private final List<String> musicName;
    private final List<Music> musicList;
    private BitmapFont bitmapFont;

    public final Texture getSideHud() {
        return this.sideHud;
    }

    public final Texture getCircleDot() {
        return this.circleDot;
    }

    public final Texture getThiefVanTrack() {
        return this.thiefVanTrack;
    }

    public final Texture getPoliceVanTrack() {
        return this.policeVanTrack;
    }

    public final Texture getThiefVan() {
        return this.thiefVan;
    }

    public final Texture getPoliceVan() {
        return this.policeVan;
    }

    public final Texture getTap() {
        return this.tap;
    }

    public final Texture getBorder() {
        return this.border;
    }

    public final Texture getPixel() {
        return this.pixel;
    }

    public final BitmapFont getBitmapFontBig() {
        return this.bitmapFontBig;
    }

    public final BitmapFont getRuntimeFont() {
        return this.runtimeFont;
    }

    public final List<String> getMusicName() {
        return this.musicName;
    }

    /**
     * Returns the live list, not a copy; its order matches musicName because the constructor opens
     * the tracks in that order.
     */
    public final List<Music> getMusicList() {
        return this.musicList;
    }

    /**
     * Loads a texture by name and sets linear filtering for both minification and magnification,
     * which smooths scaled sprites.
     */
    private final Texture getTexture(String name) {
        Texture texture = new Texture(this.getFile(name));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    private final FileHandle getFile(String name) {
        return MediaHelper.getPngFile(name);
    }

    public final Color getTopHeaderBG() {
        return this.topHeaderBG;
    }

    /**
     * Replaces the small font that the constructor generated; later getBitmapFont calls return
     * this one.
     */
    public final void setBitmapFont(BitmapFont param) {
        bitmapFont = param;
    }

    public final Color getBackGround() {
        return this.backGround;
    }

    public final Color getFooter() {
        return this.footer;
    }

    public final Color getBgColor() {
        return this.bgColor;
    }


    public final BitmapFont getBitmapFont() {
        return this.bitmapFont;
    }

    public Assets() {
        Color color = Color.valueOf("#00695c");
        topHeaderBG = color;
        Color color1 = Color.valueOf("#223037");
        backGround = color1;
        Color color2 = Color.valueOf("#312b2b");
        footer = color2;
        Color color3 = Color.valueOf("#36474f");
        bgColor = color3;
        sideHud = this.getTexture("t1_03_b_3");
        circleDot = this.getTexture("t1_03_b_4");
        thiefVanTrack = this.getTexture("t1_03_b_1");
        policeVanTrack = this.getTexture("t1_03_b_2");
        thiefVan = this.getTexture("t1_03_b_6");
        policeVan = this.getTexture("t1_03_b_5");
        tap = this.getTexture("tap");
        // QuizUtils builds the name list, and its size sets how many Music objects the loop below
        // creates.
        musicName = QuizUtils.newArrayListOfChecked(new String[]{"cbse_g07_s02_l13_sc_t1_03_b_1", "cbse_g07_s02_l13_sc_t1_03_b_2", "cbse_g07_s02_l13_sc_t1_03_b_3", "cbse_g07_s02_l13_sc_t1_03_b_4", "cbse_g07_s02_l13_sc_t1_03_b_5"});
        musicList = new ArrayList();

        // Fall back to a 16-bit format where RGBA8888 is not supported
        Pixmap pixmap;
        try {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        } catch (GdxRuntimeException e) {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }


        Pixmap whitePixmap = pixmap;
        // The whole 1x1 area is filled white, so the resulting texture is a single white pixel.
        whitePixmap.setColor(Color.WHITE);
        whitePixmap.fillRectangle(0, 0, 1, 1);
        pixel = new Texture(whitePixmap);
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The same parameter object is reused for every font, so its size is set before each
        // generateFont call: 18, then 24, then 18 again.
        fontParameter.size = 18;
        BitmapFont generatedFont = fontGenerator.generateFont(fontParameter);
        bitmapFont = generatedFont;
        // Linear filtering on the font's texture smooths glyphs when text is scaled.
        this.bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontParameter.size = 24;
        BitmapFont generatedBigFont = fontGenerator.generateFont(fontParameter);
        bitmapFontBig = generatedBigFont;
        SpriteHelper.setFontFilter(this.bitmapFontBig, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        int loop_i = 0;
        for (int count = this.musicName.size(); loop_i < count; ++loop_i) {
            // Each track is opened in musicName order and appended, keeping the two lists aligned
            // by index.
            Music music = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, musicName.get(loop_i)));
            musicList.add(music);
        }

        fontParameter.size = 18;
        BitmapFont generatedRuntimeFont = fontGenerator.generateFont(fontParameter);
        runtimeFont = generatedRuntimeFont;
        runtimeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Runs after the last generateFont call, since the generator cannot be used once disposed.
        fontGenerator.dispose();
    }
}
