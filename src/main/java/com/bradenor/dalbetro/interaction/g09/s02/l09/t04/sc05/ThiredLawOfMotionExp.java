/*
 * Shows a 960 by 540 screen with four picture buttons. Tapping a button selects an example: render
 * draws that example's center image and fades in its caption while the other captions fade out.
 * create builds the fonts, textures, labels, buttons and header bar, then starts intro music;
 * input reaches the stage only when that music ends, so the buttons do nothing until then. Each
 * button's touchUp writes currentIndex and calls startFireTween, and render reads currentIndex to
 * pick which sprite to draw and draws all four labels with their current tweened colors. Every
 * texture made through loadTexture is kept in loadedTextures so dispose can free it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc05;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;

import androidx.recyclerview.widget.StyleHelper;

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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * A libGDX application lifecycle: create runs once, render runs every frame and dispose runs at
 * shutdown. The fields below are all set up in create.
 */
public class ThiredLawOfMotionExp extends ApplicationAdapter {
    public Stage stage;

    private BitmapFont bitmapFontBold18;
    private BitmapFont bitmapFontRegular18;
    private Music introMusic;

    private OrthographicCamera orthoCamera;
    private Color bgColor;
    private SpriteBatch batch;

    private TweenManager tweenManager;

    /**
     * centerSprite1 to centerSprite4 are picked in render by currentIndex values 1 to 4.
     */
    private Sprite centerSprite, centerSprite1, centerSprite2, centerSprite3, centerSprite4;

    /**
     * These labels are not added to the stage, so render draws them directly with the batch.
     * Whether each is seen comes from the values startFireTween animates, and each label starts at
     * alpha 0.
     */
    private Label firstLabel, secondLabel, thiredLabel, fourthLabel;

    /**
     * Stays 0 until the first tap, so no center sprite is drawn before then; each button sets it
     * to its own number from 1 to 4.
     */
    private int currentIndex;

    /**
     * Holds every texture created by loadTexture so dispose can release them together.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();


    /**
     * Builds a 960 by 50 group with a solid bar raised 2 units and a title label filling the whole
     * box. It also adds a 16-tall image at y = -14, which spans -14 to 2 and so hangs just below
     * the group's bottom edge. The caller positions the group: create puts it at y = 490, so its
     * 50-unit height reaches the 540 top edge.
     */
    private Group getHeaderBar(Color imageColor, Texture texture, Label.LabelStyle labelStyle, String headerTitle) {
        Group headerGroup = UiHelper.newGroup(960, 50);

        Image headerBarImage = new Image(TextureFactory.createColorTexture(960, 50, imageColor, 1.0f));
        headerGroup.addActor(headerBarImage);
        headerBarImage.setPosition(0, 2);

        Label headerTitleLabel = new Label(headerTitle, labelStyle);
        headerTitleLabel.setBounds(0, 0, 960, 50);

        Actor foldImage = DrawHelper.createImageWithLabel(headerTitleLabel, 1, headerGroup, headerTitleLabel, texture);
        foldImage.setSize(960, 16);
        foldImage.setPosition(0, -14);
        headerGroup.addActor(foldImage);

        return headerGroup;
    }

    /**
     * Generates both 18 px fonts in white from the bundled Roboto files. The same parameter object
     * is reused, so its size must be set before each generateFont call. Linear filtering smooths
     * the glyph textures when they are scaled.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

        parameter.size = 18;
        bitmapFontBold18 = generator.generateFont(parameter);
        bitmapFontBold18.setColor(Color.WHITE);
        bitmapFontBold18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator regularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size = 18;
        bitmapFontRegular18 = regularGenerator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator, regularGenerator);
    }

    /**
     * Loads a PNG by asset name through MediaHelper, applies linear filtering and records the
     * texture in loadedTextures. dispose frees it later, so callers leave its release to dispose.
     */
    private Texture loadTexture(String fileName) {
        Texture texture = new Texture(MediaHelper.getPngFile(fileName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadedTextures.add(texture);
        return texture;
    }

    /**
     * Switches the visible caption. killAll first stops any running transition, and also any
     * header tween still pending, so a quick second tap cannot leave two tweens driving one label.
     * The sequence fades all four labels to 0 in parallel for 0.2 s, then drives targetLabel to
     * 1.0 over 0.3 s, so a switch takes 0.5 s. targetLabel is one of the four, so it is also
     * driven to 0 before it rises.
     */
    private void startFireTween(Label targetLabel) {
        tweenManager.killAll();

        Timeline timelineFirst = Timeline.createSequence();
        timelineFirst.beginParallel();
        Tween fadeFirst = Tween.to(firstLabel, 5, 0.2f);
        fadeFirst.target(0.0f);
        timelineFirst.push(fadeFirst);
        Tween fadeSecond = Tween.to(secondLabel, 5, 0.2f);
        fadeSecond.target(0.0f);
        timelineFirst.push(fadeSecond);
        Tween fadeThired = Tween.to(thiredLabel, 5, 0.2f);
        fadeThired.target(0.0f);
        timelineFirst.push(fadeThired);
        Tween fadeFourth = Tween.to(fourthLabel, 5, 0.2f);
        fadeFourth.target(0.0f);
        timelineFirst.push(fadeFourth);
        timelineFirst.end();
        Tween showTarget = Tween.to(targetLabel, 5, 0.3f);
        showTarget.target(1.0f);
        timelineFirst.push(showTarget);
        timelineFirst.start(tweenManager);
    }

    /**
     * Starts after a 4 s delay on the shared tweenManager, so it advances only through the update
     * call in render.
     */
    private void startHeaderTween(Group headerBar) {
        Timeline timelineHeader = Timeline.createParallel();
        timelineHeader.delay(4.0f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, 0.5f, 0, 600f, timelineHeader);
        timelineHeader.start(tweenManager);
    }

    /**
     * Order matters here. The accessors must be registered before any Tween.to on these types, and
     * loadFont must run before the label styles that use its fonts.
     */
    @Override
    public void create() {

        // A 960 by 540 view centered at (480, 270) maps world coordinates 0..960 by 0..540 onto
        // the screen; every position below assumes this range.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();

        tweenManager = new TweenManager();
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());

        bgColor = Color.valueOf("f5e4fd");
        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        loadFont();

        Label.LabelStyle characterStyle = new Label.LabelStyle(bitmapFontBold18, Color.WHITE);

        centerSprite1 = new Sprite(loadTexture("t2_03_b06"));
        // Centers the sprite vertically with y = 270 minus half its height, so a 200-tall image
        // sits at y = 170. The same formula repeats for each center sprite.
        centerSprite1.setPosition(DrawHelper.spriteWidthOffset(centerSprite1, 2, 960 / 2), 540 / 2 - centerSprite1.getHeight() / 2);

        centerSprite2 = new Sprite(loadTexture("t2_03_b07"));
        centerSprite2.setPosition(DrawHelper.spriteWidthOffset(centerSprite2, 2, 960 / 2), 540 / 2 - centerSprite2.getHeight() / 2);

        centerSprite3 = new Sprite(loadTexture("t2_03_b08"));
        centerSprite3.setPosition(DrawHelper.spriteWidthOffset(centerSprite3, 2, 960 / 2), 540 / 2 - centerSprite3.getHeight() / 2);

        centerSprite4 = new Sprite(loadTexture("t2_03_b09"));
        centerSprite4.setPosition(DrawHelper.spriteWidthOffset(centerSprite4, 2, 960 / 2), 540 / 2 - centerSprite4.getHeight() / 2);


        centerSprite = new Sprite(loadTexture("t2_03_b05"));
        centerSprite.setPosition(DrawHelper.spriteWidthOffset(centerSprite, 2, 960 / 2), 540 / 2 - centerSprite.getHeight() / 2);

        // This stage image shows the b05 picture in the center before any tap. The batch pass in
        // render draws the chosen sprite over it.
        Image sprite = new Image(loadTexture("t2_03_b05"));
        sprite.setPosition(SpriteHelper.imageWidthOffset2(sprite, 2, 960 / 2), 540 / 2 - sprite.getHeight() / 2);


        firstLabel = new Label("The oar moves the water \nforwards. The water in turn \nmoves the boat backwards \nwith equal force.", characterStyle);
        // All four labels share one 277 by 277 box at x = 380, with y taken from centerSprite1's
        // height. They overlap exactly, so only their tweened values decide which one is seen.
        firstLabel.setBounds(380, 540 / 2 - centerSprite1.getHeight() / 2, 277, 277);
        firstLabel.setAlignment(Align.left);
        firstLabel.getColor().a = 0.0f;

        secondLabel = new Label("The man applies force to \npull the rope attached to \nthe spring balance and the \nspring balance shows the \nforce that it applies in \nreaction to that pull.", characterStyle);
        secondLabel.setBounds(380, 540 / 2 - centerSprite1.getHeight() / 2, 277, 277);
        secondLabel.setAlignment(Align.left);
        secondLabel.getColor().a = 0.0f;

        thiredLabel = new Label("The gas released by \nburning of fuel moves \ndownwards and pushes \nthe rocket upwards with \nequal force.", characterStyle);
        thiredLabel.setBounds(380, 540 / 2 - centerSprite1.getHeight() / 2, 277, 277);
        thiredLabel.setAlignment(Align.left);
        thiredLabel.getColor().a = 0.0f;

        fourthLabel = new Label("The swimmer pushes \nthe water backwards \nand the water pushes \nhim forwards with equal \nforce.", characterStyle);
        fourthLabel.setBounds(380, 540 / 2 - centerSprite1.getHeight() / 2, 277, 277);
        fourthLabel.setAlignment(Align.left);
        fourthLabel.getColor().a = 0.0f;


        // Button takes up, down and checked drawables in that order, so the a, b and c images are
        // those three states.
        final Button b1 = new Button(new SpriteDrawable(new Sprite(loadTexture("t2_03_b01a"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b01b"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b01c"))));
        b1.setPosition(90, 286);

        final Button b2 = new Button(new SpriteDrawable(new Sprite(loadTexture("t2_03_b02a"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b02b"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b02c"))));
        b2.setPosition(490, 286);

        final Button b3 = new Button(new SpriteDrawable(new Sprite(loadTexture("t2_03_b03a"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b03b"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b03c"))));
        b3.setPosition(90, 46);

        final Button b4 = new Button(new SpriteDrawable(new Sprite(loadTexture("t2_03_b04a"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b04b"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_03_b04c"))));
        b4.setPosition(490, 46);

        // ButtonGroup keeps at most one button checked, so checking one unchecks the previous one;
        // uncheckAll starts with none checked.
        final ButtonGroup trueFalseButtons = new ButtonGroup();
        trueFalseButtons.add(b1, b2, b3, b4);
        trueFalseButtons.uncheckAll();

        b1.addListener(new InputListener() {
            // Returning true claims the touch, which scene2d requires before it delivers the
            // matching touchUp below.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            // Disabling the chosen button stops a repeat tap from restarting its own transition,
            // and re-enabling the other three undoes the previous choice. The other buttons repeat
            // this pattern with their own index and label.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                currentIndex = 1;
                b1.setTouchable(Touchable.disabled);
                b2.setTouchable(Touchable.enabled);
                b3.setTouchable(Touchable.enabled);
                b4.setTouchable(Touchable.enabled);

                startFireTween(firstLabel);
            }
        });

        b2.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                currentIndex = 2;
                b1.setTouchable(Touchable.enabled);
                b2.setTouchable(Touchable.disabled);
                b3.setTouchable(Touchable.enabled);
                b4.setTouchable(Touchable.enabled);

                startFireTween(secondLabel);
            }
        });

        b3.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                currentIndex = 3;
                b1.setTouchable(Touchable.enabled);
                b2.setTouchable(Touchable.enabled);
                b3.setTouchable(Touchable.disabled);
                b4.setTouchable(Touchable.enabled);

                startFireTween(thiredLabel);
            }
        });

        b4.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                currentIndex = 4;
                b1.setTouchable(Touchable.enabled);
                b2.setTouchable(Touchable.enabled);
                b3.setTouchable(Touchable.enabled);
                b4.setTouchable(Touchable.disabled);

                startFireTween(fourthLabel);
            }
        });


        // The same name is used both to load the music file and to start playback.
        String paramMusic = "cbse_g09_s02_l09_t2_03_b";
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, paramMusic));
        MediaHelper.playBackgroundMusic(introMusic, paramMusic);
        // This is the only place in this class that sets the input processor, so taps are ignored
        // until the intro music finishes.
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        stage.addActor(b1);
        stage.addActor(b2);
        stage.addActor(b3);
        stage.addActor(b4);
        stage.addActor(sprite);

        Label.LabelStyle headerTitleStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        // Builds the title bar with its own color and its own fold texture, then places it at the
        // top of the 540-high world.
        Group headerBar = getHeaderBar(Color.valueOf("c2185b"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), headerTitleStyle, "More Examples of Equal and Opposite Forces");
        headerBar.setPosition(0, 490);
        stage.addActor(headerBar);

        startHeaderTween(headerBar);

        // When the hosting screen is destroyed, the music is stopped and the shared player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                introMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {
        // Tweens advance before anything is drawn, so this frame shows the current label values.
        tweenManager.update(Gdx.app.getGraphics().getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The projection is reset every frame so the batch always draws in orthoCamera's 960 by
        // 540 world.
        batch.setProjectionMatrix(orthoCamera.combined);

        // The stage draws before act, so its actors show the state left by the previous act. The
        // batch pass after it draws on top of the buttons, image and header.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        batch.begin();

        // currentIndex 0 matches no branch, so nothing extra is drawn before the first tap.
        if (currentIndex == 1) {
            centerSprite1.draw(batch);
        } else if (currentIndex == 2) {
            centerSprite2.draw(batch);
        } else if (currentIndex == 3) {
            centerSprite3.draw(batch);
        } else if (currentIndex == 4) {
            centerSprite4.draw(batch);
        }

        // All four labels are drawn every frame, and those at alpha 0 are invisible. A parentAlpha
        // of 1.0 leaves each label's own alpha in control.
        firstLabel.draw(batch, 1.0f);
        secondLabel.draw(batch, 1.0f);
        thiredLabel.draw(batch, 1.0f);
        fourthLabel.draw(batch, 1.0f);

        batch.end();

        // The flag is cleared before the capture is queued, so one request posts exactly one
        // capture. postRunnable runs it on the render thread before the next frame.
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

    @Override
    public void dispose() {
        // Music, batch, stage and fonts are released first, then every texture recorded by
        // loadTexture.
        introMusic.dispose();
        batch.dispose();
        stage.dispose();
        bitmapFontBold18.dispose();
        bitmapFontRegular18.dispose();
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
        // Clearing the list after the loop stops a later pass over loadedTextures from reaching
        // freed textures.
        loadedTextures.clear();
    }

}
