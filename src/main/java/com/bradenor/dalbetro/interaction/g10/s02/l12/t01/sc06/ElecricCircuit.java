/*
 * Draws one libGDX screen on a fixed 960×540 world: a background of colour bands and lines, text
 * with the formula I = Q/t, and a 61-frame animation inside a framed panel. create loads every
 * font, texture, atlas, music track and UI actor, and it must run before render, which reads them
 * each frame; dispose frees them. Elapsed time in detaTime drives the animation. When the
 * animation finishes, a dark overlay and a replay button appear. Tapping the button hides them and
 * resets the time, so the animation plays again.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc06;

import app.helpers.ViewHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import textures.TextureFactory;

public class ElecricCircuit extends ApplicationAdapter {

    public Stage stage;
    private SpriteBatch batch;
    private OrthographicCamera orthoCamera;
    private ShapeRenderer shapeRenderer;
    private Color bgColor;
    private BitmapFont bitmapFontBold16Red, bitmapFontRegular18, bitmapFontBold16;
    private Music startMusic;
    /**
     * Seconds since the animation last started; render adds to it and the replay button sets it
     * back to 0.
     */
    private float detaTime;
    private Animation<TextureRegion> boyAnimation;
    private Sprite totiSprite, electronFolwSprite, boyBoxSprite;
    private Button refereshBtn;
    private Image transImage;
    private TextureAtlas atlas;

    /**
     * Called before batch.begin in render, so these shapes lie beneath all sprites and text.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("E53003"));
        // The red title bar covers y 490 to 540, and the two shade lines below it sit at y 489 and
        // 488.
        shapeRenderer.rect(0, 540 - 50.0F, 960, 50);
        shapeRenderer.setColor(Color.valueOf("787167"));
        shapeRenderer.rect(0, 540 - 51.0F, 960, 1);
        shapeRenderer.setColor(Color.valueOf("9A9287"));
        shapeRenderer.rect(0, 540 - 52.0F, 960, 1);

        shapeRenderer.setColor(Color.valueOf("ffffff"));
        // The -10 shifts the layout down, so the lower white band spans y 15 to 157 and the upper
        // one spans 167 to 477.
        shapeRenderer.rect(0, 25.0F - 10, 960, 142);
        shapeRenderer.rect(0, 177.0F - 10, 960, 310);

        shapeRenderer.setColor(Color.valueOf("D8CFBE"));

        shapeRenderer.rect(0, 24.0F - 10, 960, 1);
        shapeRenderer.rect(0, 167.0F - 10, 960, 1);
        shapeRenderer.rect(0, 176.0F - 10, 960, 1);

        shapeRenderer.rect(0, 487.0F - 10, 960, 1);

        // These four lines frame x 539 to 941 and y 179 to 381, one unit outside the 400×200 panel
        // placed at (540, 180).
        shapeRenderer.rect(539, 189.0F - 10, 1, 201);
        shapeRenderer.rect(940, 189.0F - 10, 1, 201);

        shapeRenderer.rect(539, 189.0F - 10, 402, 1);

        shapeRenderer.rect(539, 390.0F - 10, 402, 1);


        shapeRenderer.end();
    }

    /**
     * Two generators produce three fonts; both bold fonts come from the same bold generator and
     * differ only in colour.
     */
    private void loadFont() {

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(com.badlogic.gdx.graphics.Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        // parameter is shared, so this size of 16 also applies to the second bold font generated
        // below.
        parameter.size = 16;
        bitmapFontBold16Red = generator1.generateFont(parameter);
        bitmapFontBold16Red.setColor(com.badlogic.gdx.graphics.Color.valueOf("dd2c00"));
        bitmapFontBold16Red.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        bitmapFontBold16 = generator1.generateFont(parameter);
        bitmapFontBold16.setColor(com.badlogic.gdx.graphics.Color.valueOf("455a64"));

        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator1, generator);

    }

    /**
     * Linear filtering smooths the texture when it is drawn scaled, instead of showing it blocky.
     */
    private Texture loadTexture(String fileName) {
        Texture texture = new Texture(MediaHelper.getPngFile(fileName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    @Override
    public void create() {
        // Centring the camera at (480, 270) puts world (0, 0) at the bottom-left corner, which is
        // the space every hard-coded position here uses.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("FEF3E1");

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        shapeRenderer = new ShapeRenderer();

        loadFont();

        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g10_s02_l12_electricCurrent"));

        // Atlas regions t1_01 with indices 1 to 61 fill array slots 0 to 60, hence i - 1.
        Sprite[] animationSprite = new Sprite[61];
        for(int i = 1; i <= animationSprite.length; i++) {
            animationSprite[i - 1] = atlas.createSprite("t1_01", i);
        }

        // At 0.07 s per frame, the 61 frames last about 4.27 s.
        boyAnimation = new Animation<>(0.07f, animationSprite);

        // Index -1 selects an atlas region that has no index suffix.
        totiSprite = atlas.createSprite("t1_01a", -1);
        totiSprite.setPosition(10, 159 + 60);

        electronFolwSprite = atlas.createSprite("t1_01b", -1);
        electronFolwSprite.setPosition(564, 334 + 60);

        Texture texture = loadTexture("t1_01_bg");
        // Cuts a 400×200 region starting 25 pixels down the texture, the same size and position as
        // the overlay, so the overlay exactly covers this panel.
        TextureRegion textureRegion = new TextureRegion(texture, 0, 25, 400, 200);
        boyBoxSprite = new Sprite(textureRegion);
        boyBoxSprite.setPosition(540, 180);

        //btn
        refereshBtn = new Button(new SpriteDrawable(new Sprite((loadTexture("02_replay_normal_70")))), new SpriteDrawable(new Sprite((loadTexture("02_replay_tap_70")))));
        refereshBtn.setPosition(710, 250);

        // A half-transparent black overlay that dims the panel while the replay button is shown.
        transImage = new Image(TextureFactory.createColorTexture(400, 200, Color.BLACK, .5f));
        transImage.setPosition(540, 180);

        // Both stay hidden until render sees that the animation has finished.
        refereshBtn.setVisible(false);
        transImage.setVisible(false);

        refereshBtn.addListener(new InputListener() {
            // Returning true claims the touch; scene2d delivers touchUp only to a listener that
            // did so.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                refereshBtn.setVisible(false);
                transImage.setVisible(false);
                // With time back at 0, getKeyFrame restarts from frame 0, and render keeps the
                // overlay hidden until the animation ends again.
                detaTime = 0;
            }
        });


        // The overlay is added first, so the button draws on top of it.
        stage.addActor(transImage);
        stage.addActor(refereshBtn);


        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_1_01"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_1_01");
        // The stage becomes the input processor only when the narration completes, so the replay
        // button takes touches only from then on.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);

            }
        });
        // When the screen is destroyed, the narration stops and the shared media player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    @Override
    public void render() {
        // getKeyFrame picks frame floor(detaTime / 0.07); for example, at 1.0 s that is frame 14.
        // With looping off, it stays on frame 60 after about 4.27 s.
        detaTime += Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        drawBg();

        batch.begin();

        // Halign 1 centres the title across the full 960 width, with its top at y 520 inside the
        // red bar.
        bitmapFontRegular18.draw(batch, "Electric Current", 0, 540 - 20.0F, 960, 1, false);

        bitmapFontBold16.draw(batch, "Just like the flow of water molecules, \n" +
                "flow of marbles in a pipe or the movement \n" +
                "of the boys as shown, negative charges \n" +
                "flow inside a conductor, creating \n" +
                "electric current." , 149, 176 + 190, 460, 1, true);
        // The two empty lines leave room for the red formula, which is drawn separately at (460,
        // 104).
        bitmapFontBold16.draw(batch, "Electric current is charge flowing through a conductor in a unit time or,\n\n\nwhere I is the current (expressed in ampere), Q is the charge \n(expressed in coulombs) and t is the time (expressed in seconds)." , 0, 132, 960, 1, true);
        bitmapFontBold16Red.draw(batch, "I = Q/t", 460, 104);

        boyBoxSprite.draw(batch);
        batch.draw(boyAnimation.getKeyFrame(detaTime, false), 576, 202);
        // Once the animation has finished, this check re-shows the overlay and button every frame
        // until the listener resets the time.
        if(boyAnimation.isAnimationFinished(detaTime)) {
            refereshBtn.setVisible(true);
            transImage.setVisible(true);
        }
        totiSprite.draw(batch);
        electronFolwSprite.draw(batch);


        batch.end();

        // The stage draws after batch.end, so its actors appear above the panel; act then updates
        // them for the next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // The flag is cleared at once so that each request takes only one screenshot, and the
        // capture is posted to run on the rendering thread.
        if(MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }

    }

    @Override
    public void dispose() {
        // The button and overlay textures are reached through their drawables, because no field
        // holds them.
        startMusic.dispose();
        atlas.dispose();
        // This is the t1_01_bg texture loaded in create.
        boyBoxSprite.getTexture().dispose();
        ((SpriteDrawable) refereshBtn.getStyle().up).getSprite().getTexture().dispose();
        ((SpriteDrawable) refereshBtn.getStyle().down).getSprite().getTexture().dispose();
        ((TextureRegionDrawable) transImage.getDrawable()).getRegion().getTexture().dispose();
        bitmapFontBold16Red.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold16.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }
}
