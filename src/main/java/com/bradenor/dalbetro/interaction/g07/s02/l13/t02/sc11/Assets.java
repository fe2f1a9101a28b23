/*
 * Creates and holds the shared drawing and audio resources for a libGDX screen: fixed colours
 * parsed from hex strings, PNG textures found through MediaHelper, a music track, a 1×1 white
 * texture and an 18-pixel FreeType font. Everything is built eagerly, the border texture by its
 * field initializer and the rest in the constructor, so an instance can only be created where a
 * libGDX GL context exists, because creating a Texture uploads it to the GPU. The getters return
 * the same objects on every call. Only the font can be swapped afterwards, through setBitmapFont.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.util2.MediaHelper;

public final class Assets {
    private final Color blackFont;
    /**
     * Runs before the constructor body, as field initializers do, and keeps libGDX's default
     * Nearest filtering because it is not loaded through getTexture.
     */
    private final Texture border = new Texture(this.getFile("l13_t2_05_b_2.9"));
    private final Color bgDisabled;
    /**
     * Left non-final so setBitmapFont can replace it; callers see the constructor's last
     * assignment, the FreeType font, unless they replace it.
     */
    private BitmapFont bitmapFont;
    private final Color buttonBG;
    private final Color fontDisabled;
    private final Color greenHeaderBG;
    private final Music infoMusic;
    private final Color leftPanelBG;
    private final Texture meter;
    private final Texture pixel;
    private final Color questionBG;
    private final Color redHeaderBG;
    private final Color topHeaderBG;

    /**
     * Loads a PNG by asset name and sets Linear filtering for both minification and magnification,
     * so the texture stays smooth when it is drawn scaled.
     */
    private final Texture getTexture(String string) {
        Texture texture2 = new Texture(this.getFile(string));
        texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture2;
    }

    public final FileHandle getFile(String string) {
        return MediaHelper.getPngFile(string);
    }

    public final Texture getBorder() {
        return this.border;
    }

    public final Color getQuestionBG() {
        return this.questionBG;
    }

    public final Color getTopHeaderBG() {
        return this.topHeaderBG;
    }

    public final Color getBlackFont() {
        return this.blackFont;
    }

    public final Color getRedHeaderBG() {
        return this.redHeaderBG;
    }

    public final Color getGreenHeaderBG() {
        return this.greenHeaderBG;
    }

    public final Color getLeftPanelBG() {
        return this.leftPanelBG;
    }

    public final Texture getMeter() {
        return this.meter;
    }

    public final Color getButtonBG() {
        return this.buttonBG;
    }

    public final Color getBgDisabled() {
        return this.bgDisabled;
    }

    public final Color getFontDisabled() {
        return this.fontDisabled;
    }

    public final Texture getPixel() {
        return this.pixel;
    }

    public final BitmapFont getBitmapFont() {
        return this.bitmapFont;
    }

    public final Music getInfoMusic() {
        return this.infoMusic;
    }

    public final void setBitmapFont(BitmapFont bitmapFont) {
        this.bitmapFont = bitmapFont;
    }

    public Assets() {
        Color color = Color.valueOf("#fff59d");
        this.questionBG = color;
        color = Color.valueOf("#00695c");
        this.topHeaderBG = color;
        color = Color.valueOf("#37474f");
        this.blackFont = color;
        color = Color.valueOf("#f36565");
        this.redHeaderBG = color;
        color = Color.valueOf("#42a60e");
        this.greenHeaderBG = color;
        color = Color.valueOf("#36474f");
        this.leftPanelBG = color;
        this.meter = this.getTexture("l13_t2_05_b");
        color = Color.valueOf("d6dde1");
        this.buttonBG = color;
        color = Color.valueOf("#bfc4c7");
        this.bgDisabled = color;
        color = Color.valueOf("#9ca3a7");
        this.fontDisabled = color;
        this.bitmapFont = new BitmapFont();
        this.infoMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t2_05_b"));
        Pixmap pixmap;
        try {
            // A 1×1 white pixel can be stretched and tinted with the batch colour to fill a
            // rectangle of any colour.
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        }
        catch (GdxRuntimeException gdxRuntimeException) {
            // Fall back to RGB565 where RGBA8888 is not available
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }
        pixmap.setColor(Color.WHITE);
        pixmap.fillRectangle(0, 0, 1, 1);
        this.pixel = new Texture(pixmap);
        // Glyphs are rasterised once at 18 pixels. The generator is disposed right after
        // generation because the resulting BitmapFont owns its own glyph texture.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 18;
        this.bitmapFont = generator.generateFont(parameter);
        // Linear filtering on the glyph page smooths the text when it is drawn at a scale other
        // than 1.
        GLTexture texture = this.bitmapFont.getRegion().getTexture();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
    }
}
