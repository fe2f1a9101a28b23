/*
 * Runs a two-sided striker-and-coin animation using libGDX and Box2D. create loads the background,
 * atlas sprites, font and sounds, builds a zero-gravity world with a left and a right striker/coin
 * pair, and starts narration; when the narration finishes, a tween timeline moves a hand sprite.
 * Each frame, render watches the hand to release each striker, steps the world and draws the scene
 * with time-gated faded trails. It then steers the bodies with forces and velocity changes, driven
 * by flags that the contact listener sets. The timer, the hand-move flags and the collision flags
 * are the state shared by the callback, the listener and render.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02;

import aurelienribon.tweenengine.Timeline;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class ForceEffect implements ApplicationListener {

    private OrthographicCamera camera;
    private World world;
    public Body strikerBodyLeft;
    public Body targetBodyLeft;
    public Body strikerBodyRight;
    public Body targetBodyRight;
    private Box2DDebugRenderer debugRenderer;
    private SpriteBatch batch;
    private Texture texture;
    private TextureAtlas atlas;
    private Sprite strickerSprite;
    private Sprite targetSprite;
    private Sprite handSprite;
    private BitmapFont font;
    private Sound pushSound;
    private boolean handFirstMove;
    private boolean handSecondMove;
    /**
     * Set when the left coin reaches the top limit. It switches the coin onto its return path and
     * makes render draw the extra trail image at (284, 476).
     */
    public boolean wallCollistion;
    /**
     * Latched by the contact listener when the left striker and coin touch, and not cleared
     * anywhere in this class. render uses it to hand motion over from the striker to the coin.
     */
    public boolean isLeftCollistion;
    public boolean isRightCollistion;
    public boolean isMidCollistion;
    public int count = 0;
    /**
     * Wall-clock milliseconds at which the hand timeline starts. render compares elapsed time
     * against it to reveal trail images; for example, the second left striker ghost appears after
     * 1600 ms.
     */
    private long timer;

    public Striker striker;
    public Target target;
    private Music bgMusic;
    /**
     * Drives the hand timeline. It is advanced by the frame delta at the top of render, and its
     * tweens are killed in dispose.
     */
    private final TweenManager tweenManager = new TweenManager();

    @Override
    public void create() {

        // Must be registered before any Tween.to on a Sprite, so the engine can read and write the
        // hand's position, rotation and opacity.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

        // The camera is sized in physics units (pixels divided by LIBGDX_TO_BOX) and centred on
        // the screen. The sprite batch replaces this projection with a pixel one in render.
        camera = new OrthographicCamera(Constant.SCREEN_WIDTH / Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT / Constant.LIBGDX_TO_BOX);
        camera.position.set(
            (Constant.SCREEN_WIDTH * 0.5f) / Constant.LIBGDX_TO_BOX,
            (Constant.SCREEN_HIGHT * 0.5f) / Constant.LIBGDX_TO_BOX, 0);

        texture = new Texture(MediaHelper.getJpgFile("t1_01_01"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        createSprite();

        debugRenderer = new Box2DDebugRenderer();

        createWorld();

        batch = new SpriteBatch();

        bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
                "cbse_g08_s02_l11_t01_sc01"));
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t01_sc01");

        loadFont();

        pushSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
                "cbse_g08_s02_l11_t01_sc01_striker_flick"));

        // Body creation uses the striker and target helpers from createWorld, and the listener is
        // attached to that world, so both calls must follow it.
        createPhysicsBodyes();
        createContactListener();

        // once the narration ends, the hand fades in and flicks both strikers
        bgMusic.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {
                // The sequence fades the hand in over 1.6 s, then runs a nested sequence. That
                // sequence makes a 0.1 s move onto the left striker, pauses 1 s, and then runs a
                // parallel step: a slide to (700, -90) with a turn to -60 degrees, both delayed
                // 0.2 s. It finishes with two pushes, each delayed 1.5 s, and a 0.9 s fade-out.
                // The moves carry the hand through the regions that render checks.
                Timeline timeline = Timeline.createSequence();
                Tween fadeIn = Tween.to(handSprite, SpriteAccessor.OPACITY, 1.6f);
                fadeIn.target(1f);
                timeline.push(fadeIn);
                timeline.beginSequence();
                Tween moveToLeftStriker = Tween.to(handSprite, SpriteAccessor.POS_XY, 0.1f);
                moveToLeftStriker.target(170, -30);
                timeline.push(moveToLeftStriker);
                timeline.pushPause(1f);
                timeline.beginParallel();

                Tween moveToRightStriker = Tween.to(handSprite, SpriteAccessor.POS_XY, 0.4f);
                moveToRightStriker.delay(0.2f);
                moveToRightStriker.target(700, -90);
                timeline.push(moveToRightStriker);
                Tween rotateHand = Tween.to(handSprite, SpriteAccessor.ROTATION, 0.4f);
                rotateHand.delay(0.2f);
                rotateHand.target(-60f);
                timeline.push(rotateHand);
                timeline.end();

                Tween pushForward = Tween.to(handSprite, SpriteAccessor.POS_XY, 0.2f);
                pushForward.delay(1.5f);
                pushForward.target(665, -50);
                timeline.push(pushForward);

                Tween pullBack = Tween.to(handSprite, SpriteAccessor.POS_XY, 0.2f);
                pullBack.delay(1.5f);
                pullBack.target(635, -80);
                timeline.push(pullBack);

                Tween fadeOut = Tween.to(handSprite, SpriteAccessor.OPACITY, 0.9f);
                fadeOut.target(0f);
                timeline.push(fadeOut);
                timeline.end();

                timeline.start(tweenManager);
                // Starting the clock together with the timeline means every trail threshold in
                // render is counted from the moment the hand begins fading in.
                timer = System.currentTimeMillis();
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void dispose() {
        batch.dispose();
        pushSound.dispose();
        tweenManager.killAll();
        bgMusic.dispose();
        texture.dispose();
        atlas.dispose();
        font.dispose();
        debugRenderer.dispose();
        world.dispose();
    }

    @Override
    public void render() {
        // Tweens advance by real frame time, while the world below advances by a fixed 1/60 s per
        // frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        count++;
        // The hand starts at y = -75 and moves to y = -30 after the 1.6 s fade-in, so it crosses
        // -70 just after 1.6 s. That crossing activates the left striker and plays the flick
        // sound, and handFirstMove keeps it to one release.
        if (handSprite.getY() > -70 && !handFirstMove) {
            strikerBodyLeft.setActive(true);
            handFirstMove = true;
            MediaHelper.playSoundWithSpeech(pushSound, "cbse_g08_s02_l11_t01_sc01_striker_flick", 0.6f);
        }

        // Fires during the push from (700, -90) to (665, -50). y passes -58 at 80 percent of the
        // way, when x is about 700 - 0.8 * 35 = 672, still above 660. handSecondMove keeps it to
        // one release.
        if (handSprite.getX() > 660 && handSprite.getY() > -58 && !handSecondMove) {
            strikerBodyRight.setActive(true);
            handSecondMove = true;
            MediaHelper.playSoundWithSpeech(pushSound, "cbse_g08_s02_l11_t01_sc01_striker_flick", 0.2f);
        }

        // Takes a fixed 1/60 s step with 8 velocity and 3 position iterations. It runs before
        // drawing, so the sprites show this frame's positions.
        world.step(1 / 60f, 8, 3);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        // The camera projection is then overwritten in place by a pixel-space ortho of
        // SCREEN_WIDTH by SCREEN_HIGHT. Everything in the batch is therefore drawn in pixels, and
        // body positions are multiplied back up by LIBGDX_TO_BOX.
        batch.setProjectionMatrix(camera.combined);
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
        batch.begin();
        batch.draw(texture, 0, 0);

        // faded trail of the left striker and coin, revealed over time
        drawWithReduceAlfa(batch, strickerSprite, 0.5f, 98, 106);
        // Ghost images appear in steps measured from timer: striker copies at 1600 and 1800 ms,
        // and coin copies from 1900 ms. The top image appears only once wallCollistion is set, and
        // the return-path copy after 3100 ms.
        if (handFirstMove) {

            if (System.currentTimeMillis() - timer > 1600) {
                drawWithReduceAlfa(batch, strickerSprite, 0.5f, 122, 154);
            }
            if (System.currentTimeMillis() - timer > 1800) {
                drawWithReduceAlfa(batch, strickerSprite, 0.5f, 148, 202);
            }

            if (System.currentTimeMillis() - timer > 1900) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 176, 252);
            }
            if (System.currentTimeMillis() - timer > 2000) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 200, 310);
            }
            if (System.currentTimeMillis() - timer > 2300) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 222, 370);
            }

            if (wallCollistion) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 284, 476);
            }
            if (System.currentTimeMillis() - timer > 3100) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 328, 400);
            }

        }

        // faded trail of the right striker and coin
        drawWithReduceAlfa(batch, strickerSprite, 0.5f, 808, 106);

        // This block is also gated on handFirstMove, but its thresholds start at 4800 ms. That is
        // near the roughly 5 s (1.6 + 0.1 + 1 + 0.6 + 1.7) at which the timeline's push reaches
        // the right striker.
        if (handFirstMove) {

            if (System.currentTimeMillis() - timer > 4800) {
                drawWithReduceAlfa(batch, strickerSprite, 0.5f, 790, 154);
            }
            if (System.currentTimeMillis() - timer > 5000) {
                drawWithReduceAlfa(batch, strickerSprite, 0.5f, 770, 202);
            }

            if (System.currentTimeMillis() - timer > 5100) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 758, 254);
            }
            if (System.currentTimeMillis() - timer > 5200) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 740, 290);
            }

            if (System.currentTimeMillis() - timer > 5500) {
                drawWithReduceAlfa(batch, targetSprite, 0.5f, 720, 325);
            }

        }
        // Labels are placed in pixel coordinates under each side's striker.
        font.draw(batch, "More force", 196, 28);
        font.draw(batch, "Less force", 666, 28);

        // Each body position is converted from physics units to pixels and offset by its radius
        // (21 for the 42-pixel striker, 15 for the 30-pixel coin), which centres the image on the
        // body. These sprites are drawn as texture regions, so the positions set in createSprite
        // play no part here.
        batch.draw(strickerSprite, strikerBodyLeft.getPosition().x * Constant.LIBGDX_TO_BOX - 21,
                strikerBodyLeft.getPosition().y *
                        Constant.LIBGDX_TO_BOX - 21, 21 / Constant.LIBGDX_TO_BOX, 21 / Constant.LIBGDX_TO_BOX, 42,
                42, 1, 1, 0);

        batch.draw(targetSprite, targetBodyLeft.getPosition().x * Constant.LIBGDX_TO_BOX - 15,
                targetBodyLeft.getPosition().y *
                        Constant.LIBGDX_TO_BOX - 15, 15 / Constant.LIBGDX_TO_BOX, 15 / Constant.LIBGDX_TO_BOX, 30,
                30, 1, 1, 0);

        batch.draw(strickerSprite, strikerBodyRight.getPosition().x * Constant.LIBGDX_TO_BOX - 21,
                strikerBodyRight.getPosition().y *
                        Constant.LIBGDX_TO_BOX - 21, 21 / Constant.LIBGDX_TO_BOX, 21 / Constant.LIBGDX_TO_BOX, 42,
                42, 1, 1, 0);

        batch.draw(targetSprite, targetBodyRight.getPosition().x * Constant.LIBGDX_TO_BOX - 15,
                targetBodyRight.getPosition().y *
                        Constant.LIBGDX_TO_BOX - 15, 15 / Constant.LIBGDX_TO_BOX, 15 / Constant.LIBGDX_TO_BOX, 30,
                30, 1, 1, 0);
        // Unlike the others, the hand is drawn through Sprite.draw, so it uses the position,
        // rotation and opacity that the timeline writes.
        handSprite.draw(batch);
        batch.end();

        // While no contact has occurred, the active left striker is pushed by a constant force of
        // (-1, -2) each frame. Once it touches the coin, it is taken out of the simulation and the
        // coin takes over with velocity (3, 6).
        if (strikerBodyLeft.isActive()) {
            if (isLeftCollistion) {
                strikerBodyLeft.setActive(false);
                targetBodyLeft.setActive(true);
                targetBodyLeft.setLinearVelocity(3, 6);
            } else {
                strikerBodyLeft.applyForce(new Vector2(-1f, -2f), strikerBodyLeft.getWorldCenter(), false);
            }
        }

        if (isLeftCollistion) {
            // The coin's bottom edge in pixels is its centre times LIBGDX_TO_BOX minus the
            // 15-pixel radius; for example, a centre at 489 pixels gives exactly 474. At 474 or
            // more, the velocity is set to (3, -6) and wallCollistion is latched.
            if (targetBodyLeft.getPosition().y * Constant.LIBGDX_TO_BOX - 15 >= 474) {
                targetBodyLeft.setLinearVelocity(3f, -6f);
                wallCollistion = true;
            } else if (wallCollistion) {
                // After the bounce, the coin is nudged by (-0.5, 1.5) every frame until its left
                // edge reaches x = 360 pixels, where it is frozen.
                if (targetBodyLeft.getPosition().x * Constant.LIBGDX_TO_BOX - 15 >= 360) {
                    targetBodyLeft.setActive(false);
                } else {
                    targetBodyLeft.applyForce(new Vector2(-0.5f, 1.5f), targetBodyLeft.getWorldCenter(), false);
                }

            }

        }

        // Mirrors the left side with the x components negated: a force of (1, -2) on the striker,
        // then a velocity of (-3, 6) on the coin.
        if (strikerBodyRight.isActive()) {
            if (isRightCollistion) {
                strikerBodyRight.setActive(false);
                targetBodyRight.setActive(true);
                targetBodyRight.setLinearVelocity(-3, 6);
            } else {
                strikerBodyRight.applyForce(new Vector2(1f, -2f), strikerBodyRight.getWorldCenter(), false);
            }
        }

        if (isRightCollistion) {
            // The right coin has no wall. The (1, -2) force reduces its upward velocity each
            // frame, and it is frozen once that velocity drops to 0.02 or below.
            if (targetBodyRight.getLinearVelocity().y <= 0.02f) {
                targetBodyRight.setActive(false);

            } else {
                targetBodyRight.applyForce(new Vector2(1f, -2f), targetBodyRight.getWorldCenter(), false);
            }
        }

        // The flag is cleared at once, so only one capture is queued per request. The capture is
        // posted to run on the render thread after this frame rather than in the middle of it.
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
     * Draws a sprite as a plain texture region at a pixel position, using the batch's colour with
     * alpha temporarily set to alfa. The previous alpha is then restored, so later draws in the
     * same batch are unaffected.
     */
    private void drawWithReduceAlfa(SpriteBatch batch, Sprite sprite, float alfa, float x, float y) {
        Color regColor = batch.getColor();
        float alfaReg = regColor.a;
        regColor.a = alfa;
        batch.setColor(regColor);
        batch.draw(sprite, x, y);
        regColor.a = alfaReg;
        batch.setColor(regColor);

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * The atlas is kept in a field because dispose releases it. Images 2, 3 and 4 of region
     * "t1_02" become the striker, coin and hand. The hand starts at (120, -75) with zero alpha and
     * stays invisible until the timeline fades it in.
     */
    private void createSprite() {
        atlas = new TextureAtlas(MediaHelper.getAssetFile(6,
                "cbse_g08_s02_l11_force-effect"));
        strickerSprite = atlas.createSprite("t1_02", 2);
        strickerSprite.setPosition(120, 72);

        targetSprite = atlas.createSprite("t1_02", 3);
        targetSprite.setPosition(190, 230);

        handSprite = atlas.createSprite("t1_02", 4);
        handSprite.setPosition(120, -75f);
        handSprite.setColor(1, 1, 1, 0);

    }

    private void createWorld() {
        // With zero gravity, bodies move only under the velocities and forces set at creation and
        // in render; sleeping is allowed. Target and Striker both build their bodies in this one
        // world.
        world = new World(new Vector2(0, 0), true);

        target = new Target(world);
        striker = new Striker(world);
    }

    /**
     * Positions are given in pixels. The third arguments 1, 2, 5 and 6 are the same numbers that
     * the contact listener compares against body user data.
     */
    private void createPhysicsBodyes() {
        strikerBodyLeft = striker.createStrikerPhysicBody(new Vector2(120, 128), Constant.STRIKER_VELOCITY_LEFT, 1);
        targetBodyLeft = target
                .createTargetPhysicsBody(new Vector2(190, 276), new Vector2(0, 0), 2);

        strikerBodyRight = striker
                .createStrikerPhysicBody(new Vector2(830, 128), Constant.STRIKER_VELOCITY_RIGHT, 5);
        targetBodyRight = target.createTargetPhysicsBody(new Vector2(770, 276), new Vector2(0, 0), 6);
    }

    @SuppressWarnings("unused")
    private void createPhysicsBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.set(120 / Constant.LIBGDX_TO_BOX, 94 / Constant.LIBGDX_TO_BOX);
        strikerBodyLeft = world.createBody(bodyDef);
        strikerBodyLeft.setUserData(1);
        strikerBodyLeft.setLinearVelocity(3, 3);

        createFixtureForStriker();

        BodyDef bodyDef1 = new BodyDef();
        bodyDef1.type = BodyType.DynamicBody;
        bodyDef1.position.set(220 / Constant.LIBGDX_TO_BOX, 172 / Constant.LIBGDX_TO_BOX);
        targetBodyLeft = world.createBody(bodyDef1);
        targetBodyLeft.setUserData(2);
        targetBodyLeft.setLinearVelocity(3, 3);
        createFixtureForTarget();

    }

    private void createFixtureForStriker() {
        CircleShape circle1 = new CircleShape();
        circle1.setRadius(21 / Constant.LIBGDX_TO_BOX);

        FixtureDef fixtureDef1 = new FixtureDef();
        fixtureDef1.shape = circle1;
        fixtureDef1.density = 0.8F;
        fixtureDef1.friction = 0.5f;
        strikerBodyLeft.createFixture(fixtureDef1);

    }

    private void createFixtureForTarget() {
        CircleShape circle1 = new CircleShape();
        circle1.setRadius(15 / Constant.LIBGDX_TO_BOX);
        FixtureDef fixtureDef1 = new FixtureDef();

        fixtureDef1.shape = circle1;
        fixtureDef1.density = 0.6F;
        fixtureDef1.friction = 0.5f;
        targetBodyLeft.createFixture(fixtureDef1);

    }

    /**
     * Generates a 22-pixel white Roboto font from the TTF with linear filtering. The generator is
     * disposed as soon as the font has been produced.
     */
    private void loadFont() {
        FileHandle fontFile = Gdx.files.internal("font/ROBOTO-REGULAR.TTF");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();
        fontParameter.size = 22;
        font = generator.generateFont(fontParameter);
        font.setColor(Color.WHITE);
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        generator.dispose();
    }

    private void createContactListener() {
        // user data 1/2 are the left striker and coin, 5/6 the right ones
        ContactListener contactListener = new ContactListener() {

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

            @Override
            public void endContact(Contact contact) {
            }

            // Only the begin event is used. A contact whose bodies carry user data 1 and 2, in
            // either fixture order, latches isLeftCollistion, and 5 and 6 latch isRightCollistion;
            // any other pair changes nothing.
            @Override
            public void beginContact(Contact contact) {

                Fixture fixtureA = contact.getFixtureA();
                Fixture fixtureB = contact.getFixtureB();

                if (fixtureA.getBody().getUserData().equals(1) && fixtureB.getBody().getUserData().equals(2)
                        || fixtureA.getBody().getUserData().equals(2)
                        && fixtureB.getBody().getUserData().equals(1)) {
                    isLeftCollistion = true;
                }

                if (fixtureA.getBody().getUserData().equals(5) && fixtureB.getBody().getUserData().equals(6)
                        || fixtureA.getBody().getUserData().equals(6)
                        && fixtureB.getBody().getUserData().equals(5)) {
                    isRightCollistion = true;
                }

            }

        };

        // The flags the listener sets during world.step are read later in that same render call,
        // after drawing.
        world.setContactListener(contactListener);
    }

}
