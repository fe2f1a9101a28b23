/*
 * Runs an interactive balloon-and-pump scene in which temperature and pump presses inflate a
 * balloon until it bursts, with small Box2D particles bouncing inside its outline. create builds
 * cameras, sprites, buttons, the physics world, the balloon body and the first five particles,
 * then starts the intro music; the buttons only receive input once that music finishes. Button
 * listeners and tween callbacks share the counters, readings, velocity and balloon fixtures, and
 * each rebuilds the balloon's fixtures from the editor file at the sprite's current scale. render
 * advances tweens, steps physics and draws everything; reset restores the starting state after a
 * burst.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t01.sc08;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import gdxutils.PhysicsBodyLoader;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * A libGDX application listener whose create, render and dispose methods are called by the
 * framework; stage input and tween callbacks are both driven from render, so the shared fields
 * below are only touched on the render thread.
 */
public class AirExertsPressure1 extends ApplicationAdapter {
    private SpriteBatch batch;
    private BitmapFont bitmapFontRegular18, bitmapFontBold16;
    private ShapeRenderer shapeRenderer;
    private Color bgColor;
    private Box2DDebugRenderer debugRenderer;
    /**
     * orthoCamera spans 24 by 13.5 world units, which is the 960 by 540 stage in pixels divided by
     * 40, matching the 0.025 pixel-to-meter factor used for bodies.
     */
    private OrthographicCamera orthoCamera, stageCamera;
    public FixtureDef fd;

    private Sprite massASprite, ballonSprite, ruptureBallonSprite, pressHandleSprite, pumpSprite, bottamSprite, needleSprite, ballSprite, tempBarSprite;
    /**
     * Holds every particle body created through createPhysicsBodyes; render draws each one and
     * reset destroys them all before clearing the array.
     */
    private Array<Body> particleBodyArray;
    private Body ballonBody;
    public Stage stage;
    private Sound ballonBurstSound;
    private Music introMusic;
    private Button pressBtn, tempBtn;
    public PhysicsBodyLoader loader;
    /**
     * Every timeline in this class starts on this manager, and render updates it, so tween
     * callbacks run inside render before the physics step.
     */
    private final TweenManager tweenManager = new TweenManager();
    private World world;
    /**
     * Collects each texture made by loadTexture so dispose can free them.
     */
    private final Array<Texture> textures = new Array<Texture>();
    public TextButton resetTextButton;
    private int currentIndex = 0;
    /**
     * tempCount runs from 1 to 3 and pressCount starts at 1 and is incremented before each pump
     * tween; together they select the balloon stage in startHandleTween and the burst limit in
     * scaleBallon.
     */
    private int tempCount = 1, pressCount = 1;
    /**
     * Pixel widths of the red fill drawn over the two 225-pixel grey bars in drawBg.
     */
    private float tempReading = 75f, pressReading = 25f;
    /**
     * BALL_RADIUS_A is passed as the radius of new particles and used as the drawn width and
     * height of each ball in pixels.
     */
    public static float BALL_RADIUS_A = 9f, BALL_RADIUS_B = 9f;


    /**
     * Shared particle velocity: rolled in create and reset, doubled on each temperature step, and
     * applied to all particles on temperature and pump presses.
     */
    private Vector2 velocity = new Vector2(0f, 0f);


    /**
     * Creates the static balloon body, placing it by the sprite's size converted to meters with
     * 0.025, and loads the "air2" outline fixtures. The world and ballonSprite must already exist.
     */
    private void createBallonBody() {
        loader = new PhysicsBodyLoader(Gdx.files.internal("libgdx-editor/air2.json"));
        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        fd = new FixtureDef();
        fd.density = 1;
        fd.friction = 0.1f;
        fd.restitution = 0.1f;
        ballonBody = world.createBody(bdef);

        ballonBody.setTransform((ballonSprite.getWidth() + 10) * 0.025f, (ballonSprite.getHeight() + 110) * 0.025f, 0);

        // The 0.15 factor matches the initial sprite scale set in create, so the outline starts at
        // the same size as the drawn balloon.
        loader.loadBody(ballonBody, "air2", fd, ballonSprite.getWidth() * 0.15f * 0.025f);
    }

    /**
     * Delegates body creation to Particle and records the body so it is drawn each frame and
     * destroyed by reset.
     */
    private void createPhysicsBodyes(float iMass, float iRadious, float iPosX, float iPosY, Vector2 vel, int colorNo) {
        Particle particle = new Particle(world);
        particleBodyArray.add(particle.createStrikerPhysicBody(iPosX, iPosY, iMass, iRadious, vel, colorNo));
    }

    private void createWorld() {
        // Zero gravity means particles move only by their set velocity and collisions; the true
        // flag lets resting bodies sleep.
        world = new World(new Vector2(0f, 0f), true);
    }

    /**
     * Draws the header and the two reading bars in stage pixel coordinates; blending is enabled so
     * the translucent shadow lines darken what lies beneath them.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(stageCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        //header
        shapeRenderer.setColor(Color.valueOf("7C4DFF"));
        // The header band fills y 491 to 540 at the top of the 540-pixel screen, with two thin
        // dark lines just below it as a shadow.
        shapeRenderer.rect(0, 491, 960, 49);
        shapeRenderer.setColor(0, 0, 0, 0.45f);
        shapeRenderer.rect(0, 490, 960, 1);
        shapeRenderer.setColor(0, 0, 0, 0.3f);
        shapeRenderer.rect(0, 489, 960, 1);

        //bars
        shapeRenderer.setColor(Color.valueOf("a7a7a7"));
        // Grey tracks are 225 pixels wide and the red fill width is the reading, so pressReading
        // 125 fills 125 of 225 pixels.
        shapeRenderer.rect(11, 107, 225, 20);
        shapeRenderer.rect(724, 107, 225, 20);

        shapeRenderer.setColor(Color.valueOf("ff3d00"));
        shapeRenderer.rect(11, 107, tempReading, 20);
        shapeRenderer.rect(724, 107, pressReading, 20);
        shapeRenderer.end();
    }

    /**
     * Builds an 18-pixel regular font and a 16-pixel bold font from two FreeType generators; the
     * same parameter object is reused, so its size is set again before each generateFont call.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size = 16;
        bitmapFontBold16 = generator1.generateFont(parameter);
        bitmapFontBold16.setColor(Color.valueOf("37474f"));
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator1, generator);
    }

    /**
     * Loads a PNG through MediaHelper with linear filtering and records it in textures so dispose
     * releases it.
     */
    private Texture loadTexture(final String file) {
        final Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Restores the starting scene after a burst: destroys every particle body before clearing the
     * array, resets sprites, counters and readings, re-activates the balloon body deactivated on
     * burst, re-enables both buttons and rolls a new velocity. The sprite scale is set to 0.15
     * before the fixtures are rebuilt because loadBody reads getScaleX.
     */
    private void reset() {
        for (Body particleBody : particleBodyArray) {
            if (particleBody != null) {
                world.destroyBody(particleBody);
            }
        }

        needleSprite.setRotation(-50f);
        ballonSprite.setAlpha(1);
        ballonSprite.setScale(0.15f);
        ruptureBallonSprite.setAlpha(0f);

        tempBarSprite.setScale(1, 0.33f);

        currentIndex = 0;
        tempCount = 1;
        pressCount = 1;
        tempReading = 75f;
        pressReading = 25f;

        particleBodyArray.clear();
        ballonBody.setActive(true);
        tempBtn.setDisabled(false);
        tempBtn.setTouchable(Touchable.enabled);
        pressBtn.setDisabled(false);
        pressBtn.setTouchable(Touchable.enabled);
        // MathUtils.random with int arguments returns an int from -1 to 3 inclusive on each axis,
        // so a component can be zero.
        velocity.x = MathUtils.random(-1, 3);
        velocity.y = MathUtils.random(-1, 3);


        BALL_RADIUS_A = 9.0f;
        for (int i = 0; i < ballonBody.getFixtureList().size; i++) {
            ballonBody.destroyFixture(ballonBody.getFixtureList().get(i));
        }

        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
        // Rebuilds the outline at width times scale times 0.025, which after reset is the same
        // 0.15 scale used in createBallonBody.
        loader.loadBody(ballonBody, "air2", fd, ballonSprite.getWidth() * ballonSprite.getScaleX() * 0.025f);
        // Recreates the same five starting particles that create spawns.
        createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 329f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 290f, 324f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 292f, 326f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 294f, 325f, velocity, 1);


    }

    /**
     * Tweens the balloon sprite toward scaleToX over 0.5 seconds through ViewHelper; when the
     * timeline completes, the callback rebuilds the fixtures at the sprite's scale, sets the pump
     * button state, and handles the burst if isBallonRapture is set.
     */
    private void scaleBallon(float scaleToX, final boolean isBallonRapture, float rotAngle) {
        final TweenCallback safeRemoval = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                for (int i = 0; i < ballonBody.getFixtureList().size; i++) {
                    ballonBody.destroyFixture(ballonBody.getFixtureList().get(i));
                }

                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                loader.loadBody(ballonBody, "air2", fd, ballonSprite.getWidth() * ballonSprite.getScaleX() * 0.025f);
                // The pressCount limits 5, 4 and 3 for temperatures 1, 2 and 3 are exactly the
                // presses that burst the balloon in startHandleTween, so the pump stays disabled
                // after a burst and is re-enabled otherwise.
                if ((tempCount == 1 && pressCount >= 5) || (tempCount == 2 && pressCount >= 4) || (tempCount == 3 && pressCount >= 3)) {
                    pressBtn.setDisabled(true);
                    pressBtn.setTouchable(Touchable.disabled);
                } else {
                    pressBtn.setDisabled(false);
                    pressBtn.setTouchable(Touchable.enabled);
                }
                // On burst the intact sprite is hidden, the ruptured one shown, and the body
                // deactivated so particles no longer collide with the outline; the Reset button
                // then becomes the only way forward.
                if (isBallonRapture) {
                    Gdx.input.vibrate(200);
                    MediaHelper.playSoundWithSpeech(ballonBurstSound, "cbse_g07_s02_l08_bursting_balloon", 0f);
                    ballonSprite.setAlpha(0f);
                    ruptureBallonSprite.setAlpha(1f);
                    ballonBody.setActive(false);
                    resetTextButton.setVisible(true);
                }
            }
        };
        Timeline tlmne = Timeline.createParallel();
        ViewHelper.tweenSprite(ballonSprite, 3, 0.5f, scaleToX, scaleToX, tlmne);
        // The tween engine fires a callback on completion by default, so the fixtures change only
        // after the scale animation ends.
        tlmne.setCallback(safeRemoval);
        tlmne.start(tweenManager);
    }

    /**
     * Animates the pump handle, then maps tempCount and pressCount to a balloon scale, a pressure
     * reading and a burst flag, calls scaleBallon, and adds eight particles.
     */
    private void startHandleTween() {
        final TweenCallback safeRemoval = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // With tempCount 1, pressCount 2, 3, 4 and 5 give scales 0.2, 0.45, 0.6 and 0.75
                // and readings 75, 125, 175 and 225, with the burst at 0.75.
                if (tempCount == 1) {
                    currentIndex = pressCount;
                    if (pressCount == 2) {
                        pressReading = 75f;
                        scaleBallon(0.2f, false, -50f);
                    } else if (pressCount == 3) {
                        pressReading = 125f;
                        scaleBallon(0.45f, false, -90f);
                    } else if (pressCount == 4) {
                        pressReading = 175f;
                        scaleBallon(0.6f, false, -130f);
                    } else if (pressCount == 5) {
                        pressReading = 225f;
                        scaleBallon(0.75f, true, -180f);
                    } else {
                        pressReading = 225f;
                        scaleBallon(1f, true, -180f);
                    }

                } else if (tempCount == 2) {
                    if (pressCount == 2) {
                        currentIndex = 3;
                        pressReading = 75f;
                        scaleBallon(0.45f, false, -50f);
                    } else if (pressCount == 3) {
                        currentIndex = 4;
                        pressReading = 125f;
                        scaleBallon(0.6f, false, -90f);
                    } else if (pressCount == 4) {
                        currentIndex = 5;
                        pressReading = 175f;
                        scaleBallon(0.75f, true, -130f);
                    } else {
                        currentIndex = 5;
                        pressReading = 175f;
                        scaleBallon(0.75f, true, -130f);
                    }
                } else {
                    if (pressCount == 2) {
                        currentIndex = 4;
                        pressReading = 75f;
                        scaleBallon(0.6f, false, -50f);
                    } else {
                        currentIndex = 5;
                        pressReading = 125f;
                        scaleBallon(0.75f, true, -90f);
                    }
                }
                // Each pump adds eight particles at the same point, so the count grows by eight
                // per press.
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);
                createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 326f, velocity, 1);

            }
        };

        Timeline tlmne = Timeline.createParallel();
        // The sequence moves the handle to x 732 over 1 second and back to x 567, its starting
        // position, over 1.5 seconds; the callback fires only after both finish.
        tlmne.beginSequence();
        ViewHelper.tweenSprite(pressHandleSprite, 1, 1f, 732, 295, tlmne);
        ViewHelper.tweenSprite(pressHandleSprite, 1, 1.5f, 567, 295, tlmne);
        tlmne.setCallback(safeRemoval);
        tlmne.start(tweenManager);
    }

    //<editor-fold desc="Ocerrided methods by libgdx">
    @Override
    public void create() {
        // Centers the physics camera so world coordinates run from 0 to 24 by 0 to 13.5 meters.
        orthoCamera = new OrthographicCamera(24, 13.5f);
        orthoCamera.position.set(12f, 6.75f, 0);
        orthoCamera.update();

        // Accessors are registered before any Tween or Timeline targets an Actor or Sprite.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

        // stageCamera works in 960 by 540 pixels centered on the screen, the space drawBg uses.
        stageCamera = new OrthographicCamera(960, 540);
        stageCamera.position.set(960 / 2, 540 / 2, 0);
        stageCamera.update();

        debugRenderer = new Box2DDebugRenderer();
        bgColor = Color.valueOf("bdbdbd");
        shapeRenderer = new ShapeRenderer();
        loadFont();

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), stageCamera);

        particleBodyArray = new Array<Body>();

        Sprite massA = new Sprite(loadTexture("t2_01_a05"));
        massASprite = new Sprite(massA);
        massASprite.setPosition(50, 180);


        ballonSprite = new Sprite(loadTexture("t2_01_a13"));
        ballonSprite.setPosition(10, 218);
        EditTextUtil.setSpriteOrigin(ballonSprite, 2, ballonSprite, ballonSprite.getWidth());
        ballonSprite.setScale(0.15f);

        ruptureBallonSprite = new Sprite(loadTexture("t2_01_a10"));
        ruptureBallonSprite.setPosition(274, 230);
        ruptureBallonSprite.setAlpha(0f);

        pressHandleSprite = new Sprite(loadTexture("t2_01_a03"));
        pressHandleSprite.setPosition(567, 295);

        bottamSprite = new Sprite(loadTexture("t2_01_a01"));

        pumpSprite = new Sprite(loadTexture("t2_01_a02"));
        pumpSprite.setPosition(304, 98);

        needleSprite = new Sprite(TextureFactory.createColorTexture(22, 4, Color.valueOf("ff0000"), 1));
        needleSprite.setPosition(748, 57);
        EditTextUtil.setSpriteOrigin(needleSprite, 2, needleSprite, needleSprite.getWidth());
        needleSprite.setRotation(-50f);

        tempBarSprite = new Sprite(TextureFactory.createColorTexture(4, 20, Color.valueOf("ff0000"), 1));
        tempBarSprite.setPosition(60, 54);
        tempBarSprite.setOrigin(0, tempBarSprite.getWidth() / 2);
        // The temperature bar starts squashed to a third of its height; reset restores this 0.33
        // scale.
        tempBarSprite.setScale(1, 0.33f);

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.down = new SpriteDrawable(new Sprite(loadTexture("t2_01_a12")));
        textButtonStyle.up = new SpriteDrawable(new Sprite(loadTexture("t2_01_a11")));
        textButtonStyle.font = bitmapFontRegular18;
        textButtonStyle.fontColor = Color.BLACK;
        textButtonStyle.downFontColor = Color.WHITE;
        resetTextButton = new TextButton("Reset", textButtonStyle);
        // Centers the Reset button horizontally: 480 minus half its width.
        resetTextButton.setPosition((960 / 2) - (resetTextButton.getWidth() / 2), 56);
        resetTextButton.setVisible(false);

        ballSprite = new Sprite(loadTexture("t2_01_a04"));
        ballSprite.setOrigin(ballSprite.getWidth() / 2, ballSprite.getHeight() / 2);

        // Both buttons share this style, so the disabled drawable shows on whichever button
        // setDisabled(true) is applied to.
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(new SpriteDrawable(new Sprite(loadTexture("t2_01_a14"))),
                new SpriteDrawable(new Sprite(loadTexture("t2_01_a15"))), new SpriteDrawable(new Sprite(loadTexture("t2_01_a14"))));
        buttonStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("t2_01_a16")));

        tempBtn = new Button(buttonStyle);
        tempBtn.setPosition(143, 7);
        tempBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Each temperature step grows the balloon by 0.025, so scale goes 0.15, 0.175, 0.2
                // at most, and the reading goes 150 then 225 when tempCount reaches 3 and the
                // button locks.
                ballonSprite.setScale(ballonSprite.getScaleX() + 0.025f);
                tempCount++;
                currentIndex++;
                tempReading = 150f;
                if (tempCount >= 3) {
                    tempBtn.setDisabled(true);
                    tempBtn.setTouchable(Touchable.disabled);
                    tempReading = 225f;
                }
                for (int i = 0; i < ballonBody.getFixtureList().size; i++) {
                    ballonBody.destroyFixture(ballonBody.getFixtureList().get(i));
                }

                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                ballonBody.destroyFixture(ballonBody.getFixtureList().get(0));
                // Rebuilds the outline at the enlarged scale so collisions follow the bigger
                // sprite.
                loader.loadBody(ballonBody, "air2", fd, ballonSprite.getWidth() * ballonSprite.getScaleX() * 0.025f);
                // Doubling per step, e.g. (2, -1) becomes (4, -2) then (8, -4); existing particles
                // get the new velocity immediately.
                velocity.x = velocity.x * 2f;
                velocity.y = velocity.y * 2f;
                for (Body particleBody : particleBodyArray) {
                    particleBody.setLinearVelocity(velocity);
                }
            }
        });
        pressBtn = new Button(buttonStyle);
        pressBtn.setPosition(853, 7);
        pressBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The first pump locks the temperature for the rest of the run, and the pump
                // itself stays disabled until scaleBallon's callback decides whether more pumping
                // is allowed.
                tempBtn.setDisabled(true);
                tempBtn.setTouchable(Touchable.disabled);
                pressCount++;
                startHandleTween();
                pressBtn.setDisabled(true);
                pressBtn.setTouchable(Touchable.disabled);
                for (Body particleBody : particleBodyArray) {
                    particleBody.setLinearVelocity(velocity);
                }
            }
        });
        resetTextButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Hides the Reset button before reset, since it reappears only on the next burst.
                resetTextButton.setVisible(false);
                reset();
            }
        });
        stage.addActor(tempBtn);
        stage.addActor(pressBtn);
        stage.addActor(resetTextButton);

        // The world must exist before the balloon body and particles are created, and ballonSprite
        // must already be sized for createBallonBody.
        createWorld();
        createBallonBody();

        velocity.x = MathUtils.random(-1, 3);
        velocity.y = MathUtils.random(-1, 3);


        BALL_RADIUS_A = 9.0f;
        // Spawns five particles close together at the same velocity near the balloon.
        createPhysicsBodyes(1, 9f, 296f, 326f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 296f, 329f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 290f, 324f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 292f, 326f, velocity, 1);
        createPhysicsBodyes(1, BALL_RADIUS_A, 294f, 325f, velocity, 1);

        ballonBurstSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l08_bursting_balloon"));
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l08_9"));
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l08_9");
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // The stage becomes the input processor only when the intro music completes, so no
                // button responds before then.
                Gdx.input.setInputProcessor(stage);
            }
        });
        // Stops the intro music when the screen is destroyed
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
        // Tweens update first, so callbacks that rebuild fixtures or add bodies run before the
        // world steps; the step uses a fixed 1/60 second with 8 velocity and 3 position
        // iterations, whatever the frame time.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        world.step(1 / 60f, 8, 3);
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);
        // setToOrtho2D overwrites the orthoCamera matrix just set, so the batch draws in 960 by
        // 540 pixel coordinates.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 960, 540);
        drawBg();
        batch.begin();
        bitmapFontRegular18.draw(batch, "Air Exerts Pressure", 0, 520, 960, Align.center, false);
        ballonSprite.draw(batch);
        ruptureBallonSprite.draw(batch);
        pressHandleSprite.draw(batch);
        pumpSprite.draw(batch);
        bottamSprite.draw(batch);
        needleSprite.draw(batch);
        tempBarSprite.draw(batch);
        bitmapFontBold16.draw(batch, "Temperature", 13, 23);
        bitmapFontBold16.draw(batch, "Air pressure", 725, 23);

        for (Body particleBody : particleBodyArray) {
            // Body positions in meters are multiplied by 40 and shifted by half the size to center
            // the ball, e.g. a body at (7.4, 8.15) draws a 9 by 9 ball at (291.5, 321.5), rotated
            // about its center by the body angle in degrees.
            batch.draw(ballSprite, particleBody.getPosition().x * 40 - BALL_RADIUS_A * 0.5f, particleBody.getPosition().y * 40 - BALL_RADIUS_A * 0.5f,
                    BALL_RADIUS_A * 0.5f, BALL_RADIUS_A * 0.5f, BALL_RADIUS_A, BALL_RADIUS_A, 1, 1, (particleBody.getAngle() * MathUtils.radiansToDegrees));
        }

        batch.end();
        // The stage draws after batch.end so the buttons appear over the scene.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        if (MediaHelper.loadingFlag) {
            // The flag is cleared before posting, so each request produces one screen capture,
            // taken in a later run of the loop.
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
        // Releases the renderers, world, fonts, audio and each texture loaded through loadTexture.
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        debugRenderer.dispose();
        world.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold16.dispose();
        introMusic.dispose();
        ballonBurstSound.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }

    //</editor-fold>

}
