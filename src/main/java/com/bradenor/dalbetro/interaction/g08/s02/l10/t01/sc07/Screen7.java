/*
 * Runs a timed, narrated slide sequence in libGDX. create builds a camera over a 960 by 540 world,
 * a flat background texture, and sprites cut from one texture atlas, most of them starting
 * transparent. It then builds one long tween timeline, starts the voice-over and loads two fonts.
 * render advances the shared static TweenManager by the frame delta, so the timeline moves only
 * while frames are drawn. Each frame it draws the background, a dark top bar, the sprites in a
 * fixed order and two header lines. dispose releases the batch, background texture, atlas and
 * music.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc07;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import aurelienribon.tweenengine.TweenManager;

/**
 * One animated screen of the lesson, rendered with libGDX.
 */
public class Screen7 implements ApplicationListener {
    /**
     * This manager is static, so every Screen7 instance and every timeline started on it share one
     * manager. It advances only when render calls update.
     */
    public static TweenManager tweenManager = new TweenManager();

    private OrthographicCamera camera;

    private SpriteBatch batch;
    private Texture textureBg;
    private TextureAtlas textureAtlas;

    private BitmapFont bitmapFont16;
    private BitmapFont bitmapFont16Bold;
    private Music firstVOMusic;

    private ShapeRenderer shapeRenderer;

    /**
     * leftCircleSprite and rightCircleSprite are two separate sprites cut from the same atlas
     * region 17, so a tween on one never moves the other.
     */
    private Sprite sprite1, sprite2,  sprite3,  sprite4,  sprite5,  sprite6,  sprite7,  sprite8,
            sprite10,  sprite11,  sprite12, sprite13,  sprite14,  sprite15,  sprite16,
            leftCircleSprite, rightCircleSprite,sprite1_1,sprite2_2;

    /**
     * Fills a width by height RGBA8888 pixmap with one solid colour. Each channel is its byte
     * value over 255; for example, red is 0xf7/0xff = 247/255 ≈ 0.969.
     * DrawHelper.createTextureFromPixmap turns the pixmap into the returned texture.
     */
    public static Texture createPixmap(int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(((float) 0xf7 / (float) 0xff),
                ((float) 0xef / (float) 0xff),
                ((float) 0xfd / (float) 0xff), 1);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    @Override
    public void create() {
        camera = new OrthographicCamera(960, 540);
        // Centring the camera at (480, 270) puts world (0,0) at the bottom-left corner and
        // (960,540) at the top-right, so every setPosition below is in that space.
        camera.position.set(960 / 2, 540 / 2, 0);

        shapeRenderer = new ShapeRenderer();

        batch = new SpriteBatch();
        textureBg = createPixmap(960, 540);
        camera.update();

        // The accessor must be registered before any Tween.to on a Sprite is built, which happens
        // in firsrtTweenStart at the end of create.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

        textureAtlas = new TextureAtlas(
                MediaHelper.getAssetFile(6, "cbse_g08_s02_l10_sc5adoScreenT1-5"));
        sprite1 = textureAtlas.createSprite("t1_05c", 1);
        // sprite1 and sprite2 sit on the bottom edge, at x=10 and x=592. sprite1_1 and sprite2_2
        // take the same positions, start transparent and are drawn over them.
        sprite1.setPosition(10, 0);
        sprite2 = textureAtlas.createSprite("t1_05c", 2);
        sprite2.setPosition(592, 0);

        sprite1_1 = textureAtlas.createSprite("t1_05c", 18);
        sprite1_1.setPosition(10, 0);
        sprite1_1.setAlpha(0f);
        sprite2_2 = textureAtlas.createSprite("t1_05c", 19);
        sprite2_2.setPosition(592, 0);
        sprite2_2.setAlpha(0f);


        sprite3 = textureAtlas.createSprite("t1_05c", 3);
        // Y = 270 minus half the height centres the sprite vertically; for example, a
        // 200-pixel-tall sprite is placed at y=170. sprite11 and sprite14 use the same pattern.
        sprite3.setPosition(DrawHelper.spriteWidthOffset(sprite3, 2, 480), 270 - sprite3.getHeight() / 2);
        EditTextUtil.setSpriteOrigin(sprite3, 2, sprite3, sprite3.getWidth() / 2);
        sprite3.setAlpha(0f);
        sprite3.setScale(0.2f);


        sprite4 = textureAtlas.createSprite("t1_05c", 4);
        sprite4.setPosition(190, 370);
        sprite4.setAlpha(0f);

        sprite5 = textureAtlas.createSprite("t1_05c", 5);
        sprite5.setPosition(106, 191);
        sprite5.setAlpha(0f);

        sprite6 = textureAtlas.createSprite("t1_05c", 6);
        sprite6.setPosition(188, 90);
        sprite6.setAlpha(0f);

        sprite7 = textureAtlas.createSprite("t1_05c", 7);
        sprite7.setPosition(534, 356);
        sprite7.setAlpha(0f);

        sprite8 = textureAtlas.createSprite("t1_05c", 8);
        sprite8.setPosition(552, 170);
        sprite8.setAlpha(0f);

        sprite10 = textureAtlas.createSprite("t1_05c", 10);
        sprite10.setPosition(134, 250);
        sprite10.setAlpha(0f);

        sprite11 = textureAtlas.createSprite("t1_05c", 11);
        sprite11.setPosition(DrawHelper.spriteWidthOffset(sprite11, 2, 480), 270 - sprite11.getHeight() / 2);
        sprite11.setAlpha(0f);

        sprite12 = textureAtlas.createSprite("t1_05c", 12);
        sprite12.setPosition(134, 220);
        sprite12.setAlpha(0f);

        sprite13 = textureAtlas.createSprite("t1_05c", 13);
        sprite13.setPosition(482, 392);
        sprite13.setAlpha(0f);

        sprite14 = textureAtlas.createSprite("t1_05c", 14);
        sprite14.setPosition(DrawHelper.spriteWidthOffset(sprite14, 2, 480), 270 - sprite14.getHeight() / 2);
        sprite14.setAlpha(0f);

        sprite15 = textureAtlas.createSprite("t1_05c", 15);
        sprite15.setPosition(134, 234);
        sprite15.setAlpha(0f);

        sprite16 = textureAtlas.createSprite("t1_05c", 16);
        sprite16.setPosition(482, 392);
        sprite16.setAlpha(0f);

        leftCircleSprite = textureAtlas.createSprite("t1_05c", 17);
        leftCircleSprite.setPosition(266, 138);
        EditTextUtil.setSpriteOrigin(leftCircleSprite, 2, leftCircleSprite, leftCircleSprite.getWidth() / 2);
        leftCircleSprite.setAlpha(0f);

        rightCircleSprite = textureAtlas.createSprite("t1_05c", 17);
        EditTextUtil.setSpriteOrigin(rightCircleSprite, 2, rightCircleSprite, rightCircleSprite.getWidth() / 2);

        rightCircleSprite.setPosition(630, 144);
        rightCircleSprite.setAlpha(0f);


        // Runs after every sprite is assigned, because the tweens hold references to these fields.
        // loadFont finishes before create returns, so both fonts exist by the first render.
        firsrtTweenStart();
        loadSound();
        loadFont();
        MediaHelper.triggerRedraw();

    }

    @Override
    public void dispose() {
        // Releases the batch, background texture, atlas and music created in create and loadSound.
        batch.dispose();
        textureBg.dispose();
        textureAtlas.dispose();
        firstVOMusic.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render() {
        camera.update();
        // Advances all running tweens by the seconds since the last frame; the timeline's delays,
        // pauses and durations are measured in this time.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        batch.draw(textureBg, 0, 0);

        // The batch is ended before drawTopBar because ShapeRenderer and SpriteBatch each need
        // their own begin/end pass.
        batch.end();

        drawTopBar();
        batch.begin();

        // Draw order sets layering: later sprites are painted over earlier ones, so the circles
        // and the header text end up on top.
        sprite1.draw(batch);
        sprite2.draw(batch);
        sprite1_1.draw(batch);
        sprite2_2.draw(batch);

        sprite14.draw(batch);
        sprite11.draw(batch);
        sprite3.draw(batch);
        sprite4.draw(batch);

        sprite5.draw(batch);
        sprite6.draw(batch);
        sprite7.draw(batch);
        sprite8.draw(batch);
        sprite10.draw(batch);
        sprite11.draw(batch);
        sprite12.draw(batch);
        sprite13.draw(batch);

        sprite15.draw(batch);
        sprite16.draw(batch);
        leftCircleSprite.draw(batch);
        rightCircleSprite.draw(batch);
        // White 16 px text is drawn at y=530 and y=502, which lies inside the bar spanning y=476
        // to 540. The x positions are 250+136 = 386 and 250+76 = 326.
        bitmapFont16.draw(batch, "Secondary sexual characteristics", 250 + 136, 530);
        bitmapFont16Bold.draw(batch,"Increased activity of sweat and sebaceous glands",250+76, 502);

        batch.end();

        batch.begin();
        batch.end();

        // This is one-shot: the flag is cleared before posting, so each request yields one
        // capture. postRunnable runs the capture on the render thread on the next loop pass, and
        // the result is stored in MediaHelper.cachedBitmap.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }

    }

    /**
     * Fills a 960 by 64 rectangle flush with the top edge, from y = 540 - 64 = 476, in a dark
     * colour. Each channel is its byte value over 255; for example, red is 0x32/0xff ≈ 0.196.
     */
    private void drawTopBar() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        float barWidth = 960;
        float barHeight = 64;
        shapeRenderer.setColor(((float) 0x32 / (float) 0xff),
                ((float) 0x40 / (float) 0xff),
                ((float) 0x43 / (float) 0xff), 1);
        shapeRenderer.rect(0, 540 - barHeight, barWidth, barHeight);

        shapeRenderer.end();
    }

    /**
     * Builds one sequence timeline and starts it. delay() adds to the start delay of the whole
     * timeline, and so does the later delay(3f), so together they hold back the start by 4
     * seconds. The run then ends with sprite1_1 and sprite2_2 going to 1.
     */
    private void firsrtTweenStart() {
        Timeline addIntroToTimeline = Timeline.createSequence();

        addIntroToTimeline.delay(1f);

        // The two circles change together over 1 s, each toward 1f with tween type 5 of the
        // registered SpriteAccessor.
        addIntroToTimeline.beginParallel();

        Tween leftCircleFadeInTween = Tween.to(leftCircleSprite, 5, 1.0f);
        leftCircleFadeInTween.target(1f);
        addIntroToTimeline.push(leftCircleFadeInTween);

        Tween rightCircltFadeInTween = Tween.to(rightCircleSprite, 5, 1.0f);
        rightCircltFadeInTween.target(1f);
        addIntroToTimeline.push(rightCircltFadeInTween);


        addIntroToTimeline.end();

        // In a sequence, pushPause holds the next group back by 3 s after the circles finish.
        addIntroToTimeline.pushPause(3f);


        // Two groups open here. The inner one closes after the circle tweens, while the outer one
        // stays open, so later pushes land inside it until a matching end.
        addIntroToTimeline.beginParallel();
        addIntroToTimeline.beginParallel();

        ViewHelper.tweenSprite(leftCircleSprite, 1, 0.4f, 440, 228, addIntroToTimeline);

        ViewHelper.tweenSprite(rightCircleSprite, 1, 0.4f, 440, 228, addIntroToTimeline);

        // sprite3 goes to 0.4 over 1 s while both circles go through ViewHelper.tweenSprite and go
        // to 0 over 0.4 s, all in the same parallel group.
        Tween sprite3FadeInTween = Tween.to(sprite3, 5, 1f);
        sprite3FadeInTween.target(0.4f);
        addIntroToTimeline.push(sprite3FadeInTween);

        Tween leftCircleFadeInTween1 = Tween.to(leftCircleSprite, 5, .4f);
        leftCircleFadeInTween1.target(0f);
        addIntroToTimeline.push(leftCircleFadeInTween1);

        Tween rightCircltFadeInTween1 = Tween.to(rightCircleSprite, 5, .4f);
        rightCircltFadeInTween1.target(0f);
        addIntroToTimeline.push(rightCircltFadeInTween1);
        addIntroToTimeline.end();
        addIntroToTimeline.beginParallel();


        addIntroToTimeline.pushPause(6f);


        // sprite1 and sprite2 go to 0 over 1 s while sprite3 goes to 1, and sprite5 and sprite8 go
        // to 1 over 2.6 s.
        Tween spriteFadeInTween1 = Tween.to(sprite1, 5, 1f);
        spriteFadeInTween1.target(0f);
        addIntroToTimeline.push(spriteFadeInTween1);

        Tween spriteFadeInTween2 = Tween.to(sprite2, 5, 1f);
        spriteFadeInTween2.target(0f);
        addIntroToTimeline.push(spriteFadeInTween2);

        ViewHelper.tweenSprite(sprite3, 3, 1, 1, 1, addIntroToTimeline);
        Tween spriteFadeInTween3 = Tween.to(sprite3, 5, 1f);
        spriteFadeInTween3.target(1f);
        addIntroToTimeline.push(spriteFadeInTween3);

        Tween spriteFadeInTween5 = Tween.to(sprite5, 5, 2.6f);
        spriteFadeInTween5.target(1f);
        addIntroToTimeline.push(spriteFadeInTween5);
        Tween spriteFadeInTween8 = Tween.to(sprite8, 5, 2.6f);
        spriteFadeInTween8.target(1f);
        addIntroToTimeline.push(spriteFadeInTween8);


        addIntroToTimeline.end();

        addIntroToTimeline.delay(3f);
        Tween spriteFadeInTween6 = Tween.to(sprite6, 5, 0.6f);
        spriteFadeInTween6.target(1f);
        addIntroToTimeline.push(spriteFadeInTween6);
        addIntroToTimeline.pushPause(5f);

        Tween spriteFadeInTween10 = Tween.to(sprite10, 5, 0.6f);
        spriteFadeInTween10.target(1f);
        addIntroToTimeline.push(spriteFadeInTween10);

        addIntroToTimeline.pushPause(3f);

        Tween spriteFadeInTween7 = Tween.to(sprite7, 5, 0.6f);
        spriteFadeInTween7.target(1f);
        addIntroToTimeline.push(spriteFadeInTween7);
        addIntroToTimeline.pushPause(.2f);

        Tween spriteFadeInTween4 = Tween.to(sprite4, 5, 0.6f);
        spriteFadeInTween4.target(1f);
        addIntroToTimeline.push(spriteFadeInTween4);

        addIntroToTimeline.pushPause(1f);


        addIntroToTimeline.beginParallel();
        addIntroToTimeline.pushPause(2f);
        // This group takes sprite6, 5, 10, 7, 4 and 8 back to 0 over 0.6 s and sprite3 to 0 over 2
        // s, then sprite11 goes to 1 over 2 s.
        Tween spriteFadeInTween11 = Tween.to(sprite6, 5, 0.6f);
        spriteFadeInTween11.target(0f);
        addIntroToTimeline.push(spriteFadeInTween11);

        Tween spriteFadeInTween51 = Tween.to(sprite5, 5, 0.6f);
        spriteFadeInTween51.target(0f);
        addIntroToTimeline.push(spriteFadeInTween51);
        Tween spriteFadeInTween101 = Tween.to(sprite10, 5, 0.6f);
        spriteFadeInTween101.target(0f);
        addIntroToTimeline.push(spriteFadeInTween101);
        Tween spriteFadeInTween71 = Tween.to(sprite7, 5, 0.6f);
        spriteFadeInTween71.target(0f);
        addIntroToTimeline.push(spriteFadeInTween71);

        Tween spriteFadeInTween41 = Tween.to(sprite4, 5, 0.6f);
        spriteFadeInTween41.target(0f);
        addIntroToTimeline.push(spriteFadeInTween41);
        Tween spriteFadeInTween81 = Tween.to(sprite8, 5, 0.6f);
        spriteFadeInTween81.target(0f);
        addIntroToTimeline.push(spriteFadeInTween81);
        Tween spriteFadeInTween31 = Tween.to(sprite3, 5, 2f);
        spriteFadeInTween31.target(0f);
        addIntroToTimeline.push(spriteFadeInTween31);

        addIntroToTimeline.pushPause(3f);

        Tween spriteFadeInTween111 = Tween.to(sprite11, 5, 2f);
        spriteFadeInTween111.target(1f);
        addIntroToTimeline.push(spriteFadeInTween111);
        addIntroToTimeline.pushPause(3f);

        addIntroToTimeline.end();

        Tween spriteFadeInTween12 = Tween.to(sprite12, 5, 0.6f);
        spriteFadeInTween12.target(1f);
        addIntroToTimeline.push(spriteFadeInTween12);

        addIntroToTimeline.pushPause(3.4f);

        Tween spriteFadeInTween13 = Tween.to(sprite13, 5, 0.6f);
        spriteFadeInTween13.target(1f);
        // CommonHelper.pushTweenPauseAndBeginParallel receives the timeline, the sprite13 tween
        // and 4f. The pushes after it go to whatever group the timeline is then in.
        CommonHelper.pushTweenPauseAndBeginParallel(addIntroToTimeline, spriteFadeInTween13, 4f);
        Tween spriteFadeInTween121 = Tween.to(sprite12, 5, 0.6f);
        spriteFadeInTween121.target(0f);
        addIntroToTimeline.push(spriteFadeInTween121);

        Tween spriteFadeInTween131 = Tween.to(sprite13, 5, 0.6f);
        spriteFadeInTween131.target(0f);
        addIntroToTimeline.push(spriteFadeInTween131);

        Tween spriteFadeInTween112 = Tween.to(sprite11, 5, 2f);
        spriteFadeInTween112.target(0f);
        addIntroToTimeline.push(spriteFadeInTween112);


        addIntroToTimeline.pushPause(3f);
        Tween spriteFadeInTween14 = Tween.to(sprite14, 5, 2f);
        spriteFadeInTween14.target(1f);
        addIntroToTimeline.push(spriteFadeInTween14);

        addIntroToTimeline.pushPause(3f);

        addIntroToTimeline.end();


        Tween spriteFadeInTween15 = Tween.to(sprite15, 5, 0.6f);
        spriteFadeInTween15.target(1f);
        addIntroToTimeline.push(spriteFadeInTween15);

        addIntroToTimeline.pushPause(1f);


        Tween spriteFadeInTween16 = Tween.to(sprite16, 5, 0.6f);
        spriteFadeInTween16.target(1f);
        CommonHelper.pushTweenPauseAndBeginParallel(addIntroToTimeline, spriteFadeInTween16, 10.2f);

        // sprite14, 15 and 16 go back to 0 over 0.6 s while sprite1_1 and sprite2_2, placed over
        // sprite1 and sprite2, go to 1.
        Tween spriteFadeInTween141 = Tween.to(sprite14, 5, 0.6f);
        spriteFadeInTween141.target(0f);
        addIntroToTimeline.push(spriteFadeInTween141);

        Tween spriteFadeInTween151 = Tween.to(sprite15, 5, 0.6f);
        spriteFadeInTween151.target(0f);
        addIntroToTimeline.push(spriteFadeInTween151);

        Tween spriteFadeInTween161 = Tween.to(sprite16, 5, 0.6f);
        spriteFadeInTween161.target(0f);
        addIntroToTimeline.push(spriteFadeInTween161);
        Tween spriteFadeInTween1_1 = Tween.to(sprite1_1, 5, 0.6f);
        spriteFadeInTween1_1.target(1f);
        addIntroToTimeline.push(spriteFadeInTween1_1);
        Tween spriteFadeInTween2_2 = Tween.to(sprite2_2, 5, 0.6f);
        spriteFadeInTween2_2.target(1f);
        addIntroToTimeline.push(spriteFadeInTween2_2);
        addIntroToTimeline.end();


        // The timeline does nothing until it is started on the shared manager; from then on it
        // moves only as render calls tweenManager.update.
        addIntroToTimeline.start(tweenManager);
    }


    /**
     * Builds a shorter sequence on the same shared manager: a 3 s pause, sprite3 to 0 over 2 s, a
     * 3 s pause, sprite11 to 1 over 2 s, then a final 3 s pause.
     */
    private void stratTween() {
        Timeline addIntroToTimeline = Timeline.createSequence();

        addIntroToTimeline.pushPause(3f);

        Tween spriteFadeInTween3 = Tween.to(sprite3, 5, 2f);
        spriteFadeInTween3.target(0f);
        addIntroToTimeline.push(spriteFadeInTween3);
        addIntroToTimeline.pushPause(3f);
        Tween spriteFadeInTween111 = Tween.to(sprite11, 5, 2f);
        spriteFadeInTween111.target(1f);
        addIntroToTimeline.push(spriteFadeInTween111);
        addIntroToTimeline.pushPause(3f);

        addIntroToTimeline.start(tweenManager);
    }


    private void loadFont() {
        // The same parameter object, with size 16, is reused for both the regular and the bold
        // font.
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();

        param.size = 16;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files
                        .internal("font/ROBOTO-REGULAR.TTF"));
        bitmapFont16 = generator.generateFont(param);
        bitmapFont16.setColor(Color.WHITE);
        // Linear filtering on the glyph texture smooths the text when the 960x540 world is scaled
        // to the screen.
        bitmapFont16.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        // The generator is needed only to produce the font, so it is disposed right after; the
        // generated font keeps its own texture.
        generator.dispose();

        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(
                Gdx.files.internal("font/Roboto-Bold.ttf"));

        bitmapFont16Bold = generator1.generateFont(param);
        bitmapFont16Bold.setColor(Color.WHITE);
        // The bold font's filter is applied through EditTextUtil, which also receives generator1.
        EditTextUtil.applyFontFilter(bitmapFont16Bold, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, generator1);

    }


    private void loadSound() {
        // The file comes from MediaHelper.getAssetFile with index 2 and the same name that is
        // passed to playBackgroundMusic. firstVOMusic is kept in a field so dispose can free it.
        firstVOMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
                2, "cbse_g08_s02_l10_t01_vo5c"));
        MediaHelper.playBackgroundMusic(firstVOMusic, "cbse_g08_s02_l10_t01_vo5c");

    }

    /**
     * Nothing is recalculated here: the camera keeps its fixed 960x540 world whatever the surface
     * size.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {

    }

}
