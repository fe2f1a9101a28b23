/*
 * Builds all of a screen's media in its constructor and exposes each item as a public field: PNG
 * textures through loadTexture, a texture atlas, a music track, four colors, a 1×1 white texture
 * and FreeType fonts. Textures, pixmaps and fonts are GPU resources in libGDX, so construction has
 * to run on the thread that owns the GL context, after the application has started.
 */
package game.core;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.util2.MediaHelper;

public final class GameAssets {
    public final Texture texture11;
    public final Texture texture4;
    public final Texture texture3;
    public final Texture texture15;
    public final Texture texture16;
    public final Texture texture2;
    public final Texture texture17;
    public final Texture texture18;
    public final Texture texture1;
    public final Texture texture7;
    public final Texture texture19;
    public final Texture texture9;
    public final Texture texture10;
    public final Texture texture12;
    public final Texture texture13;
    public final Texture texture14;
    public final Texture texture20;
    public final Texture texture26;
    public final Texture texture21;
    public final TextureAtlas atlas;

    public final Music music;

    public final Color tealColor;
    public final Color blueGreyColor;
    public final Color darkSlateColor;

    public final Color brownColor;
    public final Texture whitePixel;

    public BitmapFont smallFont;
    public final BitmapFont largeFont;


    /**
     * Creates a texture from the PNG that MediaHelper resolves for fileName and sets linear
     * filtering for both shrinking and enlarging, so scaled images are smoothed rather than
     * blocky.
     */
    public static Texture loadTexture(String fileName) {
        Texture texture = new Texture(MediaHelper.getPngFile(fileName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public GameAssets() {
        new Texture(MediaHelper.getPngFile("l13_t2_05_b_2.9"));
        // Each field's number matches the suffix of its t1_03_a file, except texture26, which is
        // loaded from a t2_02_a file.
        texture11 = loadTexture("t1_03_a_11");
        texture4 = loadTexture("t1_03_a_4");
        texture3 = loadTexture("t1_03_a_3");
        texture15 = loadTexture("t1_03_a_15");
        texture16 = loadTexture("t1_03_a_16");
        texture2 = loadTexture("t1_03_a_2");
        texture17 = loadTexture("t1_03_a_17");
        texture18 = loadTexture("t1_03_a_18");
        texture1 = loadTexture("t1_03_a_1");
        texture7 = loadTexture("t1_03_a_7");
        texture19 = loadTexture("t1_03_a_19");

        texture9 = loadTexture("t1_03_a_9");
        texture10 = loadTexture("t1_03_a_10");
        texture12 = loadTexture("t1_03_a_12");
        texture13 = loadTexture("t1_03_a_13");
        texture14 = loadTexture("t1_03_a_14");
        texture20 = loadTexture("t1_03_a_20");
        texture26 = loadTexture("t2_02_a_26");

        texture21 = loadTexture("t1_03_a_21");

        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g07_s02_l13_pack"));
        music = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t1_03_a"));

        // Color.valueOf parses RRGGBB hex with alpha 1; for "#00695c" red is 0, green is 0x69/255
        // ≈ 0.41 and blue is 0x5c/255 ≈ 0.36.
        tealColor = Color.valueOf("#00695c");

        blueGreyColor = Color.valueOf("#cfd8dc");

        darkSlateColor = Color.valueOf("#37474f");

        brownColor = Color.valueOf("#312626");

        Pixmap pixmap;
        try {

            // RGBA8888 is tried first; if the platform rejects it with GdxRuntimeException, an
            // RGB565 pixmap is used instead, which can still store pure white.
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        } catch (GdxRuntimeException unused) {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }
        // Filling the single pixel with white gives a texture whose color can be changed by
        // tinting when it is drawn.
        pixmap.setColor(Color.WHITE);
        pixmap.fillRectangle(0, 0, 1, 1);
        whitePixel = new Texture(pixmap);

        // One generator produces every font, reusing the same parameter object and changing only
        // its size between calls, so each generateFont has to come before generator.dispose() at
        // the end.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 18;
        smallFont = generator.generateFont(parameter);
        // The 18-pixel font's page texture gets the same linear filtering as the images;
        // largeFont's filters are set through SpriteHelper.setFontFilter with the same Linear
        // arguments.
        smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 40;
        largeFont = generator.generateFont(parameter);
        SpriteHelper.setFontFilter(largeFont, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 22;
        generator.generateFont(parameter).getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
    }
}
