/*
 * Plays a short animated libGDX scene about a current-carrying wire. create sets up a 960x540
 * camera, loads the font and the textures, builds an information card, starts the narration and
 * starts a tween timeline. render advances the tweens each frame, draws the header band, title,
 * sprites and card, and can grab a one-time screenshot. Every texture loaded through loadTexture
 * is tracked, so dispose can free them together with the other resources.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc01;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;

import app.platform.ScreenshotHelper;

public class MagneticFieldInSC extends ApplicationAdapter {
    /**
     * World is 960x540 units. Centring the camera at (480, 270) makes (0, 0) the bottom-left
     * corner.
     */
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private Color bgColor;
    private BitmapFont bitmapFontRegular18;
    private Sprite circuitSprite;
    private Sprite arrowSprite1;
    private Sprite arrowSprite2;
    private Sprite onSprite;
    private Sprite currentSprite;
    private Sprite conductorSprite1;
    private Sprite conductorSprite2;
    private Sprite offSprite;
    private Group group;
    private Music startMusic;
    public Stage stage;
    private TweenManager tweenManager;
    /**
     * loadTexture adds each texture it creates here, and dispose frees them all and clears the
     * list.
     */
    private final Array<Texture> textures = new Array<Texture>();

    /**
     * Draws a brown band from y 490 to 540 with a one-unit grey line at y 489 under it. render
     * calls it outside batch.begin/end so the shape renderer and sprite batch do not draw at the
     * same time.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("795548"));
        shapeRenderer.rect(0, 490, 960, 50);

        shapeRenderer.setColor(Color.valueOf("8C938C"));
        shapeRenderer.rect(0, 489, 960, 1);

        shapeRenderer.end();
    }

    /**
     * The generator is only needed to build the 18 px font, so it is disposed straight away. The
     * font itself lives until dispose.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        generator.dispose();
    }

    private Texture loadTexture(String name) {
        Texture texture = new Texture(MediaHelper.getPngFile(name));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);

        return texture;
    }

    /**
     * Timeline in seconds: after a 1.5 delay the on and off sprites switch together with
     * zero-length tweens. After a 0.5 pause the current sprite changes at 2.0, and after a 1 pause
     * the first arrow changes at 3.0. The helper call then takes the second arrow and a 0.5 value.
     * Finally the card group gets two 0.5-second tweens toward 1, closed by end().
     */
    private void startTween() {
        Timeline timeline = Timeline.createSequence();
        timeline.delay(1.5f);
        timeline.beginParallel();

        Tween onTween = Tween.to(onSprite, 5, 0f);
        onTween.target(1f);
        timeline.push(onTween);
        Tween offTween = Tween.to(offSprite, 5, 0f);
        offTween.target(0f);
        timeline.push(offTween);
        timeline.end();
        timeline.pushPause(0.5f);
        Tween currentTween = Tween.to(currentSprite, 5, 0f);
        currentTween.target(1f);
        timeline.push(currentTween);
        timeline.pushPause(1f);

        Tween arrowTween1 = Tween.to(arrowSprite1, 5, 0f);
        arrowTween1.target(1f);
        timeline.push(arrowTween1);
        Tween arrowTween2 = Tween.to(arrowSprite2, 5, 0f);
        arrowTween2.target(1f);
        CommonHelper.pushTweenPauseAndBeginParallel(timeline, arrowTween2, 0.5f);

        Tween groupAlphaTween = Tween.to(group, 5, 0.5f);
        groupAlphaTween.target(1f);
        timeline.push(groupAlphaTween);
        Tween groupScaleTween = Tween.to(group, 3, 0.5f);
        groupScaleTween.target(1f, 1f);
        timeline.push(groupScaleTween);
        timeline.end();

        // The timeline only moves when tweenManager.update runs, which render does every frame.
        timeline.start(tweenManager);
    }

    @Override
    public void create() {
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(480f, 270f, 0f);
        orthoCamera.update();

        bgColor = Color.valueOf("e8f5e9");

        shapeRenderer = new ShapeRenderer();

        tweenManager = new TweenManager();
        // Accessors are registered per class with the tween engine, so Tween.to can drive Sprite,
        // Label and Group targets.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());

        loadFont();

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        circuitSprite = new Sprite(loadTexture("t2_01_01a"));
        // Centred horizontally: x = 480 - width / 2. For a 400-wide texture that gives x = 280.
        circuitSprite.setPosition(480f - circuitSprite.getWidth() / 2f, 30f);

        arrowSprite1 = new Sprite(loadTexture("t2_01_01f"));
        arrowSprite1.setPosition(480f - arrowSprite1.getWidth() / 2f + 8f, 22f);
        // Hidden at start, and revealed later by the timeline.
        arrowSprite1.setAlpha(0f);

        arrowSprite2 = new Sprite(loadTexture("t2_01_01e"));
        arrowSprite2.setPosition(480f - arrowSprite2.getWidth() / 2f + 8f, 22f);
        arrowSprite2.setAlpha(0f);

        onSprite = new Sprite(loadTexture("t2_01_01c"));
        onSprite.setPosition(95f, 191f);
        onSprite.setAlpha(0f);

        offSprite = new Sprite(loadTexture("t2_01_01b"));
        // The off sprite starts visible. The timeline drives it to 0 while driving the on sprite
        // to 1.
        offSprite.setPosition(85f, 200f);

        currentSprite = new Sprite(loadTexture("t2_01_01d"));
        currentSprite.setPosition(480f - currentSprite.getWidth() / 2f - 10f, 116f);
        currentSprite.setAlpha(0f);

        conductorSprite1 = new Sprite(loadTexture("t2_01_01g"));
        // Both conductor sprites share one position. render draws them at different depths, with
        // circuitSprite between them.
        conductorSprite1.setPosition(777f, 119f);

        conductorSprite2 = new Sprite(loadTexture("t2_01_01h"));
        conductorSprite2.setPosition(777f, 119f);

        group = new Group();
        group.setSize(260f, 160f);
        group.setPosition(260f, 160f);

        Image image = new Image(loadTexture("t2_01_01zd"));
        group.addActor(image);

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.valueOf("263238"));
        Label label = new Label("When an electric current passes \nthrough a conductor, a magnetic field" +
                " \nis generated around it.", labelStyle);
        label.setBounds(0f, 0f, 418f, 168f);
        label.setAlignment(Align.center);

        // Origin at the group centre (130, 80), so the scale tween grows the card from 0.8 to 1
        // around its middle rather than its corner.
        group.setOrigin(group.getWidth() / 2f, group.getHeight() / 2f);
        group.addActor(image);
        // Added after the image, so the label is drawn on top of it.
        group.addActor(label);

        group.setScale(0.8f);
        // The card starts fully transparent at 0.8 scale. The two group tweens bring it to full
        // opacity and scale 1.
        group.getColor().a = 0f;

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l13_2_01_01_a"));

        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l13_2_01_01_a");

        startTween();

        stage.addActor(group);

        // On screen destroy only the music is stopped here. Disposal of the music and graphics
        // happens in dispose.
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
        // Tweens advance before drawing, so this frame shows the updated values.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        drawBg();

        batch.begin();
        // Title centred across the full 960 width at y 520, inside the header band.
        bitmapFontRegular18.draw(batch, "Magnetic Field Due to Current Through a Straight Wire",
                0f, 520f, 960f, Align.center, false);

        // Later draws cover earlier ones. The on sprite is drawn after the off sprite at nearly
        // the same spot, so once revealed it covers the off image.
        arrowSprite1.draw(batch);
        conductorSprite1.draw(batch);
        currentSprite.draw(batch);
        circuitSprite.draw(batch);
        conductorSprite2.draw(batch);
        offSprite.draw(batch);
        onSprite.draw(batch);
        arrowSprite2.draw(batch);
        batch.end();

        // The stage is drawn after the batch ends, so the card overlays the whole scene.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // One screenshot per raised flag. The flag is cleared first, so later frames do not queue
        // more captures. The capture itself is deferred through postRunnable to the render thread.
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
     * Frees every resource created in create, including each tracked texture, then empties the
     * list.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        startMusic.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }
}
