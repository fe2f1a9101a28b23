/*
 * Runs a libGDX screen with four motion demos (rolling ball, accelerating car, robot whose battery
 * dies, sprinting athlete), each chosen by a button on the right panel. A button handler kills
 * running tweens, sets btnId and velocity, moves the graph sprites back below the screen, and
 * starts a timeline that slides in three graphs with marker lines and then sweeps the lines right
 * over 8 seconds. Each render advances the parallax bushes by velocity, updates tweens, steps the
 * Box2D world, then draws the background, the stage and the demo that btnId selects. The fields
 * btnId, velocity, startTime and robotAnimationTime are shared between the handlers and render.
 * Buttons only receive input once the opening music finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t03.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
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
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc05.Ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class AccelerationInteraction extends ApplicationAdapter {

    /**
     * Used both as the ball's drawn size in pixels and as the radius passed to Ball; create
     * overwrites it with 63 before the ball body is built.
     */
    public static float BALL_RADIUS = 127f;

    private Sprite ballSprite, carSprite, ballRollSprite1, carMoveSprite, blueBushSprite, greenBushSprite;
    private Sprite carGraph1, carGraph2, carGraph3;
    private Sprite robotSprite;
    private Sprite robotGraph1, robotGraph2, robotGraph3;
    private Sprite sprinterSprite, sprinterGraph1, sprinterGraph2, sprinterGraph3;
    private Sprite ballGraph1, ballGraph2, ballGraph3;
    private Sprite verticalLine1Sprite, verticalLine2Sprite, verticalLine3Sprite;
    private Sprite greenBushSprite2, blueBushSprite2;
    private OrthographicCamera stageCamera, orthoCamera;
    private ShapeRenderer shapeRenderer;
    public Stage stage;
    private BitmapFont bitmapFont16Bold, bitmapFontRegular18;
    private Animation<TextureRegion> robotAnimation, sprinterAnimation, batteryAnimation;
    /**
     * velocity scales the bush scrolling speed and, for the sprinter, its frame rate.
     * robotAnimationTime grows every frame and drives the robot, sprinter and battery animations.
     */
    private float velocity = 0, robotAnimationTime;
    /**
     * Bush layers scroll only while this is false.
     */
    private boolean isStop = false;
    private TweenManager tweenManager;
    private Sprite robotWalkSprite;
    private Music startMusic;
    /**
     * When false, render stops picking new robot frames, so the last frame stays on screen.
     */
    private boolean isWalkRobot = true;
    private int btnId = 0;
    /**
     * Pixel x of the robot. updateRobot steps it 62, 142, 222, 302, 384, once per finished
     * animation cycle.
     */
    private float robotX = 62;
    /**
     * Rendered-frame counter for the sprinter; it picks the velocity step.
     */
    private int count = 0;
    //Boxxx2d

    private SpriteBatch batch;
    private TextureAtlas atlas;
    private Texture headerPatternTexture;
    
    private World world;
    private Ball ball;
    private Body ballBody;
    /**
     * Millisecond timestamp from a car or sprinter press; render stops both demos 8000 ms after
     * it.
     */
    private long startTime = 0;
    /**
     * Impulse given to the ball when its graphs finish sliding in. It is set to (7.5, 0) in
     * create.
     */
    private Vector2 velocityBall;
    /**
     * Simulation time not yet consumed by fixed 1/60 s steps; it carries over between frames.
     */
    private float accumulator;
    private boolean isShowBattery;
    /**
     * Multiplies robotAnimationTime when picking robot frames. It is 1 while walking normally and
     * 0.5 once the battery warning shows.
     */
    private float robotFactor;

    // function for creating the body of striker.
    private Body createPhysicsBodyes(Body body,float RADIUS, float x,float y,Vector2 lVel,int delay){
        if(body!=null){
            world.destroyBody(body);
        }
        return ball.createStrikerPhysicBody(x,y,  RADIUS,lVel,delay);
    }

    /**
     * A BodyDef with no type set gives a static body: a 960-unit-wide, 0.02-unit-thick floor at y
     * = 6.875. At the 40 px per unit scale used in render, that is 275 px, next to the 277 px top
     * of the ground strip drawn in drawBg.
     */
    private void createWall(){
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(new Vector2(0,6.875f));
        Body body=world.createBody(bodyDef);
        body.setUserData(0);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(480,0.01f);
        body.createFixture(polygonShape,1f);
        polygonShape.dispose();
    }

    private void createWorld(){
        // The -1 x gravity pulls against the ball's rightward impulse, so the rolling ball slows
        // down; sleeping bodies are allowed.
        world = new World(new Vector2(-1f ,-9.8f), true);
        ball=new Ball(world);
    }
    /**
     * Steps the world in fixed 1/60 s slices whatever the frame length. For example, a 0.04 s
     * frame runs two steps and leaves about 0.0067 s in the accumulator for the next frame.
     */
    private void doPhysicsStep(float deltaTime) {
        // fixed time step
        // max frame time to avoid spiral of death (on slow devices)
        float frameTime = Math.min(deltaTime, 0.25f);
        accumulator += frameTime;
        while (accumulator >= 1f/60f) {
            world.step(1f/60f, 8, 3);
            accumulator -= 1f/60f;
        }
    }

    /**
     * Fills the 960×540 stage with flat colour in pixel coordinates. It draws a two-pixel divider
     * at x 782–783 between the demo area and the button panel, brown ground up to y 260, and a
     * dark strip from 260 to 277 that the sprites stand on. It uses its own begin/end, so it must
     * not be called inside a batch begin/end.
     */
    private void drawBg() {

        // Blending is enabled so colours with alpha mix with what is already drawn.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(stageCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("CFD8DD"));
        shapeRenderer.rect(0, 0, 960, 540);

        //Divider line
        shapeRenderer.setColor(Color.valueOf("A5ADAF"));
        shapeRenderer.rect(782, 0, 1, 540);
        shapeRenderer.setColor(Color.valueOf("919699"));
        shapeRenderer.rect(783, 0, 1, 540);

        //ground
        shapeRenderer.setColor(Color.valueOf("8d6e63"));
        shapeRenderer.rect(0, 0, 783, 260);

        //Ground Divider line
        shapeRenderer.setColor(Color.valueOf("333333"));
        shapeRenderer.rect(0, 260, 783, 17);

        shapeRenderer.end();
    }

    /**
     * Builds a 960×50 title bar: a solid colour image raised 2 px, plus a label-and-texture actor
     * from DrawHelper resized to 960×16 and placed 14 px below the group's origin.
     */
    private Group getHeaderBar(Color color, Texture headerTex, Label.LabelStyle labelStyle, String headerLabelStr) {
        Group titleGroup = UiHelper.newGroup(960, 50);
        Image headerBg = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
        titleGroup.addActor(headerBg);
        headerBg.setPosition(0, 2);

        final Label headerLabel = new Label(headerLabelStr, labelStyle);
        headerLabel.setBounds(0, 0, 960, 50);

        Actor labelGroup = DrawHelper.createImageWithLabel(headerLabel, 1, titleGroup, headerLabel, headerTex);
        labelGroup.setSize(960, 16);
        labelGroup.setPosition(0, -14);
        titleGroup.addActor(labelGroup);

        return titleGroup;
    }

    /**
     * The same parameter object is reused, so only size changes between the two fonts. The bold
     * generator is disposed here, while the regular one is handed to EditTextUtil.applyFontFilter.
     */
    private void loadFont() {
        //Texts font

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size = 16;
        bitmapFont16Bold = generator.generateFont(parameter);

        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFont16Bold);
        // Linear filtering smooths the glyphs when the stage scales them.
        bitmapFont16Bold.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();


        generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.valueOf("37474f"));
        EditTextUtil.applyFontFilter(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);


    }

    /**
     * Linear filtering on both min and mag keeps graphs and bushes smooth when scaled.
     */
    private Texture loadTexture(String filePath) {
        Texture texture = new Texture(MediaHelper.getPngFile(filePath));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Puts every graph and marker line back at its create-time spot below y = 0, out of view. Each
     * line sits 43 px right of its graph (9→52, 266→309, 523→566), so every slide-in starts from
     * the same place.
     */
    private void reSetGraph() {
        verticalLine1Sprite.setPosition(52, -179);
        verticalLine2Sprite.setPosition(309, -179);
        verticalLine3Sprite.setPosition(566, -179);
        ballGraph1.setPosition(9, -230);
        ballGraph2.setPosition(266, -230);
        ballGraph3.setPosition(523, -230);
        carGraph1.setPosition(9, -230);
        carGraph2.setPosition(266, -230);
        carGraph3.setPosition(523, -230);
        robotGraph1.setPosition(9, -230);
        robotGraph2.setPosition(266, -230);
        robotGraph3.setPosition(523, -230);
        sprinterGraph1.setPosition(9, -230);
        sprinterGraph2.setPosition(266, -230);
        sprinterGraph3.setPosition(523, -230);

    }

    /**
     * Builds the graph animation for the current btnId. For the ball, a parallel slide-in ends in
     * a callback that launches the ball and then starts an 8-second line sweep. For the other
     * demos, a sequence holds the 0.5 s slide-in followed by the 8-second sweep. Any other btnId
     * returns before anything starts.
     */
    private void startGaphTween() {


        TweenCallback verticalLineDraw = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The body is activated and pushed only after the graphs arrive, so the ball's
                // motion lines up with the sweep of the marker lines.
                ballBody.setActive(true);
                ballBody.applyLinearImpulse(velocityBall,ballBody.getWorldCenter(),true);

                Timeline timeline = Timeline.createParallel();
                Tween a = Tween.to(verticalLine1Sprite, 1, 8);
                a.target(230, 71);
                timeline.push(a);
                Tween b = Tween.to(verticalLine2Sprite, 1, 8);
                b.target(487, 71);
                timeline.push(b);
                Tween c = Tween.to(verticalLine3Sprite, 1, 8);
                c.target(744, 71);
                timeline.push(c);
                timeline.start(tweenManager);


            }
        };
        // Every branch that keeps running assigns this, and the else branch returns, so start is
        // never reached with null.
        Timeline timeline = null;
        if (btnId == 1) {
            timeline = Timeline.createParallel();

            ViewHelper.tweenSprite(ballGraph1, 1, 0.5f, 9, 20, timeline);
            ViewHelper.tweenSprite(ballGraph2, 1, 0.5f, 266, 20, timeline);
            ViewHelper.tweenSprite(ballGraph3, 1, 0.5f, 523, 20, timeline);
            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 52, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 0.5f, 309, 71, timeline);
            ViewHelper.tweenSprite(verticalLine3Sprite, 1, 0.5f, 566, 71, timeline);
            timeline.setCallback(verticalLineDraw);
        } else if (btnId == 2) {
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            ViewHelper.tweenSprite(carGraph1, 1, 0.5f, 9, 20, timeline);
            ViewHelper.tweenSprite(carGraph2, 1, 0.5f, 266, 20, timeline);
            ViewHelper.tweenSprite(carGraph3, 1, 0.5f, 523, 20, timeline);
            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 52, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 0.5f, 309, 71, timeline);

            Tween c = Tween.to(verticalLine3Sprite, 1, 0.5f);
            c.target(566, 71);
            timeline.push(c);

            timeline.end();

            timeline.beginParallel();

            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 8, 230, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 8, 487, 71, timeline);
            ViewHelper.tweenSprite(verticalLine3Sprite, 1, 8, 744, 71, timeline);

        } else if (btnId == 3) {


            timeline = Timeline.createSequence();
            timeline.beginParallel();
            ViewHelper.tweenSprite(robotGraph1, 1, 0.5f, 9, 20, timeline);
            ViewHelper.tweenSprite(robotGraph2, 1, 0.5f, 266, 20, timeline);
            ViewHelper.tweenSprite(robotGraph3, 1, 0.5f, 523, 20, timeline);
            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 52, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 0.5f, 309, 71, timeline);

            Tween c = Tween.to(verticalLine3Sprite, 1, 0.5f);
            // The robot's third line slides in at x 572 instead of 566, matching the spot the
            // robot button moves it to before this tween.
            c.target(572, 71);
            timeline.push(c);

            timeline.end();

            timeline.beginParallel();

            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 8, 230, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 8, 487, 71, timeline);
            ViewHelper.tweenSprite(verticalLine3Sprite, 1, 8, 744, 71, timeline);
        } else if (btnId == 4) {
            timeline = Timeline.createSequence();
            timeline.beginParallel();

            ViewHelper.tweenSprite(sprinterGraph1, 1, 0.5f, 9, 20, timeline);
            ViewHelper.tweenSprite(sprinterGraph2, 1, 0.5f, 266, 20, timeline);
            ViewHelper.tweenSprite(sprinterGraph3, 1, 0.5f, 523, 20, timeline);
            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 0.5f, 52, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 0.5f, 309, 71, timeline);

            Tween c = Tween.to(verticalLine3Sprite, 1, 0.5f);
            c.target(566, 71);
            timeline.push(c);

            timeline.end();

            timeline.beginParallel();

            ViewHelper.tweenSprite(verticalLine1Sprite, 1, 8, 230, 71, timeline);
            ViewHelper.tweenSprite(verticalLine2Sprite, 1, 8, 487, 71, timeline);
            ViewHelper.tweenSprite(verticalLine3Sprite, 1, 8, 744, 71, timeline);
        } else {
            return;
        }
        timeline.start(tweenManager);
    }

    /**
     * After a 4-second delay, moves the title group from y 490 to y 600 in 0.5 s, which is above
     * the 540-pixel stage, so the header leaves the screen.
     */
    private void startHeaderTween(Group titleGroup) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(titleGroup, 1, 0.5f, 0, 600, timeline);
        timeline.start(tweenManager);


    }

    /**
     * Scrolls the far bush layer left at 70·velocity px per second; for example, at velocity 1 and
     * 1/60 s frames that is about 1.17 px per frame. The second copy always trails 960 px to the
     * right, so the two tile seamlessly, and the first jumps back to 0 after one full screen
     * width.
     */
    private void updateBlueLayer() {
        blueBushSprite.setX(blueBushSprite.getX() - 70 * velocity * Gdx.graphics.getDeltaTime());
        blueBushSprite2.setPosition(blueBushSprite.getX() + 960, 277);
        if (blueBushSprite.getX() <= -960) {
            blueBushSprite.setX(0);
        }

    }

    /**
     * Scrolls faster (90 vs 70) than the blue layer, giving the parallax effect; the tiling and
     * wrap follow the same rule.
     */
    private void updateGreenLayer() {
        greenBushSprite.setX(greenBushSprite.getX() - 90 * velocity * Gdx.graphics.getDeltaTime());
        greenBushSprite2.setPosition(greenBushSprite.getX() + 960, 277);
        if (greenBushSprite.getX() <= -960) {
            greenBushSprite.setX(0);
        }
    }

    /**
     * Each time one robot animation cycle ends (46 frames × 0.03 s = 1.38 s of unscaled time),
     * resets the clock and moves the robot one step. At 222 the battery warning appears and frames
     * slow to half speed. Reaching 384 stops walking and hides the warning. Exact float
     * comparisons hold because robotX is only ever assigned these whole values.
     */
    private void updateRobot() {
        if (robotAnimation.isAnimationFinished(robotAnimationTime)) {

            // The finish check uses unscaled time, so with robotFactor 0.5 each step still lasts
            // 1.38 s but plays only the first half of the frames.
            robotAnimationTime = 0;
            if (robotX == 384) {
                isWalkRobot = false;
                isShowBattery  = false;
            } else if (robotX == 302) {
                robotX = 384;
            } else if (robotX == 222) {
                robotFactor=0.5f;
                isShowBattery = true;
                robotX = 302;
            } else if (robotX == 142) {
                robotX = 222;
            } else {
                robotX = 142;

            }
        }
    }

    @Override
    public void create() {
        // Created before anything else because the ball setup later in create writes into it.
        velocityBall = new Vector2();

        // 24×13.5 units over a 960×540 screen means 40 px per world unit, the same factor render
        // uses to place the ball.
        orthoCamera = new OrthographicCamera(24f, 13.5f);
        orthoCamera.position.set(12f, 6.75f, 0f);
        orthoCamera.update();

        stageCamera = new OrthographicCamera(960f, 540f);
        stageCamera.position.set(480f, 270f, 0f);
        stageCamera.update();

        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        loadFont();

        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), stageCamera);

        // Accessors must be registered before any Tween.to on these types; startHeaderTween at the
        // end of create relies on them.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l08_velocityinterac"));

        int aniCount = 0;
        TextureRegion[] robotRegion=new TextureRegion[46];
        // Atlas indices 1 to 46 fill slots 0 to 45; at 0.03 s each, one cycle lasts 1.38 s.
        for (int i = 0; i < 46; i++) {
            aniCount++;
            robotRegion[i] = atlas.createSprite("robo", aniCount);
        }
        robotAnimation = new Animation<TextureRegion>(0.03f, robotRegion);


        aniCount = 0;
        TextureRegion[] sprinter=new TextureRegion[20];
        // Region names run_b26 to run_b45 fill slots 0 to 19. Render replaces the 0.04 s frame
        // time every frame.
        for (int i = 26; i < 46; i++) {
            aniCount++;
            sprinter[aniCount - 1] = atlas.createSprite("run_b" + i, -1);
        }
        sprinterAnimation = new Animation<TextureRegion>(0.04f, sprinter);

        // Two frames at 0.01 s each make the battery icon flicker almost every rendered frame.
        batteryAnimation = new Animation<TextureRegion>(0.01f, atlas.createSprite("t1_02_02_02_b7", -1), atlas.createSprite("t1_02_02_02_b8", -1));

        // All graph sprites start at y -230, hidden below the screen, at the same spots reSetGraph
        // restores.
        ballGraph1 = new Sprite(loadTexture("t1_03_01_02_bg101"));
        ballGraph1.setPosition(9, -230);
        ballGraph2 = new Sprite(loadTexture("t1_03_01_02_bg102"));
        ballGraph2.setPosition(266, -230);
        ballGraph3 = new Sprite(loadTexture("t1_03_01_02_bg103"));
        ballGraph3.setPosition(523, -230);
        verticalLine1Sprite = new Sprite(loadTexture("line_140x2pix"));
        verticalLine1Sprite.setPosition(52, -179);
        verticalLine2Sprite = new Sprite(loadTexture("line_140x2pix"));
        verticalLine2Sprite.setPosition(309, -179);
        verticalLine3Sprite = new Sprite(loadTexture("line_140x2pix"));
        verticalLine3Sprite.setPosition(566, -179);

        carGraph1 = new Sprite(loadTexture("t1_03_01_02_bg201"));
        carGraph1.setPosition(9, -230);
        carGraph2 = new Sprite(loadTexture("t1_03_01_02_bg202"));
        carGraph2.setPosition(266, -230);
        carGraph3 = new Sprite(loadTexture("t1_03_01_02_bg203"));
        carGraph3.setPosition(523, -230);

        robotGraph1 = new Sprite(loadTexture("t1_03_01_02_bg301"));
        robotGraph1.setPosition(9, -230);
        robotGraph2 = new Sprite(loadTexture("t1_03_01_02_bg302"));
        robotGraph2.setPosition(266, -230);
        robotGraph3 = new Sprite(loadTexture("t1_03_01_02_bg303"));
        robotGraph3.setPosition(523, -230);

        sprinterGraph1 = new Sprite(loadTexture("t1_03_01_02_bg401"));
        sprinterGraph1.setPosition(9, -230);
        sprinterGraph2 = new Sprite(loadTexture("t1_03_01_02_bg402"));
        sprinterGraph2.setPosition(266, -230);
        sprinterGraph3 = new Sprite(loadTexture("t1_03_01_02_bg403"));
        sprinterGraph3.setPosition(523, -230);

        carMoveSprite = new Sprite(atlas.createSprite("t1_02_02_02_b6", -1));
        carMoveSprite.setPosition(230, 277);
        greenBushSprite = new Sprite(loadTexture("t1_02_01_a1"));
        greenBushSprite.setPosition(0, 277);
        // The copy shares the original's texture, which is why dispose lists only the original
        // bush sprites.
        greenBushSprite2 = new Sprite(greenBushSprite);
        greenBushSprite2.setPosition(greenBushSprite.getX() + 960, 277);

        blueBushSprite = new Sprite(loadTexture("t1_02_01_a2"));
        blueBushSprite.setPosition(0, 277);
        blueBushSprite2 = new Sprite(blueBushSprite);
        blueBushSprite2.setPosition(blueBushSprite.getX() + 960, 277);
        // Static icons for the button panel, drawn every frame at x ≥ 810 beside their captions.
        ballSprite = new Sprite(atlas.createSprite("t1_02_02_02_b1", -1));
        ballSprite.setPosition(846, 408);
        carSprite = new Sprite(atlas.createSprite("t1_02_02_02_b2", -1));
        carSprite.setPosition(820, 234);
        robotSprite = new Sprite(atlas.createSprite("t1_02_02_02_b3", -1));
        robotSprite.setPosition(840, 156);
        sprinterSprite = new Sprite(atlas.createSprite("t1_02_02_02_b4", -1));
        sprinterSprite.setPosition(838, 46);

        // Solid-colour regions give three looks: teal when up, light teal while pressed, yellow
        // when checked.
        ImageButton.ImageButtonStyle final_mc_btn_style = new ImageButton.ImageButtonStyle();
        final_mc_btn_style.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(176, 168, Color.valueOf("00838f")));
        final_mc_btn_style.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(176, 168, Color.valueOf("80c1c7")));
        final_mc_btn_style.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(176, 168, Color.valueOf("fbc02d")));

        ImageButton.ImageButtonStyle final_mc_btn_style2 = new ImageButton.ImageButtonStyle();
        final_mc_btn_style2.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(176, 212, Color.valueOf("00838f")));
        final_mc_btn_style2.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(176, 212, Color.valueOf("80c1c7")));
        final_mc_btn_style2.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(176, 212, Color.valueOf("fbc02d")));

        ImageButton btn1 = new ImageButton(final_mc_btn_style2);
        btn1.setPosition(784, 338);

        ImageButton btn2 = new ImageButton(final_mc_btn_style);
        btn2.setPosition(784, 169);


        final ImageButton btn4 = new ImageButton(final_mc_btn_style);
        btn4.setPosition(784, 127);

        ImageButton btn3 = new ImageButton(final_mc_btn_style);
        btn3.setPosition(784, 0);

        // The group keeps at most one demo button checked; uncheckAll leaves none highlighted
        // until the first press.
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(btn2);
        buttonGroup.add(btn1);
        buttonGroup.add(btn4);
        buttonGroup.add(btn3);
        buttonGroup.uncheckAll();

        //Boxxx2d init ball

        createWorld();

        ballRollSprite1 = new Sprite(atlas.createSprite("t1_02_02_02_b5", -1));
        EditTextUtil.setSpriteOrigin(ballRollSprite1, 2f, ballRollSprite1, ballRollSprite1.getWidth() / 2);
        // A horizontal-only impulse; gravity's -1 x component then slows the ball.
        velocityBall.x=7.5f;
        velocityBall.y=0f;
        BALL_RADIUS=63f;
        // ballBody is still null here, so nothing is destroyed. Deactivating it keeps the ball
        // frozen until the first ball press's callback.
        ballBody=createPhysicsBodyes(ballBody,BALL_RADIUS,-80f,308f,velocityBall,1);
        ballBody.setActive(false);
        createWall();


        // Spans the 781-pixel demo area left of the divider and shows the caption of the chosen
        // demo.
        final Label topLabel = new Label("", new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor()));
        topLabel.setBounds(0, 490, 781, 30);
        topLabel.setAlignment(Align.center);
        btn1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                topLabel.setText("A ball rolling  at a decreasing velocity");
                // Stops tweens from a previous demo so their marker lines don't fight the new
                // ones.
                tweenManager.killAll();
                btnId = 1;
                // Zero velocity stops the bushes from scrolling during the ball demo.
                velocity = 0;

                reSetGraph();
                // Rebuilds the ball at its start point so a replay begins fresh.
                ballBody=createPhysicsBodyes(ballBody,BALL_RADIUS,-80f,308f,velocityBall,1);
                startGaphTween();
            }
        });
        btn2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                topLabel.setText("A car in uniformly accelerated motion");
                tweenManager.killAll();
                btnId = 2;
                // The car starts at 0.2; render adds 0.02 per frame, so at 60 fps velocity reaches
                // 1.4 after one second.
                velocity = 0.2f;


                reSetGraph();
                startGaphTween();
                // Set after the timeline starts, so the 8-second cutoff is measured from the
                // press.
                startTime = TimeUtils.millis();

            }
        });
        btn4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                topLabel.setText("A robot moving with constant velocity till the battery dies");
                tweenManager.killAll();
                btnId = 3;
                velocity = 0;

                // Restores every piece of robot state, so a replay walks again from x 62 without
                // the battery warning.
                isWalkRobot = true;
                robotAnimationTime = 0;
                robotX = 62;
                isShowBattery=false;
                reSetGraph();
                // Matches the 572 start of this demo's third-line tween.
                verticalLine3Sprite.setPosition(572, -179);
                startGaphTween();
                robotFactor = 1;


            }
        });
        btn3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                topLabel.setText("An athlete sprinting with increasing velocity");
                tweenManager.killAll();
                btnId = 4;
                // Render replaces this on the first frame; it only sets that frame's animation
                // speed (1/8 s per frame).
                velocity = 0.8f;
                count = 0;
                reSetGraph();
                startGaphTween();
                startTime = TimeUtils.millis();

            }
        });


        stage.addActor(btn1);
        stage.addActor(btn2);
        stage.addActor(btn3);
        stage.addActor(topLabel);
        Label.LabelStyle headerLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        headerPatternTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
        Group titleGroup = getHeaderBar(Color.valueOf("0d47a1"), headerPatternTexture, headerLabelStyle, "Understanding Acceleration");
        titleGroup.setPosition(0, 490);
        stage.addActor(titleGroup);
        startHeaderTween(titleGroup);


        // Media Handling
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_02_02_02_b"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_02_02_02_b");

        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);

            }
        });
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Stops the narration and releases the shared player when the host screen is
                // destroyed.
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();


    }

    @Override
    public void render() {

        // Advances every frame whatever the demo, so the sprinter and battery animations keep
        // running time across presses.
        robotAnimationTime += Gdx.graphics.getDeltaTime();

        if (!isStop) {
            updateBlueLayer();
            updateGreenLayer();
        }
        // Updated before physics and drawing, so a tween callback that launches the ball gets a
        // physics step before render checks its speed.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        
        doPhysicsStep(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The second call overwrites the batch's matrix with a 960×540 pixel projection, so
        // sprites are drawn in pixels and the ball's world position is scaled by 40.
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 960, 540);
        // Painted over the white clear; the bushes are drawn next, on top of the ground colours.
        drawBg();
        batch.begin();
        blueBushSprite.draw(batch);
        blueBushSprite2.draw(batch);
        greenBushSprite.draw(batch);
        greenBushSprite2.draw(batch);
        batch.end();

        // Drawn between the two batch passes, so the bushes lie under the UI and the demo sprites
        // and graphs lie over it. Because act runs after draw, actor changes show up on the next
        // frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        batch.begin();

        ballSprite.draw(batch);
        bitmapFont16Bold.draw(batch, "A rolling ball", 828, 378);

        carSprite.draw(batch);
        bitmapFont16Bold.draw(batch, "A moving car", 824, 209);

        sprinterSprite.draw(batch);
        bitmapFont16Bold.draw(batch, "A sprinting athlete", 810, 40);

        if (btnId == 1) {

            // Once the rightward speed drops below 0.5 units/s, the body is frozen in place.
            // Before launch its speed is 0, so it stays inactive until the callback reactivates
            // it.
            if (ballBody.getLinearVelocity().x < 0.5f) {
                ballBody.setActive(false);

            }

            // Converts the body centre to pixels and centres the 63 px sprite on it: for example,
            // x = 2 units gives 80 − 31.5 = 48.5 px. The rotation is turned from radians to
            // degrees.
            batch.draw(ballRollSprite1, ballBody.getPosition().x * 40 - BALL_RADIUS * 0.5f, ballBody.getPosition().y * 40 - BALL_RADIUS * 0.5f, BALL_RADIUS * 0.5f, BALL_RADIUS * 0.5f, BALL_RADIUS, BALL_RADIUS, 1f, 1f, ballBody.getAngle() * 57.295776f);
            ballGraph1.draw(batch);
            ballGraph2.draw(batch);
            ballGraph3.draw(batch);
            verticalLine1Sprite.draw(batch);
            verticalLine2Sprite.draw(batch);
            verticalLine3Sprite.draw(batch);
        } else if (btnId == 2) {
            carMoveSprite.draw(batch);
            carGraph1.draw(batch);
            carGraph2.draw(batch);
            carGraph3.draw(batch);
            // After 8 s the bushes stop. Until then velocity grows by 0.02 per rendered frame, so
            // the acceleration depends on frame rate.
            if (TimeUtils.timeSinceMillis(startTime) > 8000) {
                velocity = 0;
            } else {
                velocity += 0.02f;

            }
            verticalLine1Sprite.draw(batch);
            verticalLine2Sprite.draw(batch);
            verticalLine3Sprite.draw(batch);
        } else if (btnId == 3) {
            robotGraph1.draw(batch);
            robotGraph2.draw(batch);
            robotGraph3.draw(batch);

            // Runs before the frame is picked, so a cycle reset to 0 applies in this same frame.
            updateRobot();

            if (isWalkRobot) {
                // atlas.createSprite returns Sprite objects, so the cast holds. The robot press
                // sets isWalkRobot true, so this is assigned before the first draw below.
                robotWalkSprite = (Sprite) robotAnimation.getKeyFrame(robotAnimationTime*robotFactor, true);
            }
            batch.draw(robotWalkSprite, robotX, 277);

            if(isShowBattery){
                batch.draw(batteryAnimation.getKeyFrame(robotAnimationTime,true),490,377);
            }
            verticalLine1Sprite.draw(batch);
            verticalLine2Sprite.draw(batch);
            verticalLine3Sprite.draw(batch);


        } else if (btnId == 4) {
            sprinterGraph1.draw(batch);
            sprinterGraph2.draw(batch);
            sprinterGraph3.draw(batch);

            // Uses last frame's velocity: 1.2 gives 1/12 s per frame and 3 gives 1/30 s. After the
            // 8 s cutoff velocity is 0, the float division gives infinity, and getKeyFrame stays
            // on frame 0.
            sprinterAnimation.setFrameDuration(1 / (velocity * 10));

            count = count + 1;

            // Velocity steps up every 100 rendered frames (about 1.7 s at 60 fps), which also
            // speeds up the bush scrolling.
            if (count < 100) {
                velocity = 1.2f;
            } else if (count < 200) {
                velocity = 1.6f;
            } else if (count < 300) {
                velocity = 2f;
            } else {
                velocity = 3;
            }
            if (TimeUtils.timeSinceMillis(startTime) > 8000) {
                velocity = 0;
            }
            batch.draw(sprinterAnimation.getKeyFrame(robotAnimationTime, true), 260, 277);
            verticalLine1Sprite.draw(batch);
            verticalLine2Sprite.draw(batch);
            verticalLine3Sprite.draw(batch);


        }
        
        
        batch.end();


        // A one-shot request: the flag is cleared, and the screen capture is queued with
        // postRunnable so it runs after this frame has been drawn.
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
        startMusic.dispose();
        // The graph, line and bush textures were created through loadTexture and are freed through
        // their sprites; the bush copies share those textures. Regions from the atlas are freed by
        // atlas.dispose.
        for (Sprite sprite : new Sprite[]{ballGraph1, ballGraph2, ballGraph3, verticalLine1Sprite, verticalLine2Sprite, verticalLine3Sprite,
                carGraph1, carGraph2, carGraph3, robotGraph1, robotGraph2, robotGraph3,
                sprinterGraph1, sprinterGraph2, sprinterGraph3, greenBushSprite, blueBushSprite}) {
            sprite.getTexture().dispose();
        }
        atlas.dispose();
        headerPatternTexture.dispose();
        bitmapFont16Bold.dispose();
        bitmapFontRegular18.dispose();
        batch.dispose();
        stage.dispose();
        shapeRenderer.dispose();
        // The ball body is released along with the world.
        world.dispose();
    }


}
