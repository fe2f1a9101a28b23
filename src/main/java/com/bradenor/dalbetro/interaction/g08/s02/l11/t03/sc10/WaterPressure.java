/*
 * Runs a draggable water-tank pressure demo: an inlet tap raises a rectangle of water, an outlet
 * tap drains it, and a movable gauge shows a needle angle from its depth below the surface. The
 * two taps and the gauge are scene2d actors on a stage; they change the shared fields waterHight,
 * waterWidht, waterWidhtOut and angle while they draw. render paints the shapes and sprites from
 * those fields, then draws the stage, so shapes show the level from the frame before. create must
 * run before render, because render uses the cameras, arrays, sprites and actors built there.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc10;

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
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

/**
 * ApplicationListener whose create builds all state once, whose render drives each frame, and
 * whose dispose frees the batch, shape renderer, stage and atlas.
 */
public class WaterPressure implements ApplicationListener {
    private OrthographicCamera cam;
    public BitmapFont bitmapFont;
    private ShapeRenderer shapeRenderer;
    /**
     * Draggable inlet tap; its horizontal position sets the inflow rate.
     */
    private InActor waterInBarActor;
    /**
     * Draggable outlet tap; its horizontal position sets the drain rate.
     */
    private OutActor waterOutBarActor;
    /**
     * Draggable gauge; the probe point used for every test is (getX() + 57, getY()).
     */
    public BaroMeterGroup baroMeterGroup;
    private Sprite waterInSprite,waterOutSprite,barometerSprite,barometerBarSprite,barSprite,wallSprite,barometerBoxSprite;
    private TextureAtlas atlas;
    /**
     * waterHight is the water height above y = 130, so the surface starts at 130 + 160 = 290. The
     * two widths are half-widths of the falling streams.
     */
    private float waterWidht=0, waterWidhtOut =0, waterHight=160;
    /**
     * Same vertex lists that create loads into poly1Array, poly2Array, poly3Array and
     * fullBoundedRegionArray, kept flat so drawPolyRegion can outline them.
     */
    public float[] fullWaterBoundedRegion = {74, 366, 74, 333, 92, 314, 99, 263, 132, 231, 140, 142, 152, 131, 736, 132, 736, 160, 748, 192, 760, 265, 759, 367, 567, 367, 567, 246, 498, 247, 518, 298, 524, 367, 346, 367, 341, 321, 344, 309, 314, 309, 321, 367};
    public float[] leftWallRegion = {316, 293, 353, 293, 365, 267, 383, 181, 304, 181, 307, 219, 320, 249};
    public float[] rightWallRegion = {492, 229, 568, 229, 571, 177, 592, 147, 444, 147, 461, 195, 490, 221};
    public float[] fullBoundedRegion = {0,0,0,367,776, 367, 784, 333, 797, 207, 815, 156, 898, 151, 903, 108, 874, 106, 874, 129,817, 129, 832, 29, 845,0};
    public float x1 = 868,y1 = 415;
    /**
     * True only when the probe lies inside the water polygon and outside both wall polygons; a
     * probe inside either wall counts as out of the water.
     */
    private boolean checkCollistion() {
        if (Intersector.isPointInPolygon(poly1Array, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY())))
            if (Intersector.isPointInPolygon(poly2Array, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY())))
                return false;
            else if (Intersector.isPointInPolygon(poly3Array, new Vector2(baroMeterGroup.getX() + 57, baroMeterGroup.getY())))
                return false;
            else return true;
        return false;
    }

    private Stage stage;
    /**
     * Water area in world units, filled in create; its y range is 131 to 367.
     */
    public Array<Vector2> poly1Array = new Array<>();
    public Array<Vector2> poly2Array = new Array<>();
    public Array<Vector2> poly3Array = new Array<>();
    /**
     * Outer area where the gauge may sit dry; updateBarometerVisibility uses it to fade the gauge.
     */
    public Array<Vector2> fullBoundedRegionArray = new Array<>();
    public Actor barometerBarActor,barometerActor,barometerBarActor2;

    @Override
    public void create() {
        // 960 x 540 world camera for the shape renderer and batch; all hard-coded shape and sprite
        // positions are in these units.
        cam = new OrthographicCamera(960, 540);
        cam.position.set(960 / 2, 540 / 2, 0);
        cam.update();

        // Vertices go in outline order, so Intersector.isPointInPolygon treats each array as one
        // closed polygon.
        ViewHelper.addVector(74, 366, poly1Array);
        ViewHelper.addVector(74, 333, poly1Array);
        ViewHelper.addVector(92, 314, poly1Array);
        ViewHelper.addVector(99, 263, poly1Array);

        ViewHelper.addVector(132, 231, poly1Array);
        ViewHelper.addVector(140, 142, poly1Array);
        ViewHelper.addVector(152, 131, poly1Array);
        ViewHelper.addVector(736, 132, poly1Array);

        ViewHelper.addVector(736, 160, poly1Array);
        ViewHelper.addVector(748, 192, poly1Array);
        ViewHelper.addVector(760, 265, poly1Array);
        ViewHelper.addVector(759, 367, poly1Array);

        ViewHelper.addVector(567, 367, poly1Array);
        ViewHelper.addVector(567, 246, poly1Array);
        ViewHelper.addVector(498, 247, poly1Array);
        ViewHelper.addVector(518, 298, poly1Array);

        ViewHelper.addVector(524, 367, poly1Array);
        ViewHelper.addVector(346, 367, poly1Array);
        ViewHelper.addVector(341, 321, poly1Array);
        ViewHelper.addVector(344, 309, poly1Array);

        ViewHelper.addVector(314, 309, poly1Array);
        ViewHelper.addVector(321, 367, poly1Array);

        //second Poly....
        ViewHelper.addVector(316, 293, poly2Array);
        ViewHelper.addVector(353, 293, poly2Array);
        ViewHelper.addVector(365, 267, poly2Array);
        ViewHelper.addVector(383, 181, poly2Array);

        ViewHelper.addVector(304, 181, poly2Array);
        ViewHelper.addVector(307, 219, poly2Array);
        ViewHelper.addVector(320, 249, poly2Array);
        //third Poly....
        ViewHelper.addVector(492, 229, poly3Array);
        ViewHelper.addVector(568, 229, poly3Array);
        ViewHelper.addVector(571, 177, poly3Array);
        ViewHelper.addVector(592, 147, poly3Array);

        ViewHelper.addVector(444, 147, poly3Array);
        ViewHelper.addVector(461, 195, poly3Array);
        ViewHelper.addVector(490, 221, poly3Array);

        //fullBounded Region
        ViewHelper.addVector(0,0,fullBoundedRegionArray);
        ViewHelper.addVector(0,367,fullBoundedRegionArray);
        ViewHelper.addVector(776, 367,fullBoundedRegionArray);
        ViewHelper.addVector(784, 333,fullBoundedRegionArray);

        ViewHelper.addVector(797, 207,fullBoundedRegionArray);
        ViewHelper.addVector(815, 156,fullBoundedRegionArray);
        ViewHelper.addVector(898, 151,fullBoundedRegionArray);
        ViewHelper.addVector(903, 108,fullBoundedRegionArray);

        ViewHelper.addVector(874, 106,fullBoundedRegionArray);
        ViewHelper.addVector(874, 129,fullBoundedRegionArray);
        ViewHelper.addVector(817, 129,fullBoundedRegionArray);
        fullBoundedRegionArray.add(new Vector2(845,0));

        // The stage gets its own camera sized from Constant, separate from cam, so actor
        // coordinates follow that camera.
        Camera camera = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
        camera.position.set(Constant.SCREEN_WIDTH * .5f, Constant.SCREEN_HIGHT * .5f, 0);
        stage = new Stage();
        stage.getViewport().setCamera(camera);

        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();
        atlas = new TextureAtlas(MediaHelper.getAssetFile(6,"cbse_g08_s02_l11_pressure"));
        waterInSprite = atlas.createSprite("t3_06_img03", -1);
        waterOutSprite = atlas.createSprite("t3_06_img04", -1);
        barometerSprite = atlas.createSprite("t3_06_img06", -1);
        barometerBarSprite = atlas.createSprite("t3_06_img07", -1);
        barSprite= atlas.createSprite("t3_06_img05", -1);
        wallSprite = atlas.createSprite("t3_06_img02", -1);
        barometerBoxSprite = atlas.createSprite("t3_06_img08", -1);
        // setBounds below also sets a 45 x 45 size, replacing the region size the constructor set,
        // so the touch area is 45 x 45.
        waterInBarActor = new InActor(barSprite);
        waterInBarActor.setPosition(31,447);
        waterInBarActor.setBounds(31,447,45,45);

        waterOutBarActor = new OutActor(barSprite);
        waterOutBarActor.setPosition(757,120);
        waterOutBarActor.setBounds(757,120,45,45);

        bitmapFont=new BitmapFont();
        bitmapFont.setColor(Color.BLACK);

        // Origin (2, 2) is the needle's pivot for setRotation; render's batch draws of the fixed
        // needles use the same origin.
        barometerBarActor = new Image(barometerBarSprite);
        barometerBarActor.setPosition(54,14);
        barometerBarActor.setOrigin(2,2);
        barometerActor=  new Image(barometerSprite);
        Image barometerActor2 = new Image();

        stage.addActor(waterInBarActor);
        stage.addActor(waterOutBarActor);

        baroMeterGroup = new BaroMeterGroup();
        baroMeterGroup.addActor(barometerActor);
        baroMeterGroup.addActor(barometerBarActor);
        baroMeterGroup.addActor(barometerActor2);
        baroMeterGroup.setPosition(376, 190);

        stage.addActor(baroMeterGroup);
        // The stage must receive input, or none of the drag listeners fire.
        Gdx.input.setInputProcessor(stage);

        bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l11_t03_sc10"));
        MediaHelper.playBackgroundMusic(bgMusic,"cbse_g08_s02_l11_t03_sc10");
        MediaHelper.triggerRedraw();
        // The music and main player are released from this callback; dispose frees only the
        // graphics objects.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                bgMusic.dispose();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Inlet tap. The drag moves the actor freely, but draw clamps where it is drawn and how fast
     * water flows to the range 31 to 88.
     */
    public class InActor extends Actor {

        public float lastX, lastY;
        public TextureRegion region;

        public InActor(TextureRegion region) {

            this.region = region;
            this.setWidth(region.getRegionWidth());
            this.setHeight(region.getRegionHeight());

            addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Scales the local touch x by 960 / screen width; drag does the same so the
                    // offsets match.
                    float xx = 960f / Gdx.graphics.getWidth() * x;
                   float yy = 540 / Gdx.graphics.getHeight() * y;

                    xx = (int) xx;
                    yy = (int) yy;
                    if (pointer != 0) {
                        return false;
                    }
                    // Records the grab offset; only the first pointer starts a drag.
                    lastX = xx;

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    float xx = 960f / Gdx.graphics.getWidth() * x;
                    float yy = 540 / Gdx.graphics.getHeight()* y;
                    xx = (int) xx;
                    yy =(int) yy;
                    if (pointer != 0) {
                        return;
                    }
                    Gdx.app.log("arv", "arv ::: "+waterHight);

                    // Drags stop once the tank reaches the 236 limit, leaving the tap where it is.
                    if(waterHight>=236)
                        return;

                    // x is local to the actor, so after moveBy the finger's local x returns to the
                    // grab point; keeping lastX unchanged (xx - xz equals the old lastX) makes the
                    // actor follow the finger.
                    float xz = xx - lastX;
                    moveBy(xz, 0);
                    lastX = xx - xz;
               }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // Raising the level here runs once per drawn frame, so the fill rate depends on frame
            // rate. Example: X = 60 adds .007 * 60 = 0.42 per frame and gives a half-width of 2 *
            // 29 / 11.5 ≈ 5.04.
            if(getX()>31 && getX()<88 && waterHight<=236) {
                batch.draw(region, getX(), getY());
                waterLevelCalculation(getX());
                upadteFallingWaterWidth(getX());

            } else if(getX()>=88 && waterHight<=236) {
                // Past 88 the tap is drawn at 88 and flows at its maximum: 0.616 per frame,
                // half-width ≈ 9.91. The actor's real X is not reset.
                batch.draw(region, 88, getY());
                waterLevelCalculation(88);
                upadteFallingWaterWidth(88);
            } else {
                // At or left of 31, or once the level passes 236, the tap is drawn closed and the
                // stream is hidden. The limit check comes before the add, so the level can end a
                // little above 236, for example 235.9 + 0.616.
                batch.draw(region, 31, getY());
                waterLevelCalculation(0);
                waterWidht = 0;
            }
        }
    }

    /**
     * Outlet tap. It works like InActor, but over the range 757 to 830, and it lowers the level.
     */
    public class OutActor extends Actor {

        public float lastX, lastY;
        public TextureRegion region;

       public OutActor(TextureRegion region) {

            this.region = region;
            this.setWidth(region.getRegionWidth());
            this.setHeight(region.getRegionHeight());

            addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    float xx = 960f / Gdx.graphics.getWidth() * x;
                    float yy = 540 / Gdx.graphics.getHeight()* y;

                    xx = (int) xx; 
                    yy = (int) yy;
                    if (pointer != 0) {
                        return false;
                    }
                    lastX = xx;

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    float xx = 960f / Gdx.graphics.getWidth() * x;
                    float yy = 540 / Gdx.graphics.getHeight() * y;
                    xx = (int) xx; 
                    yy = (int) yy;
                    if (pointer != 0) {
                        return;
                    }
                    Gdx.app.log("arv", "arv ::: "+waterHight);

                    // Dragging is refused only once the level has gone below zero; at exactly zero
                    // it can still move.
                    if(waterHight<0)
                        return;

                    float xz = xx - lastX;
                    moveBy(xz, 0);
                    lastX = xx - xz;

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // Drain per frame is .003 * (X - 640). For example, X = 800 removes 0.48, so even a
            // just-opened tap drains at least .003 * 117.
            if(getX()>757 && getX()<830 && waterHight >0){
                batch.draw(region, getX(), getY());
                waterLevelCalculationOut (getX()-640);
                upadteFallingWaterWidthOut(getX());
            }else if(getX()>=830 && waterHight >0) {
                batch.draw(region, 830, getY());
                // Fully open, it drains .003 * 330 = 0.99 per frame with a half-width of 2 * 73 /
                // 11.5 ≈ 12.7.
                waterLevelCalculationOut(830-500);
                upadteFallingWaterWidthOut(830);
            } else {
                // Closed, or the tank is empty; the last drain step can take the level below zero,
                // for example 0.2 - 0.99.
                batch.draw(region, 757, getY());
                waterLevelCalculationOut(0);
                waterWidhtOut = 0;
            }
        }
    }

    /**
     * Draggable gauge made of the dial image, the needle image and an empty image. The listener is
     * attached in an instance initializer because the group has no constructor.
     */
    public class BaroMeterGroup extends Group {

        public float lastX, lastY;
        public TextureRegion region;

        {
            // Same local-offset drag as the taps, applied on both axes.
            addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    float xx = 960f / Gdx.graphics.getWidth() * x;
                    float yy = 540f / Gdx.graphics.getHeight() * y;

                    xx = (int) xx; 
                    yy = (int) yy;
                    if (pointer != 0) {
                        return false;
                    }

                    lastX = xx;
                    lastY = yy;

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    float xx = (960f / Gdx.graphics.getWidth()) * x;
                    float yy = (540f / Gdx.graphics.getHeight()) * y;
                    xx = (int) xx; 
                    yy = (int) yy;

                    if (pointer != 0) {
                        return;
                    }

                    float xz = xx - lastX;
                    float yz = yy - lastY;
                    moveBy(xz, yz);
                    // Both offsets stay equal to the grab point because the group moves under the
                    // finger.
                    lastX = xx - xz;
                    lastY = yy - yz;
                }
            });
        }
    }

    /**
     * Holds the needle rotation in degrees. After render it holds the negated pressure value, so a
     * negative angle turns the needle clockwise.
     */
    public float angle=0;
    @Override
    public void render() {
        // Applies the angle from the previous frame before it is recomputed, so the draggable
        // needle lags the fixed ones by one frame.
        barometerBarActor.setRotation(angle);
        // pressureCalculation stores a positive value in angle as a side effect; this assignment
        // overwrites it with the negated result.
        angle = -pressureCalculation();
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(cam.combined);
        // Shapes are drawn before the sprite batch so the wall and tap sprites cover the water
        // rectangles.
        drawBackground();
        drawWaterLevel();
        drawFallingWater();
        drawFallingWaterOut();
        batch.begin();
        batch.draw(wallSprite, 0, 0);
        batch.draw(waterInSprite, 0, 386);
        batch.draw(waterOutSprite,737, 105);
        batch.draw(barometerBoxSprite,820,415);
        batch.draw(barometerSprite,820,415);
        // Both fixed gauges use the same angle as the draggable one, so all three needles show the
        // same reading.
        batch.draw(barometerBarSprite,874,429,2,2,
                barometerBarSprite.getWidth(),barometerBarSprite.getHeight(),1,1,angle);
        batch.draw(barometerSprite,606,190);
        batch.draw(barometerBarSprite,660,204,2,2,
                barometerBarSprite.getWidth(),barometerBarSprite.getHeight(),1,1,angle);
        batch.end();
        // The stage is drawn last; its actors' draw calls change the water level for the next
        // frame's shapes.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        updateBarometerVisibility();
        // Captures the screen once when the flag is set. postRunnable defers the capture until
        // after this frame has rendered, and the flag is cleared first so only one capture is
        // queued.
        if (MediaHelper.loadingFlag){
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }

    }


    private void drawWaterLevel() {
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(.31764707f, .7058824f, .96862745f, 1);
        // The water body starts at y = 130 and is waterHight tall, so its surface is at 130 +
        // waterHight.
        shapeRenderer.rect(0,130, 770, waterHight);
        shapeRenderer.end();
    }

    private void drawFallingWaterOut() {
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(.31764707f, .7058824f, .96862745f, 1);
        // Two rectangles, of width +w and -w from x = 888, make a stream 2 * w wide centred on
        // 888.
        shapeRenderer.rect(888, 0, waterWidhtOut, 120);
        shapeRenderer.rect(888, 0, -waterWidhtOut, 120);
        shapeRenderer.end();
    }

    private void drawFallingWater() {
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(.31764707f, .7058824f, .96862745f, 1);
        // Inlet stream, centred on x = 157 and spanning y 100 to 390.
        shapeRenderer.rect(157, 100, waterWidht, 290);
        shapeRenderer.rect(157, 100, -waterWidht, 290);
        shapeRenderer.end();
    }

    private void drawBackground() {
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Vertical gradient: the first two colours go to the bottom corners and the last two to
        // the top corners.
        shapeRenderer.rect(0, 0, 960, 540, new Color(.72156863f, .84313726f, 1, 1), new Color(.72156863f, .84313726f, 1, 1), new Color(.72156863f,.8235294f, .96862745f, 1), new Color(.72156863f,.8235294f, .96862745f, 1));
        shapeRenderer.end();
    }

    /**
     * Below the surface the reading is depth * 90 / 366. Example: level 160 (surface 290), probe y
     * 190, depth 100, gives ≈ 24.6. Above the surface but inside the water polygon it is 100 / y,
     * for example 100 / 300 ≈ 0.33. y is at least 131 inside the polygon, so the divisor is
     * positive.
     */
    private float pressureCalculation() {
        if (checkCollistion()) {
            if (baroMeterGroup.getY() <= waterHight + 130) {
                this.angle = ((waterHight + 130 - baroMeterGroup.getY()) * 90 / 366);
            } else this.angle = 100 / baroMeterGroup.getY();
            return this.angle;
        }
        // Outside the water the needle rests at zero.
        angle = 0;
        return 0;
    }

    private void upadteFallingWaterWidth(float x) {
        // Half-width grows linearly from 0 at x = 31; 11.5 scales each tap unit down.
        waterWidht = 2 * (x - 31) / (11.5f);
    }

    private void upadteFallingWaterWidthOut(float x) {
        // Same scaling as the inlet, measured from the outlet's closed position at 757.
        waterWidhtOut = 2 * (x - 757) / (11.5f);
    }

    /**
     * Fades the gauge when it sits dry inside the outer area, and shows it fully opaque in the
     * water or outside that area.
     */
    private void updateBarometerVisibility() {
        if(Intersector.isPointInPolygon(fullBoundedRegionArray,new Vector2(baroMeterGroup.getX()+57,baroMeterGroup.getY()))
                && (!checkCollistion())) {
            barometerBarActor.setColor(1, 1, 1, .4f);
            barometerActor.setColor(1, 1, 1, .3f);
        } else {
            barometerBarActor.setColor(1, 1, 1, 1);
            barometerActor.setColor(1, 1, 1, 1);
        }
    }

    private void debugTest() {
        drawPolyRegion();
        drawBarometerPoint();
    }

    private void drawBarometerPoint() {
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.point(baroMeterGroup.getX()+57,baroMeterGroup.getY(),0);
        shapeRenderer.end();
    }

    private void drawPolyRegion() {
        shapeRenderer.setProjectionMatrix(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.polygon(fullWaterBoundedRegion);
        shapeRenderer.polygon(leftWallRegion);
        shapeRenderer.polygon(rightWallRegion);
        shapeRenderer.polygon(fullBoundedRegion);
        shapeRenderer.end();
    }

    @Override
    public void dispose() {
        // bgMusic is not freed here; the screen-destroy listener set in create frees it.
        batch.dispose();
        shapeRenderer.dispose();
        stage.dispose();
        atlas.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {

    }
    private SpriteBatch batch;
    private Music bgMusic;

    private void waterLevelCalculation(float x) {
        // Adds .007 per tap unit each frame while the level is at or below 236; x = 0 leaves it
        // unchanged.
        if(waterHight<=236)
            waterHight+=.007f*x;
    }

    private void waterLevelCalculationOut(float x) {
        // Subtracts .003 per unit each frame while the level is positive; x = 0 leaves it
        // unchanged.
        if(waterHight>0)
            waterHight-=.003f*x;
    }
}
