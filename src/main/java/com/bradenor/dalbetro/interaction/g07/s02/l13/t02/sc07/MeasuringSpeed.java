/*
 * Runs a speed-measuring activity. The learner drags a ball in a narrow strip at the left and
 * flings it, and Box2D moves it across a 960x540 scene with no gravity. Each render call steps the
 * world and then updateBall copies the body position to the actor in pixels, at 40 pixels per
 * world unit. A timer runs from the moment the ball passes x 118 until it passes x 786. When the
 * ball halts or leaves the screen, its path is cut by the vertical lines x 116 and x 786, and that
 * span in metres divided by the time gives the speed shown in the bottom panel. The refresh button
 * resets all shared state for another run.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc07;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import androidx.appcompat.widget.UiHelper;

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
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class MeasuringSpeed extends ApplicationAdapter {
	private final TweenManager tweenManager = new TweenManager();
    private SpriteBatch batch;
    private Texture bgTexture;
    private Stage stage;
    private ShapeRenderer shapeRenderer;

    private OrthographicCamera camera, stageCamera;
    private BitmapFont bitmapFontRegular18, bitmapFontRegular22;

    private Sound wallHitSound;
    private Music introMusic;

    public BallActor ballActor;
    private Box2DDebugRenderer debugRenderer;
    private Sprite ballShadowSprite, rightArrSprite, leftArrSprite;
    private Sprite timerSprite;
    public float speedOfBall, timeDuration;

    private Group refreshBox;

    private World world;
    /**
     * Upper pixel limit for the ball's lower-left corner while it is dragged.
     */
    private float wallY = 448;
    /**
     * Half of this, 19.5 pixels, is the offset between the body centre and the actor's lower-left
     * corner.
     */
    public float BALL_RADIUS = 39F;
    private Vector2 ballPostion = new Vector2(0, 0);
    /**
     * Screen bounds in pixels; the run ends once the ball's corner leaves this rectangle.
     */
    private Rectangle scrennRectangle = new Rectangle(0, 0, 960, 540);
    private Body ballBody;
    private Ball ball;

    /**
     * isFling is true from a valid fling until the run ends; isBallStop stays true after the run
     * ends so the launch shadow and path lines keep drawing.
     */
    private boolean isBallStop, isFling;

    private Vector2 intersect1Point, intersect2Point;
    /**
     * isItersect records whether the path crossed x 786; isSuccess is set when the ball meets the
     * wall.
     */
    private boolean isItersect, isSuccess;

    //timer
    public long startTime = 0;
    /**
     * Two-digit text for whole seconds and hundredths, filled by getTimeDuration and read back by
     * calculateSpeed and the timer display.
     */
    public String travelTimeSec = "00", travelTimePer100Sec = "00";
    public NumberFormat decimalFormat = new DecimalFormat("00");

    private boolean timerStart, timerStop;
    /**
     * US symbols keep the decimal separator a dot, so the formatted text can be parsed back with
     * Float.valueOf.
     */
    public DecimalFormat twoDecimalPlace = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

    public float travelDistance;
    /**
     * Converts pixels to metres, 200 pixels per metre.
     */
    public float speedMultipliedFactor = 0.005F;
    private final Array<Texture> textures = new Array<Texture>();

    public MeasuringSpeed() {
        super();

    }

    //ball 
    public class BallActor extends Actor {
        public Texture texture;

        public BallActor(Texture texture) {
            this.texture = texture;
        }

        /**
         * The empty act does not call the superclass, so actions added to this actor never run.
         */
        @Override
        public void act(float delta) {

        }

        /**
         * Draws the texture at its own pixel size with its lower-left corner at the actor
         * position, ignoring the actor's size and origin.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw(texture, getX(), getY());
        }
    }

    /**
     * Every texture loaded here is recorded in textures so that dispose frees it.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Builds an 18-pixel white font for the header and timer, and a 22-pixel dark font for the
     * result labels.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 22;
        bitmapFontRegular22 = generator.generateFont(parameter);
        bitmapFontRegular22.setColor(Color.valueOf("37474f"));
        EditTextUtil.applyFontFilter(bitmapFontRegular22, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);
    }

    /**
     * Returns a 960x50 group: a solid bar of the given colour drawn 2 pixels up, with the title
     * label and icon arranged by the helper and stretched across the full width.
     */
    private Group getHeaderBar(Color headerColor, Texture iconTexture, Label.LabelStyle headerLabelStyle, String headerText) {
        Group headerGroup = UiHelper.newGroup(960, 50);
        Actor headerBgActor = new Image(TextureFactory.createColorTexture(960, 50, headerColor, 1f));
        headerGroup.addActor(headerBgActor);
        headerBgActor.setPosition(0, 2);

        Label headerLabel = new Label(headerText, headerLabelStyle);
        headerLabel.setBounds(0, 0, 960, 50);
        Actor headerIconActor = DrawHelper.createImageWithLabel(headerLabel, Align.center, headerGroup, headerLabel, iconTexture);
        headerIconActor.setSize(960, 16);
        headerIconActor.setPosition(0, -14);
        headerGroup.addActor(headerIconActor);

        return headerGroup;
    }

    /**
     * Starts a half-second parallel timeline on the result panel, which the tween manager then
     * advances in render.
     */
    private void startTween() {
        float duration = 0.5f;
        float delay = 0;
        float moveDeltaYPos = 0f;

        Timeline timeline = Timeline.createParallel();
        android.support.v4.media.CommonHelper.pushGroupTweenTo(refreshBox, 1, duration, delay, moveDeltaYPos, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Zero gravity lets a flung ball coast, slowed only by whatever damping Ball gives its body;
     * the true flag lets resting bodies sleep.
     */
    private void createWorld() {
        world = new World(new Vector2(0, 0), true);
        ball = new Ball(world);
    }

    /**
     * Places the ball at x 55 and a random height between 100 and 380; the same ranges appear in
     * world units on refresh.
     */
    private void createPhysicsBodyes() {
        ballBody = ball.createStrikerPhysicBody(new Vector2(55, MathUtils.random(100, 380)),
                new Vector2(0, 0), 1);
    }

    /**
     * Only beginContact acts, and only when a body tagged 1 meets a body tagged 2, the tag
     * createNetWall gives the wall.
     */
    private void createContactListener() {
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                Fixture fixtureA = contact.getFixtureA();
                Fixture fixtureB = contact.getFixtureB();

                // Either fixture order is checked because Box2D does not fix which body is A.
                if ((fixtureA.getBody().getUserData().equals(1) && fixtureB.getBody().getUserData().equals(2))
                        || (fixtureB.getBody().getUserData().equals(1) && fixtureA.getBody().getUserData().equals(2))) {
                    // Stopping the ball here drops its speed under 0.25, so the next updateBall
                    // takes the end-of-run branch.
                    ballBody.setLinearVelocity(0, 0);
                    ballBody.setAngularVelocity(0);
                    isSuccess = true;
                    refreshBox.findActor("MISS").setVisible(false);
                    refreshBox.findActor("HIT").setVisible(true);
                    MediaHelper.playSoundWithSpeech(wallHitSound, "cbse_g07_s02_l13_ball_hit_wall", 0);
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });
    }

    /**
     * The wall sits at x 23.5 and y 6.15 world units, that is 940 and 246 pixels, near the shadow
     * image at x 940; its half-height of 1.8 units makes it 144 pixels tall, roughly y 174 to 318.
     */
    private void createNetWall() {
        BodyDef groundDef = new BodyDef();
        groundDef.active = true;
        groundDef.type = BodyDef.BodyType.StaticBody;
        groundDef.position.set(new Vector2(1175F / 50F, 6.15F));
        Body groundBody = world.createBody(groundDef);
        // The contact listener recognises the wall by this tag.
        groundBody.setUserData(2);

        PolygonShape groundShape = new PolygonShape();
        groundShape.setAsBox(0.0005F, 1.8F);
        groundBody.createFixture(groundShape, 0.0F);

        groundShape.dispose();
    }

    /**
     * Called once per frame after the world step: syncs the actor, ends the run when needed,
     * starts and stops the timer, and serves screenshot requests.
     */
    private void updateBall() {
        ballPostion.x = ballBody.getPosition().x * 40 - BALL_RADIUS * 0.5f;
        ballPostion.y = ballBody.getPosition().y * 40 - BALL_RADIUS * 0.5f;
        ballActor.setPosition(ballPostion.x, ballPostion.y);

        // The run ends when a flung ball slows below 0.25 units per second or its corner leaves
        // the screen; clearing isFling makes this branch run only once.
        if (isFling  && (ballBody.getLinearVelocity().len() < 0.25F || !scrennRectangle.contains(ballPostion))) {
            ballBody.setAngularVelocity(0);
            ballBody.setLinearVelocity(0, 0);
            // Cuts the straight path from the launch point (shadow centre) to the ball centre with
            // the line x 116; libGDX writes the point only on a hit, so a miss leaves the earlier
            // value.
            Intersector.intersectSegments(ballShadowSprite.getX() + ballShadowSprite.getOriginX(),
                    ballShadowSprite.getY() + ballShadowSprite.getOriginY(), ballPostion.x + 0.5f * BALL_RADIUS,
                    ballPostion.y + 0.5f * BALL_RADIUS, 116f, 540f, 116f, 0f, intersect1Point);
            // Same cut with the line x 786; only this result is kept, to decide which segment
            // drawLine draws solid.
            isItersect = Intersector.intersectSegments(ballShadowSprite.getX() + ballShadowSprite.getOriginX(),
                    ballShadowSprite.getY() + ballShadowSprite.getOriginY(), ballPostion.x + 0.5f * BALL_RADIUS,
                    ballPostion.y + 0.5f * BALL_RADIUS, 786f, 0f, 786f, 540f, intersect2Point);
            isFling = false;
            isBallStop = true;

            // The arrow sprites sit 12 pixels above the two cut points, the right one 10 pixels
            // further left, and both are turned to the path angle.
            leftArrSprite.setPosition(intersect1Point.x, intersect1Point.y + 12);
            rightArrSprite.setPosition(intersect2Point.x - 10, intersect2Point.y + 12);
            rightArrSprite.setRotation(getAngle(intersect1Point, intersect2Point));
            leftArrSprite.setRotation(getAngle(intersect1Point, intersect2Point));
            
            // Setting timerStop here freezes the time that render last showed; if the ball already
            // passed 786, the time covers the 116 to 786 stretch that the distance measures.
            timerStop = true;
            getTravelDistance();
            calculateSpeed();
            ((Label) refreshBox.findActor("DISTANCE")).setText("" + travelDistance);
            ((Label) refreshBox.findActor("TIME")).setText("" + timeDuration);
            ((Label) refreshBox.findActor("SPEED")).setText("= " + speedOfBall + " m/s");
            // Distance and speed are computed before the panel tween starts, so its labels hold
            // the new values.
            startTween();
        }

        // The timer starts once, when the ball's corner first reaches x 118, just past the first
        // measuring line.
        if (!timerStart && ballPostion.x >= 118) {
            timerStart = true;
            startTime = TimeUtils.millis();
        }
        if (!timerStop && ballPostion.x >= 786) {
            timerStop = true;
        }
        // A screenshot request from MediaHelper is cleared and the capture is queued to the render
        // thread.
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
     * Euclidean distance between the two cut points, scaled to metres and rounded to two places;
     * for points (116, 200) and (786, 200) the distance is 670 pixels, which gives 3.35.
     */
    public void getTravelDistance() {
        double delta = Math.sqrt(Math.pow((intersect2Point.x - intersect1Point.x), 2) +
                Math.pow((intersect2Point.y - intersect1Point.y), 2));
        travelDistance = Float.valueOf(twoDecimalPlace.format(delta * speedMultipliedFactor));
    }

    /**
     * For example, "02" and "35" give 2.35 s, and 3.35 / 2.35 = 1.4255... is rounded to 1.43.
     */
    private void calculateSpeed() {
        timeDuration = Float.valueOf(twoDecimalPlace.format(Float.valueOf(travelTimeSec) + Float.valueOf(travelTimePer100Sec) * 0.01f));
        speedOfBall = travelDistance / timeDuration;
        try {
            speedOfBall = Float.valueOf(twoDecimalPlace.format(speedOfBall));
        } catch (Exception e) {
            speedOfBall = 0.1f;
        }
    }

    /**
     * Uses integer division on elapsed milliseconds; for 2347 ms, seconds are 2 ("02") and
     * hundredths are 234 - 200 = 34 ("34"). Past 99 seconds the seconds text grows to three
     * digits.
     */
    private void getTimeDuration() {
        travelTimeSec = decimalFormat.format(TimeUtils.timeSinceMillis(startTime) / 1000);
        travelTimePer100Sec = decimalFormat.format((TimeUtils.timeSinceMillis(startTime) / 10) - (Integer.valueOf(travelTimeSec) * 100));
    }

    /**
     * Angle from o1 to o2 in degrees, folded into 0 to 360; dx 670 and dy -67 give about -5.7,
     * which is returned as 354.3.
     */
    public float getAngle(Vector2 o1, Vector2 o2) {
        double dx = o2.x - o1.x;
        double dy = o2.y - o1.y;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            return 360 + angle;
        }
        return angle;

    }

    private void drawLine() {
        // Alpha blending is enabled before the shape renderer draws.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(stageCamera.combined);
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
        drawDottedLine(shapeRenderer, 5, ballShadowSprite.getX() + ballShadowSprite.getOriginX(),
                ballShadowSprite.getY() + ballShadowSprite.getOriginY(), intersect1Point.x, intersect1Point.y);
        if (isItersect) {
            drawDottedLine(shapeRenderer, 5, intersect2Point.x, intersect2Point.y,
                    ballPostion.x + 0.5f * BALL_RADIUS, ballPostion.y + 0.5f * BALL_RADIUS);
        }
        // A ShapeRenderer batch holds one shape type, so the point batch is ended before the
        // filled batch begins.
        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);
        if (isItersect) {
            shapeRenderer.rectLine(intersect1Point.x, intersect1Point.y, intersect2Point.x, intersect2Point.y, 2);
        } else {
            shapeRenderer.rectLine(intersect1Point.x, intersect1Point.y, ballPostion.x + 0.5f * BALL_RADIUS, ballPostion.y + 0.5f * BALL_RADIUS, 2);
        }
        if (isSuccess)
            shapeRenderer.rectLine(intersect1Point.x + 4, intersect1Point.y + 20, intersect2Point.x - 4,
                    intersect2Point.y + 20, 3);
        shapeRenderer.end();

    }

    /**
     * Resizes the offset vector to length - i on each pass, so points run from the end back toward
     * the start every dash pixels; with length 12 and dash 5 they fall at 12, 7 and 2 from the
     * start. A zero length draws nothing.
     */
    private void drawDottedLine(ShapeRenderer shapeRenderer, int dash, float x, float y,
                                float x1, float y1) {
        Vector2 vector2 = new Vector2(x1, y1);
        Vector2 startPoint = new Vector2(x, y);
        vector2 = vector2.sub(startPoint);
        float length = vector2.len();
        for (int i = 0; i < length; i = i + dash) {
            vector2.clamp(length - i, length - i);
            shapeRenderer.point(vector2.x + x, vector2.y + y, 0);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Builds cameras, tween accessors, renderers, textures, sounds, the physics world, the result
     * panel and the input listeners; the stage receives input only when the intro music finishes.
     */
    @Override
    public void create() {
        // The world camera spans 24 by 13.5 units, which matches 960 by 540 pixels at 40 pixels
        // per unit.
        camera = new OrthographicCamera(24F, 13.5F);
        camera.position.set(12, 6.75F, 0);
        camera.update();

        stageCamera = new OrthographicCamera(960, 540);
        stageCamera.position.set(480, 270F, 0);
        stageCamera.update();

        // Tween accessors are registered globally by class, so tweens on actors, sprites, groups
        // and labels work anywhere.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        batch = new SpriteBatch();
        stage = new Stage();
        stage.getViewport().setCamera(stageCamera);
        shapeRenderer = new ShapeRenderer();
        debugRenderer = new Box2DDebugRenderer();

        batch = new SpriteBatch();

        bgTexture = loadTexture("l13_t2_03_1");
        loadFont();

        Texture ballWall = loadTexture("l13_t2_03_2");
        Texture ballShadowTexture = loadTexture("l13_t2_03_7");
        ballShadowSprite = new Sprite(ballShadowTexture);
        ballShadowSprite.setOrigin(ballShadowSprite.getWidth() / 2, ballShadowSprite.getHeight() / 2);

        Texture bshadow = loadTexture("l13_t2_03_8");
        Actor shadow =  new Image(bshadow);
        shadow.setPosition(940,158);
        shadow.setTouchable(Touchable.disabled);


        // Both cut points start at the origin and are reset there on refresh.
        intersect1Point = new Vector2(0, 0);
        intersect2Point = new Vector2(0, 0);

        Texture rightArrowTexture = loadTexture("l13_t1_02_a_7");
        leftArrSprite = new Sprite(rightArrowTexture);
        leftArrSprite.setOriginCenter();
        rightArrSprite = new Sprite(loadTexture("l13_t1_02_a_7"));
        rightArrSprite.setOriginCenter();
        // The right arrow uses its own copy of the texture, flipped on both axes so it points the
        // other way.
        rightArrSprite.flip(true, true);
        timerSprite = new Sprite(loadTexture("l13_t2_03_4"));
        timerSprite.setPosition(830, 446);

        wallHitSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_ball_hit_wall"));

        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t2_03"));

        createWorld();
        createPhysicsBodyes();
        createContactListener();
        createNetWall();

        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.down = new SpriteDrawable(new Sprite(loadTexture("l13_t2_03_6")));
        buttonStyle.up = new SpriteDrawable(new Sprite(loadTexture("l13_t2_03_5")));
        final Button refreshButton = new Button(buttonStyle);
        refreshButton.setPosition(896, 12);
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular22, bitmapFontRegular22.getColor());

        // A 960x75 white panel parked below the screen at y -100; it holds the refresh button, the
        // MISS message and the hidden HIT equation group that the contact listener swaps.
        refreshBox = new Group();
        refreshBox.setSize(960, 75);
        Actor infoActor = new Image(TextureFactory.createColorTexture(960, 75, Color.WHITE, 1f));
        refreshBox.addActor(infoActor);
        refreshBox.addActor(refreshButton);

        Actor infoMsgActor = new Image(loadTexture("l13_t2_03_3"));
        refreshBox.addActor(infoMsgActor);
        infoMsgActor.setName("MISS");
        infoMsgActor.setPosition(480, 37,Align.center);

        final Group euationGrp = new Group();
        euationGrp.setVisible(false);
        euationGrp.setSize(700, 75);
        euationGrp.setName("HIT");
        euationGrp.setPosition(480, 37,Align.center);
        refreshBox.addActor(euationGrp);


        // The equation labels are found by name through findActor, so the names DISTANCE, TIME and
        // SPEED must match updateBall.
        Actor distanceSymbol = new Image(loadTexture("l13_t2_03_11"));
        euationGrp.addActor(distanceSymbol);
        distanceSymbol.setPosition(233, 37,Align.center);

        Actor distanceText = new Label("12.45", labelStyle);
        euationGrp.addActor(distanceText);
        distanceText.setName("DISTANCE");
        distanceText.setPosition(437.5f, 53.57143f,Align.center);

        Actor distanceLineActor = new Image(TextureFactory.createColorTexture(62, 2, Color.valueOf("37474f"), 1f));
        euationGrp.addActor(distanceLineActor);
        distanceLineActor.setPosition(432.09875f, 37.5f,Align.center);



        Actor timeText = new Label("12.45", labelStyle);
        euationGrp.addActor(timeText);
        timeText.setName("TIME");
        timeText.setPosition(437.5f, 22.727274f,Align.center);

        Actor speedText = new Label("= 12.45 m/s", labelStyle);
        euationGrp.addActor(speedText);
        speedText.setName("SPEED");
        speedText.setPosition(538.46155f, 37,Align.center);

        refreshBox.setPosition(0, -100);

        refreshButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isFling = false;
                ballBody.setActive(true);
                ballBody.setTransform(new Vector2(55 / 40F, MathUtils.random(2.5F, 9.5F)), 0);
                ballBody.setLinearVelocity(0, 0);
                ballBody.setAngularVelocity(0);
                intersect1Point.x = 0;
                intersect1Point.y = 0;
                intersect2Point.x = 0;
                intersect2Point.y = 0;
                isItersect = false;
                isSuccess = false;
                startTime = 0;
                timerStart = timerStop = false;
                travelDistance = 0;
                speedOfBall = 0;
                isBallStop = false;
                timeDuration = 0;
                euationGrp.setVisible(false);
                infoMsgActor.setVisible(true);
                refreshBox.setPosition(0, -100);
                // The ball becomes draggable again; a fling disables this.
                ballActor.setTouchable(Touchable.enabled);
            }
        });

        ballActor = new BallActor(ballWall);
        ballActor.setSize(39, 39);
        ballActor.setOrigin(ballActor.getWidth() / 2, ballActor.getHeight() / 2);
        ballActor.addListener(new ActorGestureListener());
        ballActor.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {

            }

            // Moves the body, not the actor, when the new corner stays inside x 0 to 74 and y 0 to
            // wallY; adding 19 and dividing by 40 gives the centre in world units, so a corner at
            // 30 with deltaX 10 becomes 1.475. The actor follows on the next updateBall.
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (ballActor.getY() + deltaY > 0 && ballActor.getY() + deltaY < wallY
                        && ballActor.getX() + deltaX > 0 && ballActor.getX() + deltaX < 74) {
                    ballBody.setTransform((ballActor.getX() + deltaX + 19) / 40F,
                            (ballActor.getY() + deltaY + 19) / 40F, 0);
                }
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

            }

            // flick or Fling code
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // A fling counts only if it is clearly rightward: velocityX over 50, or over 40
                // with a vertical speed beyond 50.
                System.out.println(velocityX + " :: " + velocityY);
                if (velocityX > 50 || ((velocityY > 50 || velocityY < -50) && velocityX > 40)) {
                    // Pixel velocities are scaled down into impulses at the centre of mass; the
                    // angular impulse is negative for a rightward throw.
                    ballBody.applyLinearImpulse(velocityX * 0.015f, velocityY * 0.009f,
                            ballBody.getWorldCenter().x, ballBody.getWorldCenter().y, true);
                    ballBody.applyAngularImpulse(-velocityX * 0.0003f, true);
                    isFling = true;
                    // The shadow marks the launch point that updateBall and drawLine use as the
                    // start of the path.
                    ballShadowSprite.setPosition(ballBody.getPosition().x * 40 - BALL_RADIUS * 0.5f,
                            ballBody.getPosition().y * 40 - BALL_RADIUS * 0.5f);
                    ballActor.setTouchable(Touchable.disabled);
                }
            }
        });

        Label.LabelStyle headerLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        Group headerGroup;
        String title = "Measuring Speed";
        headerGroup = getHeaderBar(Color.valueOf("00695B"), loadTexture("t_01_06"), headerLabelStyle, title);
        headerGroup.setPosition(0, 490);

        stage.addActor(ballActor);
        stage.addActor(headerGroup);
        stage.addActor(shadow);
        stage.addActor(refreshBox);

        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l13_sc_t2_03");
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // Input reaches the stage only once the intro music ends.
                Gdx.input.setInputProcessor(stage);
            }
        });


        // When the host destroys the screen, the music stops and the helper's player is released.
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
    public void resume() {
    }


    @Override
    public void pause() {
    }

    /**
     * Frees the stage, renderers, world, fonts, audio and every texture recorded by loadTexture.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        debugRenderer.dispose();
        world.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular22.dispose();
        introMusic.dispose();
        wallHitSound.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }


    /**
     * The order matters: tweens advance, the world steps, updateBall syncs the ball and may end
     * the run, then the timer text is refreshed before anything is drawn.
     */
    @Override
    public void render() {
        tweenManager.update(Gdx.graphics.getDeltaTime());
        // A fixed step of 1/60 s is used whatever the real frame time.
        world.step(1 / 60.0F, 8, 3);
        updateBall();
        // The time strings change only while the timer runs, so once stopped they keep the final
        // reading.
        if (timerStart && !timerStop)
            getTimeDuration();

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // setToOrtho2D changes the batch's own projection matrix in place, overriding the world
        // camera, so the batch draws in 960x540 pixels from begin onward.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 960, 540);

        batch.begin();
        batch.draw(bgTexture, 0, 0);
        if (isBallStop) {
            ballShadowSprite.draw(batch);
        }
        timerSprite.draw(batch);
        bitmapFontRegular18.draw(batch, new StringBuilder("").
                append(travelTimeSec).append(".").append(travelTimePer100Sec).toString(), 847, 470);
        bitmapFontRegular18.draw(batch, " s", 896, 471);
        if (isSuccess) {
            leftArrSprite.draw(batch);
            rightArrSprite.draw(batch);
            // The distance label is centred near x 430, 40 pixels above the average height of the
            // two cut points.
            bitmapFontRegular18.draw(batch, new StringBuilder("").append(travelDistance).append(" m").toString(),
                    430, (intersect1Point.y + intersect2Point.y) / 2 + 40);
        }
        batch.end();
        // The path lines are drawn after the batch ends, because the shape renderer runs its own
        // batch.
        if (isBallStop) {
            drawLine();
        }
        // Because the stage acts after it draws, actor changes show up on the next frame.
        stage.draw();
        stage.act();

    }

}
