/*
 * Loads, in one constructor, the textures, sounds, voice-over and fonts for this package's screen,
 * and exposes them through getters. Textures and fonts need a libGDX graphics context, so an
 * instance must be built on the render thread once the application has started. Entity textures
 * and captions are parallel lists read with the same index, and Entity groups that index in
 * threes. Getters return the fields themselves, so callers share and can change the same lists and
 * objects.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02;

import app.helpers.EditTextUtil;
import app.helpers.QuizUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.List;

import app.util2.MediaHelper;

public final class Assets {
    private final Texture border;

    private final Texture infoNormal;

    private final Texture infoChecked;

    /**
     * Base names resolved through getFile. Position i gives the picture for caption i, so
     * reordering one list without the other pairs pictures with the wrong text.
     */
    private final ArrayList<String> imageName;

    /**
     * Nine captions in three groups of three. Entity sets type to index / 3, so indices 0-2, 3-5
     * and 6-8 become types 0, 1 and 2.
     */
    private final ArrayList<String> caption;

    private final ArrayList<com.badlogic.gdx.graphics.Color> entityBGColor;

    private final List<Texture> entityTexture;

    private final com.badlogic.gdx.graphics.Color topHeaderBG;

    private final com.badlogic.gdx.graphics.Color commonColor;

    private final Sound wellDone;

    private final Sound success;

    private final Sound flyback;

    private final Music startingVO;

    /**
     * A one-pixel white texture: Image actors stretch and tint it to draw solid rectangles of any
     * size and colour, as Entity does for its background.
     */
    private final Texture pixel;

    private BitmapFont bitmapFont;

    private BitmapFont biggerFont;

    /**
     * Built from the size-18 font at construction; a later setBitmapFont does not change the font
     * this style already holds.
     */
    private LabelStyle labelStyle;

    public Assets() {
        super();

        FileHandle borderImageFile = this.getFile("l13_t2_05_b_2.9");

        this.border = new Texture(borderImageFile);
        this.infoNormal = this.getTexture("l13_t1_01_10");
        this.infoChecked = this.getTexture("l13_t1_01_11");

        this.imageName = QuizUtils.newArrayListOf(
                "l13_t1_01_8",
                "l13_t1_01_2",
                "l13_t1_01_9",
                "l13_t1_01_4",
                "l13_t1_01_1",
                "l13_t1_01_7",
                "l13_t1_01_3",
                "l13_t1_01_5",
                "l13_t1_01_6");

        this.caption = QuizUtils.newArrayListOf(
                "A ball hit by a hockey stick",
                "A parade",
                "A car on a straight road",

                "A pinwheel",
                "A spinning top",
                "A merry-go-round",

                "A rocking chair",
                "A swing",
                "A pendulum");

        this.entityBGColor = QuizUtils.newArrayListOf(
                com.badlogic.gdx.graphics.Color.valueOf("#f06292"),
                com.badlogic.gdx.graphics.Color.valueOf("#536dfe"),
                com.badlogic.gdx.graphics.Color.valueOf("#ff9000"));

        // Filled only by the loop at the end of the constructor, in imageName order.
        this.entityTexture = new ArrayList<Texture>();
        com.badlogic.gdx.graphics.Color valueOf = com.badlogic.gdx.graphics.Color.valueOf("#00695c");
        this.topHeaderBG = valueOf;

        valueOf = com.badlogic.gdx.graphics.Color.valueOf("#074a7c");
        this.commonColor = valueOf;

        Sound newSound = Gdx.audio
                .newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_welldone"));
        this.wellDone = newSound;

        newSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_success"));
        this.success = newSound;

        newSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_flyback"));
        this.flyback = newSound;

        // Music rather than Sound, so the longer voice-over is streamed instead of being loaded
        // whole into memory.
        Music newMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t1_01"));
        this.startingVO = newMusic;

        // Tries the 32-bit RGBA format first and falls back to 16-bit RGB565 if the backend
        // rejects it. Either way the single pixel is filled white below, so tinting gives the same
        // colours.
        Pixmap pixmap;
        try {
            pixmap = new Pixmap(1, 1, Format.RGBA8888);
        } catch (GdxRuntimeException e) {
            pixmap = new Pixmap(1, 1, Format.RGB565);
        }

        pixmap.setColor(com.badlogic.gdx.graphics.Color.WHITE);
        pixmap.fillRectangle(0, 0, 1, 1);
        this.pixel = new Texture(pixmap);

        // One generator produces both fonts: the parameter's size is changed between the two
        // generateFont calls, from 18 to 50.
        FileHandle mainFont = Gdx.files.internal("font/ROBOTO-REGULAR.TTF");
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(mainFont);
        FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();

        fontParameter.size = 18;

        BitmapFont generateFont = fontGenerator.generateFont(fontParameter);
        this.bitmapFont = generateFont;

        // Linear filtering smooths the glyph texture when text is scaled, as it is under the
        // stretching viewport.
        this.bitmapFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fontParameter.size = 50;

        generateFont = fontGenerator.generateFont(fontParameter);
        this.biggerFont = generateFont;

        EditTextUtil.applyFontFilter(generateFont, TextureFilter.Linear, TextureFilter.Linear, fontGenerator);

        // Loads one linearly filtered texture per base name, keeping caption's indexing so Entity
        // can read both lists with one index.
        for (String name : this.imageName) {
            FileHandle entityFile = this.getFile(name);

            Texture entityImage = new Texture(entityFile);
            entityImage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.entityTexture.add(entityImage);
        }

        this.labelStyle = new LabelStyle(this.bitmapFont, com.badlogic.gdx.graphics.Color.WHITE);
    }

    private final FileHandle getFile(String name) {
        return MediaHelper.getPngFile(name);
    }

    public final Texture getBorder() {
        return this.border;
    }

    public final Texture getInfoNormal() {
        return this.infoNormal;
    }

    public final Texture getInfoChecked() {
        return this.infoChecked;
    }

    public final ArrayList<String> getCaption() {
        return this.caption;
    }

    public final ArrayList<com.badlogic.gdx.graphics.Color> getEntityBGColor() {
        return this.entityBGColor;
    }

    public final List<Texture> getEntityTexture() {
        return this.entityTexture;
    }

    public final com.badlogic.gdx.graphics.Color getTopHeaderBG() {
        return this.topHeaderBG;
    }

    public final com.badlogic.gdx.graphics.Color getCommonColor() {
        return this.commonColor;
    }

    public final Sound getWellDone() {
        return this.wellDone;
    }

    public final Sound getSuccess() {
        return this.success;
    }

    public final Sound getFlyback() {
        return this.flyback;
    }

    public final Music getStartingVO() {
        return this.startingVO;
    }

    public final Texture getPixel() {
        return this.pixel;
    }

    public final BitmapFont getBitmapFont() {
        return this.bitmapFont;
    }

    public final void setBitmapFont(BitmapFont bitmapFont) {
        this.bitmapFont = bitmapFont;
    }

    public final BitmapFont getBiggerFont() {
        return this.biggerFont;
    }

    public final void setBiggerFont(BitmapFont bitmapFont) {
        this.biggerFont = bitmapFont;
    }

    public final LabelStyle getLabelStyle() {
        return this.labelStyle;
    }

    public final void setLabelStyle(LabelStyle labelStyle) {
        this.labelStyle = labelStyle;
    }

    /**
     * Loads a new linearly filtered texture on every call, so repeated calls with the same name
     * create separate textures.
     */
    public final Texture getTexture(String string) {
        Texture texture = new Texture(this.getFile(string));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return texture;
    }
}
