/*
 * Loads and holds the textures, colours, music and font that one scene draws with. Field
 * initializers load the image and music files as the object is created. The constructor then
 * builds a one-pixel white texture, swaps the default font for a generated 18-pixel one, and sets
 * linear filtering on most textures. It calls Gdx.audio and creates textures directly, so it can
 * only be constructed once the libGDX application is running.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.util2.MediaHelper;

public final class SceneAssets
{

    public final Texture dialogTexture = new Texture(
            MediaHelper.getPngFile("l13_t2_04_3")
    );

    public final Texture backgroundTexture = new Texture(
            MediaHelper.getPngFile("l13_t2_04_4")
    );

    /**
     * Holds libGDX's built-in font only until the constructor replaces it, which is why it is not
     * final.
     */
    public BitmapFont font = new BitmapFont();
    /**
     * The dialog, background and button textures keep their default filtering; only the textures
     * listed in the constructor are switched to linear.
     */
    public final Texture buttonTexture = new Texture(
            MediaHelper.getPngFile("l13_t2_05_b_2.9")
    );


    public final Texture cardTexture =
            new Texture(MediaHelper.getPngFile("t2_2_c_4"));

    public final Texture iconTexture =
            new Texture(MediaHelper.getPngFile("t2_2_c_2"));

    public final Texture starTexture =
            new Texture(MediaHelper.getPngFile("t2_2_c_6"));

    public final Texture hintTexture =
            new Texture(MediaHelper.getPngFile("t2_2_c_5"));

    public final Color orangeColor =
            Color.valueOf("#f19562");

    public final Color tealColor =
            Color.valueOf("#00695c");

    public final Color darkGreyColor =
            Color.valueOf("#37474f");

    /**
     * Loaded here but not started; playback is left to the code holding this object.
     */
    public final Music music =
            Gdx.audio.newMusic(
                    MediaHelper.getAssetFile(2,"cbse_g07_s02_l13_sc_t2_02_c")
            );


    public final Texture pageTexture =
            new Texture(MediaHelper.getPngFile("t2_2_c_11"));

    public final Texture pageTexture2 =
            new Texture(MediaHelper.getPngFile("t2_2_c_12"));

    public final Texture pageTexture3 =
            new Texture(MediaHelper.getPngFile("t2_2_c_13"));

    // WHITE SQUARE
    public final Texture whitePixelTexture;

//=============================================================================================================
//                                  Default Constructor
//=============================================================================================================

    public SceneAssets()
    {
        Pixmap pixmap;
        // Tries a 32-bit RGBA pixmap first and falls back to RGB565 if that format throws, so the
        // white pixel is created either way.
        try {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        } catch (GdxRuntimeException e) {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }

        // A 1x1 white texture can be stretched and tinted to draw filled rectangles of any size
        // and colour.
        pixmap.setColor(Color.WHITE);
        pixmap.fillRectangle(0, 0, 1, 1);

        whitePixelTexture = new Texture(pixmap);


        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF")
        );

        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Glyphs are rasterised at 18 pixels, so drawing the font much larger relies on the linear
        // filter below and looks soft.
        parameter.size = 18;

        font = generator.generateFont(parameter);

        font.getRegion()
                .getTexture()
                .setFilter(
                        Texture.TextureFilter.Linear,
                        Texture.TextureFilter.Linear
                );

        // The generator is only needed to build the font; the generated font keeps its own texture
        // after this.
        generator.dispose();




        // Linear filtering blends neighbouring texels, so these textures stay smooth when the
        // stretch viewport scales them instead of showing hard pixel steps.
        whitePixelTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        hintTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        cardTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        iconTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        starTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        pageTexture.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        pageTexture2.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );

        pageTexture3.setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );



    }
}
