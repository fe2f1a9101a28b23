/*
 * Loads the textures, fonts and sounds this interaction uses into public static fields, which
 * other classes read directly. A caller runs loadAssets once, and it builds a short-lived instance
 * that runs loadFiles, loadFonts and loadSounds in that order. Each image is read as its own
 * Texture and wrapped in an AtlasSprite. Its size is then converted from pixels to world units by
 * dividing by 40, with an extra scale for the design resolution when conversion is requested.
 * Sounds are streamed Music objects whose file names share a fixed screen prefix. Every static
 * stays null until loadAssets has run.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import app.util2.MediaHelper;

public class Assets {
    /**
     * Only getFile(fileName, screenName) reads from the manager; the sprite loaders used by
     * loadFiles build their textures directly from MediaHelper files.
     */
    public final AssetManager manager;

    //background
    public static Sprite bg;
    public static TextureAtlas.AtlasSprite bgTemp;
    /**
     * Design resolution used as the divisor in the size conversion, giving a width factor of
     * 1024/960 ≈ 1.067 and a height factor of 550/540 ≈ 1.019; changing it after loadAssets does
     * not resize sprites already built.
     */
    public static float resolutionX = 960;
    public static float resolutionY = 540;
    public static Sprite greenAtt;
    public static Sprite remianingAttempt;
    public static Sprite greenAttBase;
    public static Sprite blueAttBase;
    public static Sprite blueAtt;
    public static Sprite usedAttempts;
    //end background

    //popups
    public static TextureAtlas.AtlasSprite bonus_points_100_popupg;
    public static TextureAtlas.AtlasSprite congrats_msg;
    public static TextureAtlas.AtlasSprite final_popup_base;
    public static TextureAtlas.AtlasSprite nextpage_btn_default;
    public static TextureAtlas.AtlasSprite nextpage_btn_pressed;
    public static TextureAtlas.AtlasSprite replay_btn_default;
    public static TextureAtlas.AtlasSprite replay_btn_pressed;
    public static TextureAtlas.AtlasSprite resume_btn_default;
    public static TextureAtlas.AtlasSprite resume_btn_pressed;
    public static TextureAtlas.AtlasSprite star1;
    public static TextureAtlas.AtlasSprite star2;
    public static TextureAtlas.AtlasSprite star3;
    public static TextureAtlas.AtlasSprite try_again_msg;
    public static TextureAtlas.AtlasSprite try_again_msg2;

    //end popups
    //counter down
    public static TextureAtlas.AtlasSprite cowndownBlue;
    public static TextureAtlas.AtlasSprite cowndownGreen;
    public static TextureAtlas.AtlasSprite cowndownRed;

    public static TextureAtlas.AtlasSprite blank;
    //end counter down

    public static Sprite bluetarget;
    public static Sprite greentarget;
    public static Sprite redTarget;
    //sprite
    public static Sprite striker;
    public static Sprite shutter;
    public static Sprite shutterup;

    //texture atlas
    public static TextureAtlas.AtlasSprite intro_play;
    public static TextureAtlas.AtlasSprite intro_screen_base;
    /**
     * The array's runtime type is AtlasSprite[], so only AtlasSprite frames can be stored in it;
     * assigning a plain Sprite throws ArrayStoreException.
     */
    public static Sprite[] puff = new TextureAtlas.AtlasSprite[9];
    /**
     * Built from the nine puff frames at 0.08 s each, so one full pass lasts 0.72 s.
     */
    public static Animation puffAnimation;

    //end texture atlas
    //font
    public static BitmapFont font;

    //for tween
    public static BitmapFont fontLarge;
    public static BitmapFont fontLarge1;

    public static BitmapFont font1;
    public static BitmapFont font2;

    public static BitmapFont tweenFont;

    //end for tween

    //sounds
    public static Music lost;
    public static Music shutter_open;
    public static Music Striker_missing_coin;
    public static Music striker_flick;
    public static Music Striker_hitting_the_coin;
    public static Music VO4;
    public static Music VO01;
    public static Music Game_bg;
    public static Music a261;
    public static Music popup_zoom_out;
    public static Music popup_zoom_in;
    public static Music Coin_entering_wrong_pocket;
    public static Music Coin_enterin_correct_pocket;
    public static Music button_tap;
    public static Music whoosh_123;


    /**
     * Only stores the manager; nothing is loaded until loadAssets runs the private loaders.
     */
    public Assets(AssetManager manager) {
        this.manager = manager;
    }

    /**
     * Every call creates new textures, fonts and Music objects and replaces the static references
     * with them.
     */
    public static void loadAssets(AssetManager manager) {
        Assets assets = new Assets(manager);
        assets.loadFiles();
        assets.loadFonts();
        assets.loadSounds();
    }

    private void loadFiles() {
        bluetarget = getAtlasSpritFromTexture("blue-target", true);
        greentarget = getAtlasSpritFromTexture("green-target", true);
        redTarget = getAtlasSpritFromTexture("red-target", true);
        striker = getAtlasSpritFromTexture("striker", true);
        shutter = getAtlasSpritFromTexture("shutter", true);
        // Positions are in world units, the same units the size conversion produces.
        shutter.setPosition(0, 4.2f);
        shutterup = getAtlasSpritFromTexture("shutterup", true);
        shutterup.setPosition(0, 6.3999996f);
        cowndownBlue = getAtlasSpritFromTexture("cowndownBlue", true);
        cowndownGreen = getAtlasSpritFromTexture("CowndownGreen", true);
        cowndownRed = getAtlasSpritFromTexture("cowndownRed", true);
        intro_screen_base = getAtlasSpritFromTexture("intro_screen_base", true);
        intro_play = getAtlasSpritFromTexture("play_btn_default", true);
        // bg, bgTemp and blank each load the same image as a separate texture, so tinting or
        // moving one does not affect the others.
        bg = getAtlasSpritFromTextureJPG("game01_img01", true);
        bgTemp = getAtlasSpritFromTextureJPG("game01_img01", true);
        greenAtt = getAtlasSpritFromTexture("game01_img12", true);
        remianingAttempt = getAtlasSpritFromTexture("game01_img13", true);
        blueAtt = getAtlasSpritFromTexture("game01_img14", true);
        greenAttBase = getAtlasSpritFromTexture("game01_img15", true);
        usedAttempts = getAtlasSpritFromTexture("game01_img16", true);
        blueAttBase = getAtlasSpritFromTexture("game01_img17", true);


        // popups
        bonus_points_100_popupg = getAtlasSpritFromTexture("bonus_points_100_popup", true);
        congrats_msg = getAtlasSpritFromTexture("congrats_msg", true);
        final_popup_base = getAtlasSpritFromTexture("final_popup_base", true);
        nextpage_btn_default = getAtlasSpritFromTexture("nextpage_btn_default", true);
        nextpage_btn_pressed = getAtlasSpritFromTexture("nextpage_btn_pressed", true);
        replay_btn_default = getAtlasSpritFromTexture("replay_btn_default", true);
        resume_btn_default = getAtlasSpritFromTexture("resume_btn_default", true);
        resume_btn_pressed = getAtlasSpritFromTexture("resume_btn_pressed", true);
        // Three separate sprites from the same image, so each star can be placed and tinted
        // independently.
        star1 = getAtlasSpritFromTexture("star", true);
        star2 = getAtlasSpritFromTexture("star", true);
        star3 = getAtlasSpritFromTexture("star", true);
        try_again_msg = getAtlasSpritFromTexture("try_again_msg", true);
        try_again_msg2 = getAtlasSpritFromTexture("try_again_msg2", true);

        blank = getAtlasSpritFromTextureJPG("game01_img01", true);
        // Frame puff_j goes to index j-1, filling indices 0 to 8. These frames skip the resolution
        // factor, so their size is only pixels divided by 40.
        for (int j = 1; j <= 9; j++) {
            puff[j - 1] = getAtlasSpritFromTexture(SpriteHelper.concatInt("puff_", j), false);
        }
        puffAnimation = new Animation(0.08f, puff);
        // Tinting multiplies the texture colour, so blank draws as black at 70% opacity and
        // darkens whatever lies beneath it.
        blank.setColor(0, 0, 0, 0.7f);

    }


    private void loadFonts() {
        // Each font gets its own generator, which is disposed right after generateFont; the
        // generated BitmapFont keeps its own glyph texture.
        FreeTypeFontGenerator len = new FreeTypeFontGenerator(Gdx.files.internal("data/Roboto-Medium.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // This parameter object is reused for font, font1 and font2, so its size must be set again
        // before each generateFont call (12, 20, then 32).
        parameter.size = 12;
        font = len.generateFont(parameter);
        font.setColor(Color.BLACK);
        len.dispose();

        //for tween
        FreeTypeFontGenerator fontGenerator3 = new FreeTypeFontGenerator(Gdx.files.internal("data/Roboto-Medium.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter3 = new FreeTypeFontGenerator.FreeTypeFontParameter();

        fontParameter3.size = 30;
        tweenFont = fontGenerator3.generateFont(fontParameter3);
        tweenFont.setColor(Color.BLACK);
        // Generated at 30 px and scaled by 0.025, so glyphs draw about 0.75 units tall, matching
        // the 40-pixels-per-unit scale used for sprites (30 / 40 = 0.75).
        tweenFont.getData().setScale(0.025f);
        fontGenerator3.dispose();

        //for tween       end

        FreeTypeFontGenerator len1 = new FreeTypeFontGenerator(Gdx.files.internal("data/Roboto-Medium.ttf"));
        parameter.size = 20;
        font1 = len1.generateFont(parameter);
        font1.setColor(Color.WHITE);
        // Linear filtering keeps this font smooth when it is scaled.
        font1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        len1.dispose();

        FreeTypeFontGenerator len2 = new FreeTypeFontGenerator(Gdx.files.internal("data/Roboto-Medium.ttf"));
        parameter.size = 32;
        font2 = len2.generateFont(parameter);
        font2.setColor(Color.WHITE);
        len2.dispose();


        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data/Roboto-Medium.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        fontParameter.size = 160;
        fontLarge = fontGenerator.generateFont(fontParameter);
        fontLarge.setColor(Color.WHITE);
        fontGenerator.dispose();

        FreeTypeFontGenerator fontGenerator2 = new FreeTypeFontGenerator(Gdx.files.internal("data/Roboto-Medium.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();

        fontParameter2.size = 60;
        fontLarge1 = fontGenerator2.generateFont(fontParameter2);
        fontLarge1.setColor(Color.WHITE);
        fontGenerator2.dispose();


    }

    /**
     * Each call creates a new Texture, which the caller owns and must dispose.
     */
    public Texture getFile(String fileName) {
        return new Texture(MediaHelper.getPngFile(fileName));

    }


    /**
     * Overload that takes a region from a given atlas. Setting the filter changes the atlas page
     * texture, so every region on that page is affected.
     */
    private Sprite getAtlasSpritFromTexture(String textureName, TextureAtlas atlas, boolean conversion) {
        Sprite atlasSprite = atlas.createSprite(textureName);
        atlasSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        if (conversion) {
            // Example: a 480×270 px image becomes (1024/960 × 480)/40 = 12.8 units wide and
            // (550/540 × 270)/40 = 6.875 units high.
            float convertedWidth = ((1024 / resolutionX) * atlasSprite.getWidth()) / 40f;
            float convertedHeight = ((550 / resolutionY) * atlasSprite.getHeight()) / 40f;
            atlasSprite.setSize(convertedWidth, convertedHeight);
        } else {
            float convertedWidth = atlasSprite.getWidth() / 40f;
            float convertedHeight = atlasSprite.getHeight() / 40f;
            atlasSprite.setSize(convertedWidth, convertedHeight);

        }
        // The origin is set after setSize because it uses the converted size; it centres rotation
        // and scaling on the sprite.
        atlasSprite.setOrigin(atlasSprite.getWidth() / 2f, atlasSprite.getHeight() / 2f);
        return atlasSprite;
    }

    private TextureAtlas.AtlasSprite getAtlasSpritFromTexture(String textureName, boolean conversion) {

        Texture texture = getFile(textureName);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The region covers the whole texture, so an AtlasSprite can be returned from a standalone
        // file, as the AtlasSprite fields require.
        TextureAtlas.AtlasSprite targetTexture = new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
        if (conversion) {
            float convertedWidth = ((1024 / resolutionX) * targetTexture.getWidth()) / 40f;
            float convertedHeight = ((550 / resolutionY) * targetTexture.getHeight()) / 40f;
            targetTexture.setSize(convertedWidth, convertedHeight);
        } else {
            float convertedWidth = targetTexture.getWidth() / 40f;
            float convertedHeight = targetTexture.getHeight() / 40f;
            targetTexture.setSize(convertedWidth, convertedHeight);

        }
        targetTexture.setOrigin(targetTexture.getWidth() / 2f, targetTexture.getHeight() / 2f);
        return targetTexture;

    }

    /**
     * Same conversion as the PNG loader, but the texture is read through getFileJPG.
     */
    private TextureAtlas.AtlasSprite getAtlasSpritFromTextureJPG(String textureName, boolean conversion) {

        Texture texture = getFileJPG(textureName);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureAtlas.AtlasSprite targetTexture = new TextureAtlas.AtlasSprite(new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
        if (conversion) {
            float convertedWidth = ((1024 / resolutionX) * targetTexture.getWidth()) / 40f;
            float convertedHeight = ((550 / resolutionY) * targetTexture.getHeight()) / 40f;
            targetTexture.setSize(convertedWidth, convertedHeight);
        } else {
            float convertedWidth = targetTexture.getWidth() / 40f;
            float convertedHeight = targetTexture.getHeight() / 40f;
            targetTexture.setSize(convertedWidth, convertedHeight);

        }
        targetTexture.setOrigin(targetTexture.getWidth() / 2f, targetTexture.getHeight() / 2f);
        return targetTexture;

    }


    /**
     * The key is screenName followed by fileName. libGDX's AssetManager.get throws if that asset
     * has not finished loading.
     */
    public Texture getFile(String fileName, String screenName) {
        return manager.get(screenName + fileName, Texture.class);
    }

    public Texture getFileJPG(String fileName) {
        return new Texture(MediaHelper.getJpgFile(fileName));
    }

    public Music getMusic(String fileName) {
        // Every file name gets the fixed screen prefix. Each call opens a new streamed Music,
        // which the caller must dispose.
        return Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc01_" + fileName));
    }


    /**
     * The strings are file-name suffixes and do not always match the field names, for example VO4
     * loads "VO-4" and whoosh_123 loads "whoosh 123".
     */
    private void loadSounds() {
        lost = getMusic("lost");
        shutter_open = getMusic("shutter_open");
        Striker_missing_coin = getMusic("Striker_missing_coin");
        striker_flick = getMusic("striker_flick");
        Striker_hitting_the_coin = getMusic("Striker_hitting_the_coin");
        VO4 = getMusic("VO-4");
        VO01 = getMusic("VO01");
        Game_bg = getMusic("Game_bg");
        a261 = getMusic("261");
        popup_zoom_out = getMusic("popup_zoom_out");
        popup_zoom_in = getMusic("popup_zoom_in");
        Coin_entering_wrong_pocket = getMusic("Coin_entering_wrong_pocket");
        Coin_enterin_correct_pocket = getMusic("Coin_enterin_correct_pocket");
        button_tap = getMusic("button_tap");
        whoosh_123 = getMusic("whoosh 123");

    }


}
