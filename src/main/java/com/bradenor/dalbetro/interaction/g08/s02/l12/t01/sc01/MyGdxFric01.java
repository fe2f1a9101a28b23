/*
 * Runs a Box2D demonstration of an overbalanced wheel, timed against a narration track. create
 * builds a world with strong downward gravity, eight dynamic balls, and a spoked wheel body pinned
 * to a static stand by a revolute joint. Each render call draws captions, steps the physics and
 * adjusts it. While stop is false, balls inside a fixed rectangle left of the axle get a much
 * larger gravity scale than the rest. Past set playback times the balls gain extra fixtures and
 * new gravity scales, stop turns true and a friction caption rises in.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc01;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationListener;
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
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class MyGdxFric01 implements ApplicationListener {

    public static final float WORLD_TO_BOX = 0.01f;
    public static final float BOX_WORLD_TO = 100f;


    /**
     * Wall-clock start time in milliseconds, taken at the end of create; render measures the 6000
     * ms delay before the subtitle moves from it.
     */
    private double timer;

    public SpriteBatch batch;
    public ShapeRenderer bgShapeRen;
    public Color bgColor;
    public OrthographicCamera camera;
    /**
     * Width and height returned by MkWidgetUtil for a 960 by 540 design size; ms_resize centers a
     * rectangle of this size on the screen.
     */
    public int[] dimension;
    public Rectangle viewport = null;
    public Vector2 vector2 = null;
    public Image back;
    public World world;
    public Box2DDebugRenderer debugRenderer;
    /**
     * Exactly eight slots: createIronBalls fills one per row of its position table and render
     * loops over eight. A table with more rows throws ArrayIndexOutOfBoundsException, and one with
     * fewer leaves nulls that render dereferences.
     */
    public Body[] balls = new Body[8];
    public Texture ballTexture;
    public Sprite spriteIronball;
    public Sprite spriteWheel;
    public Texture wheelTexture;
    public int wheelHeight;
    public int wheelWidth;
    public int ballWidth;
    public int ballHeight;


    /**
     * Fixed step of one sixtieth of a second, passed to world.step once per frame whatever the
     * real elapsed time.
     */
    public static final float BOX_STEP = 1 / 60f;
    public static final int BOX_VELOCITY_ITERATIONS = 6;
    public static final int BOX_POSITION_ITERATIONS = 2;

    public Body toolBody;

    public CircleShape dynamicCircle ;
    /**
     * Bounds of the heavy-gravity rectangle; createTool overwrites these starting values with
     * 302.4..432 by 170.1..405, which lies left of the axle at x 480.
     */
    public float x1 = 20f;
    public float x2 = 40f;
    public float y1 = 30f;
    public float y2 = 60f;

    private Music introMusic;
    /**
     * Set once the music passes 20.81 seconds; it ends the per-frame gravity switching and shows
     * the friction caption.
     */
    private boolean stop = false;
    /**
     * Baseline of the friction caption, raised from 0 once the music passes 22.81 seconds.
     */
    private float Y = 0;
    /**
     * Makes only the first render call start the music and request a redraw.
     */
    private boolean isLoaded = false;
    private boolean ballsWeighted = false;

    private BitmapFont font22;
    private BitmapFont font20;
    /**
     * Caption alphas start at 0 and climb each frame toward 0.9, so the text fades in at a rate
     * tied to frame rate.
     */
    private float fontAlfa20 = 0;
    private float fontAlfa22 = 0;
    /**
     * Subtitle baseline; after 6 seconds it moves down one unit per frame from 490 to 450, taking
     * 40 frames.
     */
    private float machineY = 490;

    public MyGdxFric01() {
        dimension = MkWidgetUtil.getDpAsPerResolutionXY(960,540);
    }

    /**
     * Builds both caption fonts from one FreeType generator at 22 and 20 pixels with linear
     * filtering; render overwrites the colors set here every frame with the fading alphas.
     */
    private void loadFont() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontParameter param = new FreeTypeFontParameter();
        param.size = 22;
        font22 = generator.generateFont(param);
        font22.setColor(1, 1, 1, 0.9f);
        com.badlogic.gdx.graphics.Texture tex = font22.getRegion().getTexture();
        tex.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);

        FreeTypeFontParameter param1 = new FreeTypeFontParameter();
        param1.size = 20;
        font20 = generator.generateFont(param1);
        font20.setColor(1, 1, 1, 0.9f);
        EditTextUtil.applyFontFilter(font20, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, generator);
    }
    @Override
    public void create() {
        // One world unit maps to one camera unit of the 960 by 540 design, so bodies are sized in
        // pixels; the second argument lets resting bodies sleep.
        world = new World(new Vector2(0, -100), true);
        camera = new OrthographicCamera(960,540);
        // Centers the camera on the design area, putting world point (0, 0) at the bottom-left
        // corner.
        camera.position.set(480f, 270f, 0);
        batch = androidx.recyclerview.widget.StyleHelper.updateCameraAndNewBatch(camera);
        // Narration track whose playback position selects the stages in render.
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l12_t01_sc01"));

        // Create our body definition
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.position.set(new Vector2(0, 10));

        // Create a polygon shape
        PolygonShape groundBox = new PolygonShape();
        // (setAsBox takes half-width and half-height as arguments)
        groundBox.setAsBox(1920.0f, 10.0f);

        loadFont();


        // Start positions of the eight balls, around the axle at (480, 220); the row count must
        // match the balls array length.
        float[][] circleBodyAsArray = {

                {508.8f , 324f } ,
                {576f , 297f } ,
                {576f , 216.0f } ,
                {576f , 151.2f } ,
                {499.19998f , 151.2f } ,
                {432f , 162f  } ,
                {432f , 221.4f  } ,
                {432f , 297f  } ,

        };


        // One circle definition of radius 10, density 1 and friction 0.9 is used for all eight
        // balls.
        CircleShape shape1 = new CircleShape();
        shape1.setRadius (10.0f);
        FixtureDef circleFixtureDef = new FixtureDef();
        circleFixtureDef.shape = shape1;
        circleFixtureDef.density = 1f;
        circleFixtureDef.friction = 0.9f;

        createIronBalls(circleFixtureDef,circleBodyAsArray);

        // Image drawn at (0, 0) each frame beneath the captions.
        wheelTexture = new Texture(MediaHelper.getJpgFile("t1_01_bg01"));

        // Both bodies are created at (480, 220) and both anchors are their local origins, so the
        // wheel can only turn about that point; collideConnected false keeps the stand and wheel
        // from colliding.
        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        revoluteJointDef.bodyA = createStand();
        revoluteJointDef.bodyB = createTool();
        revoluteJointDef.collideConnected = false;
        revoluteJointDef.localAnchorA .set(0 , 0 );
        revoluteJointDef.localAnchorB.set(0 , 0);
        world.createJoint(revoluteJointDef);
        debugRenderer = new Box2DDebugRenderer();
        timer = System.currentTimeMillis();
    }

    /**
     * Definition for every stand and wheel fixture: density 1, friction 0.75, no bounce, collision
     * group 1.
     */
    public FixtureDef createFixture(PolygonShape shape1)
    {
        FixtureDef pulleyFixtureDef = new FixtureDef();
        pulleyFixtureDef.density = 1f;
        pulleyFixtureDef.shape = shape1;
        pulleyFixtureDef.friction = 0.75f;
        pulleyFixtureDef.restitution = 0.0f;
        pulleyFixtureDef.filter.groupIndex = 1;
        return pulleyFixtureDef;
    }


    /**
     * Creates one dynamic body per position row with the given circle fixture and stores it in
     * balls in row order.
     */
    public void createIronBalls(FixtureDef circleFixtureDef, float[][] circleBodyAsArray)
    {

        int index = 0;

        for(int i = 0 ; i < circleBodyAsArray.length ; i++)
        {
            BodyDef circleBodyDef = new BodyDef();
            circleBodyDef.type = BodyDef.BodyType.DynamicBody;
            circleBodyDef.position.set(circleBodyAsArray[i][0] , circleBodyAsArray[i][1]);
            Body ironBody = world.createBody(circleBodyDef);
            ironBody.createFixture(circleFixtureDef);
            balls[index++] = ironBody;
        }
    }

    /**
     * For each even angle i from 0 to 360 inclusive, 181 in all, takes an offset from the two
     * helpers with the given radius and adds a box of half-size 2 by 5 rotated by i degrees.
     * Angles 0 and 360 give the same rotation. The points array is reused, which works because
     * createShape copies its floats into a new Vector2.
     */
    public  void createRing(float radius, Body body)
    {
        float[] points = new float[2];
        for(int i = 0 ; i <= 360 ; i+=2 )
        {
            points[0] = (float) ViewHelper.horizontalComponent(i , radius);
            points[1] = (float) DrawHelper.sinScale(i , radius);
            body.createFixture(createFixture(createShape(2f , 5f , points[0] , points[1] , (float) Math.toRadians(i))));
        }
    }

    /**
     * Box of half-size width by height, centered at (x, y) in the body's local frame and rotated
     * by angle radians.
     */
    public PolygonShape createShape(float width , float height , float x, float y, float angle)
       {
           PolygonShape shape = new PolygonShape();
           shape.setAsBox(width, height, new Vector2(x,y), angle);
           return shape;
       }

    /**
     * Static pivot body at (480, 220) with a 2 by 2 box built through createFixture.
     */
    public Body createStand()
    {
        PolygonShape chainShape = new PolygonShape();

        // Box2D needs 3 to 8 vertices: given one, its release build makes this box (the desktop natives abort instead)
        chainShape.setAsBox(1f, 1f);

        BodyDef circleBodyDef = new BodyDef();
        circleBodyDef.type = BodyDef.BodyType.StaticBody;
        circleBodyDef.position.set(480, 220.0f);

        FixtureDef pulleyFixtureDef = new FixtureDef();
        pulleyFixtureDef.shape = chainShape;
        pulleyFixtureDef.density = 10f;
        pulleyFixtureDef.friction = 0.1f;
        pulleyFixtureDef.restitution = 0.0f;

        Body ironBody = world.createBody(circleBodyDef);
        ironBody.createFixture(createFixture(chainShape ));
        return ironBody;
    }
    public Body createTool()
    {

        PolygonShape chainShape = new PolygonShape();
        chainShape.setAsBox(2.0f, 9.0f , new Vector2(0 ,0), 2.0f);


        BodyDef circleBodyDef = new BodyDef();
        circleBodyDef.type = BodyDef.BodyType.DynamicBody;
        circleBodyDef.position.set (480 , 220.0f);
        // Bounds of the heavy-gravity zone that render tests each frame before stop is set.
        x1 = 302.4f;
        x2 = 432f;
        y1 = 170.09999f;
        y2 = 405.0f;

        FixtureDef pulleyFixtureDef = new FixtureDef();
        pulleyFixtureDef.shape = chainShape;
        pulleyFixtureDef.density = 10f;
        pulleyFixtureDef.friction = 0.1f;
        pulleyFixtureDef.restitution = 0.0f;

        CircleShape circle = new CircleShape();
        circle.setRadius(130.0f);


        PolygonShape polygonShape = new PolygonShape();
        // Hub: an octagon of half-size 30 around the body origin, which is also the joint pivot.
        Vector2[] vertices = getNutVertices(30f);
        polygonShape.set(vertices);


        toolBody = world.createBody(circleBodyDef);
        toolBody.createFixture(createFixture(polygonShape));

        createRing(-130f,toolBody );

        // Eight spokes, each a 4 by 150 box at a multiple of 45 degrees, centered about 70 units
        // from the pivot; for example (-60, 32) is about 68 out.
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , -60f,  32f  ,   (float) Math.toRadians(90.0f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , -67f,  -21f  ,   (float) Math.toRadians(135f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , -32f,  -62f  ,   (float) Math.toRadians(0f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , 22f,  -68f  ,   (float) Math.toRadians(-135f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , 62f,  -32f  ,   (float) Math.toRadians(90f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , 68f,  22f  ,   (float) Math.toRadians(135f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , 32f,  62f  ,   (float) Math.toRadians(0f))));
        toolBody.createFixture(createFixture(createShape(2f , 75.0f , -21f,  67f  ,   (float) Math.toRadians(-135f))));

        return toolBody;

    }
    @Override
    public void dispose() {
        // world.dispose also frees the bodies and joint built in create.
        introMusic.dispose();
        batch.dispose();
        font22.dispose();
        font20.dispose();
        wheelTexture.dispose();
        debugRenderer.dispose();
        world.dispose();
    }
    /**
     * Two corners per side of a square of half-size radius; for radius 30 the offset is 0.421875
     * times 30, 12.65625, so the top edge runs from (-12.66, 30) to (12.66, 30).
     */
    public Vector2[] getNutVertices(float radius) {
        Vector2[] vertices = new Vector2[8];

        // Octagon vertices, two per side of a square of half-size radius
        float offset = 0.421875f * radius;
        vertices[0] = new Vector2(-radius, offset);
        vertices[1] = new Vector2(-offset, radius);

        vertices[2] = new Vector2(offset, radius);
        vertices[3] = new Vector2(radius, offset);

        vertices[4] = new Vector2(radius, -offset);
        vertices[5] = new Vector2(offset, -radius);

        vertices[6] = new Vector2(-offset, -radius);
        vertices[7] = new Vector2(-radius, -offset);


        return vertices;
    }


    @Override
    public void resize(int width, int height) {
    }

    /**
     * Places a dimension-sized area centered on a width by height screen. With dimension 960 by
     * 540 on 1280 by 720, halves 640 and 360 against 480 and 270 give xpos 160 and ypos 90,
     * viewport (160, 90, 960, 540), and vector2 (-480, -270), the corner measured from the screen
     * center.
     */
    public void ms_resize(int width, int height) {
        float wHalf = width/2f;
        float hHalf = height/2f;

        float wHalf1 = dimension[0]/2f;
        float hHalf1 = dimension[1]/2f;
        Gdx.app.log("ratio"," wHalf :" + wHalf + "  wHalf1:" + wHalf1);
        Gdx.app.log("ratio"," dimension :" +dimension[0] + " " + dimension[1]);

        int xpos = (int)(wHalf - wHalf1);
        int ypos = (int)(hHalf - hHalf1);
        Gdx.app.log("ratio"," xpos:" +  xpos);
        vector2 = new Vector2( (int)(-1*wHalf + xpos) , (int)(-1*hHalf + ypos) );
        Gdx.app.log("ratio"," xpos:" +  xpos);
        viewport = new Rectangle( xpos , ypos , dimension[0] , dimension[1]);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void render() {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Past 22.81 seconds, every frame pushes the wheel at (-1, -1) with gravity scale 20, but
        // ballsWeighted limits the density 0.9, friction 1.0 circles to the first such frame.
        if(introMusic.getPosition() > 22.81f) {
            for(int i=0 ; !ballsWeighted && i<balls.length ; i++)
            {
                Body body = balls[i];
                CircleShape shape = new CircleShape();
                shape.setRadius (10.0f);

                FixtureDef circleFixtureDef = new FixtureDef();
                circleFixtureDef.shape = shape;
                circleFixtureDef.density = 0.90f;
                circleFixtureDef.friction = 1.0f;
                circleFixtureDef.restitution = 0.0f;

                body.createFixture(circleFixtureDef);
                // Each temporary shape is disposed right after its fixture is created.
                shape.dispose();
                body.setGravityScale(1f);
            }

            toolBody.setLinearVelocity(-1 ,-1);
            toolBody.setGravityScale(20f);
            stop = true;
            ballsWeighted = true;
            // Moves the friction caption up 10 per frame, reaching 60 after six frames.
            if(Y < 60) {
                Y += 10;
            }
        }else if(introMusic.getPosition() > 20.81f)

        {
            // On every frame with playback between 20.81 and 22.81 seconds, each ball gets another
            // zero-density, frictionless circle and gravity scale 40.
            for(int i=0 ;i<balls.length ; i++)
            {
                Body body = balls[i];
                CircleShape shape = new CircleShape();
                shape.setRadius (10.0f);

                FixtureDef circleFixtureDef = new FixtureDef();
                circleFixtureDef.shape = shape;
                circleFixtureDef.density = 0.00f;
                circleFixtureDef.friction = 0.0f;
                circleFixtureDef.restitution = 0.0f;

                body.createFixture(circleFixtureDef);
                shape.dispose();
                body.setGravityScale(40f);
            }

            toolBody.setLinearVelocity(-1 ,-1);
            toolBody.setGravityScale(20f);
            // The friction caption shows from here but stays at Y 0 until the next stage raises
            // it.
            stop = true;
        }
        // Background and captions go through the batch, then debug outlines draw on top with the
        // same matrix, and only then the world steps, so each frame shows the previous step's
        // positions.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(wheelTexture , 0 , 0);
        // Six seconds after create the subtitle fades in 0.01 per frame, about 90 frames to 0.9,
        // while sliding down.
        if(System.currentTimeMillis() - timer > 6000) {
            if (fontAlfa20 < 0.9f) {
                fontAlfa20 += 0.01f;
            }
            if(machineY > 450) {
                machineY -= 1;
            }
        }
        // The title fades from the first frame at 0.005 per frame, about 180 frames to 0.9.
        if(fontAlfa22 < 0.9f) {

                fontAlfa22 += 0.005f;

        }


        font20.setColor(1,1,1,fontAlfa20);
        font22.setColor(1,1,1,fontAlfa22);
        font22.draw(batch, "An overbalanced wheel", 358, 490);
        font20.draw(batch, "One of the first attempts to create a perpetual motion machine", 214, machineY);
        if(stop) {
            font22.draw(batch, "Friction is the force that makes moving things stop.", 236, Y);
        }
        batch.end();
        debugRenderer.render(world, camera.combined);
        world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);
        // Before stop, each ball's gravity scale is chosen per frame: 100 strictly inside x1..x2
        // by y1..y2, otherwise 10. A ball at (400, 300) gets 100; one at (432, 297) fails the
        // strict x test and gets 10.
        if(!stop) {
            for (int i = 0; i < 8; i++) {
                if (balls[i].getPosition().x > x1 && balls[i].getPosition().x < x2 && balls[i].getPosition().y > y1 && balls[i].getPosition().y < y2) {
                    balls[i].setGravityScale(100f);
                } else {
                    balls[i].setGravityScale(10f);
                }

                if (i >= 18 && i <= 20) {
                    Gdx.app.log("", "angle:" + balls[i].getAngle());
                }
            }
        }
        if(!isLoaded) {
            isLoaded = true;
            MediaHelper.triggerRedraw();
            MediaHelper.playBackgroundMusic(introMusic, "cbse_g08_s02_l12_t01_sc01");
        }
        // When MediaHelper raises loadingFlag it is cleared and a screen capture is queued with
        // postRunnable, which runs on the render thread before the next render call and stores the
        // image in MediaHelper.cachedBitmap.
        if(MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false ;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }
}
