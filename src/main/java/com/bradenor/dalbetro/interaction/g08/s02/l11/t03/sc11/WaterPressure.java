/*
 * A libGDX screen shows a water tank whose level rises or falls as the user drags two handles
 * sideways. It also has a draggable barometer whose needle tilts with the barometer's depth below
 * the water surface. create builds the cameras, the collision polygons, the sprites, the stage
 * actors and the music. render recomputes the needle angle each frame, then paints the shape
 * layers, then the sprites, then the stage. The handle actors change the shared fields waterHight,
 * waterWidht and waterWidhtOut inside their own draw methods, so the level only moves while
 * stage.draw runs. The barometer group's position feeds the polygon tests that decide both the
 * needle angle and the barometer's transparency.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc11;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

/**
 * Implements ApplicationListener, so the framework calls create once, render every frame and
 * dispose at shutdown.
 */
public class WaterPressure implements ApplicationListener {

    // --- Variables for Background layer rendering ---
    private ShapeRenderer shapeRenderer;
    private OrthographicCamera camera;

    // --- Variables for falling water and water level ---
    private float waterWidht = 0, waterWidhtOut = 0, waterHight = 160;

    /**
     * A flat x,y list with the same vertices as poly1Array. It is only used by drawPolyRegion, so
     * edits must be mirrored in create, where the collision arrays are filled.
     */
    public float[] fullWaterBoundedRegion = { 74f, 366f, 74f, 333f, 92f, 314f, 99f, 263f, 132f, 231f, 140f, 142f, 152f, 131f, 736f, 132f, 736f, 160f, 748f, 192f, 760f, 265f, 759f, 367f, 567f, 367f, 567f, 246f, 498f, 247f, 518f, 298f, 524f, 367f, 346f, 367f, 341f, 321f, 344f, 309f, 314f, 309f, 321f, 367f };
    /**
     * Same vertices as poly2Array, the left wall excluded from the water area.
     */
    public float[] leftWallRegion = { 316f, 293f, 353f, 293f, 365f, 267f, 383f, 181f, 304f, 181f, 307f, 219f, 320f, 249f };
    /**
     * Same vertices as poly3Array, the right wall excluded from the water area.
     */
    public float[] rightWallRegion = { 492f, 229f, 568f, 229f, 571f, 177f, 592f, 147f, 444f, 147f, 461f, 195f, 490f, 221f };
    /**
     * Same vertices as fullBoundedRegionArray, the outer container outline used by
     * updateBarometerVisibility.
     */
    public float[] fullBoundedRegion = { 0f, 0f, 0f, 367f, 776f, 367f, 784f, 333f, 797f, 207f, 815f, 156f, 898f, 151f, 903f, 108f, 874f, 106f, 874f, 129f, 817f, 129f, 832f, 29f, 845f, 0f };
    public float x1 = 868f, y1 = 415f;

    /**
     * These Vector2 lists are the forms Intersector.isPointInPolygon needs. They stay empty until
     * create fills them, in vertex order.
     */
    public Array<Vector2> poly1Array = new Array<>();
    public Array<Vector2> poly2Array = new Array<>();
    public Array<Vector2> poly3Array = new Array<>();
    public Array<Vector2> fullBoundedRegionArray = new Array<>();

    /**
     * The user drags this group. The point at its x+57 and its y is the probe that every region
     * test uses.
     */
    public BaroMeterGroup baroMeterGroup;
    public Actor barometerActor, barometerBarActor, barometerBarActor2;
    private Stage stage;
    private SpriteBatch batch;
    private Sprite wallSprite;
    private Sprite barSprite;
    private Sprite waterInSprite;
    private Sprite waterOutSprite;
    private Sprite barometerSprite;
    private Sprite barometerBarSprite;
    private Sprite barometerBoxSprite;
    private TextureAtlas atlas;
    private InActor waterInBarActor;
    private OutActor waterOutBarActor;
    /**
     * The needle rotation in degrees. pressureCalculation writes a positive value into it, and
     * render then stores the negated result.
     */
    public float angle = 0;
    public BitmapFont bitmapFont;

    // --- Music ---
    private Music bgMusic;

    /**
     * Returns true only when the probe lies inside the water polygon and outside both wall
     * polygons. Example: the starting probe (537, 235) is not in either wall's x range, so the
     * result depends only on poly1.
     */
    private boolean checkCollistion() {

        if (Intersector.isPointInPolygon(poly1Array, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY()))) {
            if (Intersector.isPointInPolygon(poly2Array, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY()))) {
                return false;
            } else {
                if (Intersector.isPointInPolygon(poly3Array, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY()))) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Outlines the four regions and marks the probe point in red, for lining up the polygons with
     * the wall artwork.
     */
    private void debugTest() {
        drawPolyRegion();
        drawBarometerPoint();
    }

    // --- draw all the background items ---
    private void drawBackground() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The four colours go to the rectangle's corners, giving a faint vertical gradient where
        // the lower corners are slightly lighter than the upper ones.
        shapeRenderer.rect(0, 0, 960, 540, new Color(.72156864f, .84313726f, 1f, 1), new Color(.72156864f, .84313726f, 1f, 1), new Color(.72156864f, .82352940f, .96862745f, 1), new Color(.72156864f, .82352940f, .96862745f, 1));
        shapeRenderer.end();
    }

    private void drawBarometerPoint() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.point(baroMeterGroup.getX() + 57, baroMeterGroup.getY(), 0);
        shapeRenderer.end();
    }

    // --- draw the Left falling water ---
    private void drawFallingWater() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        StyleHelper.setShapeColor(.31764707f, .7058824f, .96862745f, 1, shapeRenderer);
        // Drawing the same width to the right and then to the left of x=157 centres the inflow
        // stream there, at total width 2*waterWidht.
        shapeRenderer.rect(157, 100, waterWidht, 290);
        shapeRenderer.rect(157, 100, -waterWidht, 290);
        shapeRenderer.end();
    }

    // --- draw the Right falling water ---
    private void drawFallingWaterOut() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        StyleHelper.setShapeColor(.31764707f, .7058824f, .96862745f, 1, shapeRenderer);
        // The outflow stream is centred on x=888 and spans y 0 to 120.
        shapeRenderer.rect(888, 0, waterWidhtOut, 120);
        shapeRenderer.rect(888, 0, -waterWidhtOut, 120);
        shapeRenderer.end();
    }

    // --- outline the bounded regions of water and the walls ---
    private void drawPolyRegion() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.polygon(fullWaterBoundedRegion);
        shapeRenderer.polygon(leftWallRegion);
        shapeRenderer.polygon(rightWallRegion);
        shapeRenderer.polygon(fullBoundedRegion);
        shapeRenderer.end();
    }

    // --- draw the water level ---
    private void drawWaterLevel() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        StyleHelper.setShapeColor(.31764707f, .7058824f, .96862745f, 1, shapeRenderer);
        // The base stays fixed at y=130 and only the height changes, so the surface line is
        // 130+waterHight.
        shapeRenderer.rect(0, 130, 770, waterHight);
        shapeRenderer.end();
    }

    // --- Calculation of deflections in barometer while moving ---
    private float pressureCalculation() {
        // Below the surface the angle grows by 90 degrees per 366 units of depth. Example:
        // waterHight 160 puts the surface at 290, so a probe at y=235 is 55 deep and gives
        // 55*90/366 ≈ 13.5. Above the surface but still inside the region, 100/y gives a small
        // tilt, about 0.33 at y=300.
        if (checkCollistion()) {
            if (baroMeterGroup.getY() <= waterHight + 130) {
                angle = ((waterHight + 130) - baroMeterGroup.getY()) * 90 / 366f;
            } else {
                angle = 100 / baroMeterGroup.getY();
            }
            return angle;
        } else {
            angle = 0;
        }
        return 0;
    }

    /**
     * The width is linear in the handle's offset from its rest x of 31. Example: 31 gives 0, and
     * 88 gives (57*2)/11.5 ≈ 9.9.
     */
    private void upadteFallingWaterWidth(float actorX) {
        waterWidht = ((actorX - 31) * 2) / 11.5f;
    }

    /**
     * The width is linear in the offset from rest x 757. Example: 830 gives (73*2)/11.5 ≈ 12.7.
     */
    private void upadteFallingWaterWidthOut(float actorX) {
        waterWidhtOut = ((actorX - 757) * 2) / 11.5f;
    }

    /**
     * The barometer fades (bar alpha .4, body .3) when the probe is inside the container outline
     * but not in open water. In every other case both parts are fully opaque. render calls this
     * after stage.draw, so the new colours show on the next frame.
     */
    private void updateBarometerVisibility() {
        if (Intersector.isPointInPolygon(fullBoundedRegionArray, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY()))) {
            if (!checkCollistion()) {
                barometerBarActor.setColor(1, 1, 1, .4f);
                barometerActor.setColor(1, 1, 1, .3f);
                return;
            }
        }
        barometerBarActor.setColor(1, 1, 1, 1);
        barometerActor.setColor(1, 1, 1, 1);
    }

    /**
     * Runs once per frame from InActor.draw, so the rate is per frame, not per second. Example: an
     * argument of 88 adds 0.616. The check comes before the add, so the level can pass 236 by one
     * step.
     */
    private void waterLevelCalculation(float actorX) {
        if (waterHight <= 236) {
            waterHight += (actorX * .007f);
        }
    }

    /**
     * Subtracts 0.3% of the argument per frame. Example: OutActor at x=800 passes 160, removing
     * 0.48. The level can end just below 0 after the last step.
     */
    private void waterLevelCalculationOut(float actorX) {
        if (waterHight > 0) {
            waterHight -= (actorX * .003f);
        }
    }

    @Override
    public void create() {
        // A fixed 960x540 camera centred on its viewport, so world origin is the bottom-left
        // corner. The shape layers and the sprite batch both use it.
        camera = new OrthographicCamera(960, 540);
        camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);
        camera.update();

        // The order of these calls defines the polygon edges, so a vertex can't be moved without
        // changing the shape.
        ViewHelper.addVector(74f, 366f, poly1Array);
        ViewHelper.addVector(74f, 333f, poly1Array);
        ViewHelper.addVector(92f, 314f, poly1Array);
        ViewHelper.addVector(99f, 263f, poly1Array);
        ViewHelper.addVector(132f, 231f, poly1Array);
        ViewHelper.addVector(140f, 142f, poly1Array);
        ViewHelper.addVector(152f, 131f, poly1Array);
        ViewHelper.addVector(736f, 132f, poly1Array);
        ViewHelper.addVector(736f, 160f, poly1Array);
        ViewHelper.addVector(748f, 192f, poly1Array);
        ViewHelper.addVector(760f, 265f, poly1Array);
        ViewHelper.addVector(759f, 367f, poly1Array);
        ViewHelper.addVector(567f, 367f, poly1Array);
        ViewHelper.addVector(567, 246, poly1Array);
        ViewHelper.addVector(498, 247, poly1Array);
        ViewHelper.addVector(518, 298, poly1Array);
        ViewHelper.addVector(524, 367, poly1Array);
        ViewHelper.addVector(346, 367, poly1Array);
        ViewHelper.addVector(341, 321, poly1Array);
        ViewHelper.addVector(344, 309, poly1Array);
        ViewHelper.addVector(314, 309, poly1Array);
        ViewHelper.addVector(321, 367, poly1Array);

        ViewHelper.addVector(316f, 293f, poly2Array);
        ViewHelper.addVector(353f, 293f, poly2Array);
        ViewHelper.addVector(365f, 267f, poly2Array);
        ViewHelper.addVector(383f, 181f, poly2Array);
        ViewHelper.addVector(304f, 181f, poly2Array);
        ViewHelper.addVector(307f, 219f, poly2Array);
        ViewHelper.addVector(320f, 249f, poly2Array);

        ViewHelper.addVector(492f, 229f, poly3Array);
        ViewHelper.addVector(568f, 229f, poly3Array);
        ViewHelper.addVector(571f, 177f, poly3Array);
        ViewHelper.addVector(592f, 147f, poly3Array);
        ViewHelper.addVector(444f, 147f, poly3Array);
        ViewHelper.addVector(461f, 195f, poly3Array);
        ViewHelper.addVector(490f, 221f, poly3Array);

        ViewHelper.addVector(0f, 0f, fullBoundedRegionArray);
        ViewHelper.addVector(0f, 367f, fullBoundedRegionArray);
        ViewHelper.addVector(776f, 367f, fullBoundedRegionArray);
        ViewHelper.addVector(784f, 333f, fullBoundedRegionArray);
        ViewHelper.addVector(797f, 207f, fullBoundedRegionArray);
        ViewHelper.addVector(815f, 156f, fullBoundedRegionArray);
        ViewHelper.addVector(898f, 151f, fullBoundedRegionArray);
        ViewHelper.addVector(903f, 108f, fullBoundedRegionArray);
        ViewHelper.addVector(874f, 106f, fullBoundedRegionArray);
        ViewHelper.addVector(874f, 129f, fullBoundedRegionArray);
        ViewHelper.addVector(817f, 129f, fullBoundedRegionArray);
        ViewHelper.addVector(832f, 29f, fullBoundedRegionArray);
        fullBoundedRegionArray.add(new Vector2(845f, 0f));

        // The stage uses its own camera sized from Constant. The touch listeners separately
        // rescale their coordinates to 960x540.
        Camera cam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
        cam.position.set(Constant.SCREEN_WIDTH * .5f, Constant.SCREEN_HIGHT * .5f, 0f);
        stage = new Stage();
        stage.getViewport().setCamera(cam);
        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();
        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_pressure"));
        this.waterInSprite = atlas.createSprite("t3_06_img03", -1);
        this.waterOutSprite = atlas.createSprite("t3_06_img04", -1);
        this.barometerSprite = atlas.createSprite("t3_06_img06", -1);
        this.barometerBarSprite = atlas.createSprite("t3_06_img07", -1);
        this.barSprite = atlas.createSprite("t3_06_img05", -1);
        this.wallSprite = atlas.createSprite("t3_06_img02", -1);
        this.barometerBoxSprite = atlas.createSprite("t3_06_img08", -1);

        // Both handles share barSprite. Their starting x values of 31 and 757 are the rest
        // positions that their draw methods fall back to.
        waterInBarActor = new InActor(barSprite);
        waterInBarActor.setPosition(31, 447);
        // setBounds sets a 45x45 size, which replaces the region size set in the constructor and
        // defines the touch area.
        waterInBarActor.setBounds(31, 447, 45, 45);

        waterOutBarActor = new OutActor(barSprite);
        waterOutBarActor.setPosition(757, 120);
        waterOutBarActor.setBounds(757, 120, 45, 45);

        bitmapFont = new BitmapFont();
        bitmapFont.setColor(Color.BLACK);

        // Offset 54,14 and pivot 2,2 match the offsets render uses for the fixed needles
        // (874-820=54, 415+14).
        barometerBarActor = new Image(barometerBarSprite);
        barometerBarActor.setPosition(54, 14);
        barometerBarActor.setOrigin(2, 2);

        barometerActor = new Image(barometerSprite);
        Image emptyImage = new Image();

        stage.addActor(waterInBarActor);
        stage.addActor(waterOutBarActor);

        baroMeterGroup = new BaroMeterGroup();

        baroMeterGroup.addActor(barometerActor);

        baroMeterGroup.addActor(barometerBarActor);
        baroMeterGroup.addActor(emptyImage);
        // The probe starts at (537, 235).
        baroMeterGroup.setPosition(480, 235);

        stage.addActor(baroMeterGroup);
        // Without this the stage receives no touches, and none of the drag listeners fire.
        Gdx.input.setInputProcessor(stage);

        // --- Music working starts from here ---
        bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t03_sc11"));
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t03_sc11");
        MediaHelper.triggerRedraw();
        // The music and main player are released through this listener rather than in dispose.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                bgMusic.dispose();
                MediaHelper.releaseMainPlayer();
            }
        });
        // --- Music working ends here ---
    }

    @Override
    public void dispose() {
        // bgMusic is left to the screen-destroy listener registered in create.
        batch.dispose();
        shapeRenderer.dispose();
        stage.dispose();
        atlas.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render() {
        // The stage needle takes the angle from the previous frame before it is recomputed, so it
        // lags the fixed needles drawn below by one frame.
        this.barometerBarActor.setRotation(angle);
        angle = -pressureCalculation();
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        // Shapes are drawn before the batch so the wall sprite covers the water and stream
        // rectangles. Reordering would paint water over the walls.
        drawBackground();
        drawWaterLevel();
        drawFallingWater();
        drawFallingWaterOut();
        batch.begin();
        batch.draw(wallSprite, 0, 0);
        batch.draw(waterInSprite, 0, 368 + 18);
        batch.draw(waterOutSprite, 737, 105);
        // Two more barometers, drawn straight with the batch at 820,415 and 630,235, turn with the
        // same angle as the draggable one.
        batch.draw(barometerBoxSprite, 820, 415);
        batch.draw(barometerSprite, 820, 415);
        batch.draw(barometerBarSprite, 874, 415 + 14, 2, 2, barometerBarSprite.getWidth(), barometerBarSprite.getHeight(), 1, 1, angle);

        batch.draw(barometerSprite, 630, 235);
        batch.draw(barometerBarSprite, 684, 235 + 14, 2, 2, barometerBarSprite.getWidth(), barometerBarSprite.getHeight(), 1, 1, angle);

        batch.end();

        // Drawing the stage runs the handles' draw methods, which is where the water level and
        // stream widths change.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        updateBarometerVisibility();

        // Clearing the flag first means each request yields one capture. The capture is posted so
        // it runs after this frame finishes.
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
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    /**
     * The drag listener moves the whole group, so the body, needle and probe point travel
     * together.
     */
    public class BaroMeterGroup extends Group {

        public float lastX;
        public float lastY;
        public TextureRegion region;

        public BaroMeterGroup() {

            this.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Scales the touch coordinate by 960 over the window width and truncates it.
                    // Example: in a 1920-wide window, x=400 becomes 200.
                    x = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    y = (int) (540 / (float) Gdx.graphics.getHeight() * y);

                    // Only the first pointer is tracked. Returning true from touchDown is what
                    // lets this listener receive touchDragged.
                    if (pointer != 0) {
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                    return true;

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    x = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    y = (int) (540 / (float) Gdx.graphics.getHeight() * y);

                    if (pointer != 0) {
                        return;

                    }

                    // newPosX works out to lastX, so the grab point stays fixed. Listener
                    // coordinates are local to the group, so moving by the difference keeps the
                    // grabbed spot under the finger.
                    float newPosX = x - (x - lastX);
                    float newPosY = y - (y - lastY);
                    moveBy(x - lastX, y - lastY);
                    lastX = newPosX;
                    lastY = newPosY;
                }

            });
        }
    }

    /**
     * The inflow handle. Dragging moves it along x only, and its draw method turns its x into a
     * level rise and a stream width.
     */
    public class InActor extends Actor {
        public float lastX;
        public float lastY;
        public TextureRegion region;

        public InActor(TextureRegion region) {
            this.region = region;
            setWidth(region.getRegionWidth());
            setHeight(region.getRegionHeight());
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    x = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    y = (int) (540 / (float) Gdx.graphics.getHeight() * y);
                    if (pointer != 0) {
                        return false;
                    }
                    lastX = x;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    x = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    y = (int) (540 / (float) Gdx.graphics.getHeight() * y);
                    if (pointer != 0) {
                        return;
                    }
                    float newPosX = x - (x - lastX);
                    Gdx.app.log("arv", "arv ::: " + waterHight);
                    // Once the level reaches 236 the handle stops following drags and stays where
                    // it is.
                    if (waterHight < 236) {
                        moveBy(x - lastX, 0);
                        lastX = newPosX;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Between 31 and 88 the actual x drives both updates. Example: x=60 adds 0.42 per
            // frame and gives a stream width of about 5.0. The actor's real x is never clamped,
            // only the drawn spot, so the hit area can sit away from the picture.
            if (getX() > 31 && getX() < 88 && waterHight <= 236) {
                batch.draw(region, getX(), getY());
                waterLevelCalculation(getX());
                upadteFallingWaterWidth(getX());
            } else if (getX() >= 88 && waterHight <= 236) {
                batch.draw(region, 88, getY());
                waterLevelCalculation(88);
                upadteFallingWaterWidth(88);
            } else {
                batch.draw(region, 31, getY());
                waterLevelCalculation(0);
                waterWidht = 0;
            }
        }
    }

    /**
     * The outflow handle. Its draw method lowers the level and sizes the right-hand stream.
     */
    public class OutActor extends Actor {
        public float lastX;
        public float lastY;
        public TextureRegion region;

        public OutActor(TextureRegion region) {
            this.region = region;
            setWidth(region.getRegionWidth());
            setHeight(region.getRegionHeight());
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    x = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    y = (int) (540 / (float) Gdx.graphics.getHeight() * y);
                    if (pointer != 0) {
                        return false;
                    }
                    lastX = x;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    x = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    y = (int) (540 / (float) Gdx.graphics.getHeight() * y);
                    if (pointer != 0) {
                        return;
                    }
                    float newPosX = x - (x - lastX);
                    Gdx.app.log("arv", "arv ::: " + waterHight);
                    // Drags are blocked only once the level is below zero.
                    if (waterHight < 0) {
                        return;
                    } else {
                        moveBy(x - lastX, 0);
                        lastX = newPosX;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Between 757 and 830 the level drops by (x-640)*.003 per frame. Example: x=800
            // removes 0.48 and gives a stream width of about 7.5.
            if (getX() > 757 && getX() < 830 && waterHight > 0) {
                batch.draw(region, getX(), getY());
                waterLevelCalculationOut(getX() - 640);
                upadteFallingWaterWidthOut(getX());
            } else if (getX() >= 830 && waterHight > 0) {
                batch.draw(region, 830, getY());
                waterLevelCalculationOut(830 - 500);
                upadteFallingWaterWidthOut(830);
            } else {
                batch.draw(region, 757, getY());
                waterLevelCalculationOut(0);
                waterWidhtOut = 0;
            }
        }
    }

}
