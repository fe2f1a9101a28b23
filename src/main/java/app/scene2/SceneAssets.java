/*
 * Loads, in its constructor, every texture, color, font and the music track used by a quiz scene,
 * so it needs a running libGDX context with files and graphics available. Textures go through
 * loadTexture with linear filtering. The constructor also builds a 1x1 white texture and
 * left-right mirrored regions of two slot textures. Fonts are generated from bold and regular
 * Roboto files at fixed sizes. Nothing here disposes the textures, fonts or music, so releasing
 * them falls to whoever owns this object.
 */
package app.scene2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

public final class SceneAssets {
    public final Texture bgTexture;
    /**
     * The font fields are not final, but the constructor assigns each of them exactly once.
     */
    public BitmapFont borderFont30;
    public final Music backgroundMusic;
    public final Color textColor;
    public final Texture slotTexture1;
    public final Texture slotTexture10;
    public final Texture slotTexture11;
    public final Texture slotTexture12;
    public final Texture slotTexture19;
    public final Color darkTextColor;
    public BitmapFont robotoFont24;
    public final TextureRegion slotRegion12;
    public final Texture slotTexture2;
    public final Texture slotTexture3;
    public final Texture slotTexture4;
    public final Texture slotTexture5;
    public final Texture slotTexture6;
    public final Texture slotTexture7;
    public final Texture slotTexture20;
    public final Color accentColor;
    public final Texture slotTexture8;
    public final Texture slotTexture9;
    public BitmapFont font16;
    public BitmapFont font24;
    public BitmapFont robotoFont22;
    public final TextureRegion slotRegion6;
    public BitmapFont font22;
    public BitmapFont font36;
    public final Texture whitePixel;

    public SceneAssets() {
        accentColor = Color.valueOf("#8e24aa");
        bgTexture = loadTexture("l13_t2_05_b_2.9");
        slotTexture10 = loadTexture("t1_5_10");
        slotTexture8 = loadTexture("t1_5_8");
        slotTexture3 = loadTexture("t1_5_3");
        slotTexture2 = loadTexture("t1_5_2");
        slotTexture9 = loadTexture("t1_5_9");
        slotTexture4 = loadTexture("t1_5_4");
        slotTexture7 = loadTexture("t1_5_7");
        slotTexture11 = loadTexture("t1_5_11");
        slotTexture5 = loadTexture("t1_5_5");
        slotTexture12 = loadTexture("t1_5_12");
        slotTexture6 = loadTexture("t1_5_6");
        textColor = Color.valueOf("#412200");
        darkTextColor = Color.valueOf("#5a3306");
        slotTexture1 = loadTexture("t1_5_1");
        // The music is only created here and is not started; playback is up to the caller.
        backgroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l11_12"));
        slotTexture19 = loadTexture("t1_5_19");
        slotTexture20 = loadTexture("t1_5_20");

        Pixmap pixmap;
        // The 1x1 pixmap is first tried as RGBA8888. If that throws GdxRuntimeException it is
        // created again as RGB565, and either way it is filled white below.
        try {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        } catch (GdxRuntimeException e) {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }

        // The same white is reused later as borderFont30's border color.
        Color white = Color.WHITE;
        pixmap.setColor(white);
        pixmap.fillRectangle(0, 0, 1, 1);
        whitePixel = new Texture(pixmap);
        // Both regions flip on x only, which gives mirror images of textures 12 and 6 while
        // sharing the already loaded textures instead of loading copies.
        slotRegion12 = new TextureRegion(slotTexture12);
        slotRegion12.flip(true, false);
        slotRegion6 = new TextureRegion(slotTexture6);
        slotRegion6.flip(true, false);

        // The bold generator produces four fonts before it is disposed. Fonts it already generated
        // keep working afterwards, because their glyphs are held in their own textures.
        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        FreeTypeFontParameter boldParams16 = new FreeTypeFontParameter();
        boldParams16.size = 16;
        font16 = boldGenerator.generateFont(boldParams16);
        font16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        FreeTypeFontParameter boldParams24 = new FreeTypeFontParameter();
        boldParams24.size = 24;
        font24 = boldGenerator.generateFont(boldParams24);
        font24.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // boldParams is reused: font36 is generated at size 36, and then the size is changed to 22
        // for font22. generateFont reads the parameter when it is called, so the later change does
        // not alter font36.
        FreeTypeFontParameter boldParams = new FreeTypeFontParameter();
        boldParams.size = 36;
        font36 = boldGenerator.generateFont(boldParams);
        SpriteHelper.setFontFilter(font36, TextureFilter.Linear, TextureFilter.Linear);
        boldParams.size = 22;
        font22 = boldGenerator.generateFont(boldParams);
        font22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        boldGenerator.dispose();
        FreeTypeFontGenerator regularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontParameter regularParams = new FreeTypeFontParameter();
        regularParams.size = 22;
        robotoFont22 = regularGenerator.generateFont(regularParams);
        robotoFont22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        FreeTypeFontParameter regularParams24 = new FreeTypeFontParameter();
        regularParams24.size = 24;
        robotoFont24 = regularGenerator.generateFont(regularParams24);
        robotoFont24.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // regularParams, already used for robotoFont22, is changed to size 30 with textColor's hex
        // value and a 1-pixel white border to produce borderFont30.
        regularParams.color = Color.valueOf("#412200");
        regularParams.borderColor = white;
        regularParams.size = 30;
        regularParams.borderWidth = 1.0F;
        borderFont30 = regularGenerator.generateFont(regularParams);
        SpriteHelper.setFontFilter(borderFont30, TextureFilter.Linear, TextureFilter.Linear);
        regularGenerator.dispose();
    }

    /**
     * Resolves the name through MediaHelper.getPngFile and sets linear min and mag filtering, so
     * scaled drawing is smoothed rather than blocky.
     */
    public static Texture loadTexture(String name) {
        Texture texture = new Texture(MediaHelper.getPngFile(name));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return texture;
    }
}
