/*
 * Renders an interactive scene where push and pull character sprites act on a central box. The
 * LL/LR buttons choose the left character's action and RL/RR the right one's. Holding a button
 * sweeps that side's red gauge arc back and forth each frame, and the angle stays put on release.
 * Each frame render combines both gauge angles into finalAngle according to which buttons are
 * checked. It draws a horizontal resultant arrow of half that value and passes finalAngle to the
 * scrolling scene object. Characters animate only while the arrow is longer than half a unit.
 * create must run first, since render uses the camera, batch, renderer, atlases and buttons it
 * builds.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc07;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.ApplicationListener;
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class PullPushGame implements ApplicationListener {

    private SpriteBatch batch;
    private Stage stage;
    private Button buttonLL, buttonLR, buttonRL, buttonRR;
    private DynamicGameObject dynamicObject;
    private ButtonGroup<Button> buttonGroupLeft, buttonGroupRight;
    private Music bgMusic;
    private ShapeRenderer shapeRenderer;
    private Color colorRed, colorArc;
    private BitmapFont bitmapFont;
    private Animation<TextureRegion> boyPushAnimation, boyPullAnimation;
    private Sprite boyPushSprite, girlPushSprite, boyPullSprite, girlPullSprite;
    private Sprite boxSprite;
    private Animation<TextureRegion> girlPushAnimation, girlPullAnimation;
    private OrthographicCamera camera;
    /**
     * Left gauge sweep in degrees, starting at -100; drawShap bounces it between about -184 and 0,
     * and negative values sweep clockwise from 180.
     */
    private float angle = -100f;
    /**
     * Sweep direction for the left gauge: false lowers angle, true raises it.
     */
    private boolean check;
    /**
     * finalAngle mixes both gauges; resultantValue = -finalAngle / 2 is the signed arrow length.
     */
    private float finalAngle, resultantValue;
    private float angleRight = -100f;
    private boolean checkRight;
    /**
     * Total elapsed seconds, used to pick looping animation frames.
     */
    private float deltaTime;
    private TextureAtlas atlasPush, atlasPull;

    private void calculateResultantAngle() {
        // Example with both angles at -100: LL with RL gives 100 + (-100) = 0, an empty arrow; LR
        // with RL gives -200, an arrow of +100 to the right; the last branch covers LL with RR and
        // any other combination.
        if (buttonLL.isChecked() && buttonRL.isChecked()) {
            finalAngle = -angle + angleRight;
        }else if (buttonLR.isChecked() && buttonRL.isChecked()) {
            finalAngle = angle + angleRight;
        }else if (buttonLR.isChecked() && buttonRR.isChecked()) {
            finalAngle = angle - angleRight;
        }else {
            finalAngle = -angle - angleRight;
        }
    }

    private void drawBackground() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        // Gradient band from y 195 to 550, grey strip from 134 to 195, floor from 0 to 134 in
        // colorArc, then translucent tracks under both gauges.
        shapeRenderer.rect(0, 195f, 1024f, 355f, new Color(0.72156864f, 0.84313726f, 1f, 1f), new Color(0.72156864f, 0.84313726f, 1f, 1f), new Color(0.6117647f, 0.78039217f, 1f, 1f), new Color(0.6117647f, 0.78039217f, 1f, 1f));
        shapeRenderer.setColor(0.5882353f, 0.6039216f, 0.6862745f, 1);
        shapeRenderer.rect(0, 134f, 1024f, 61f);
        shapeRenderer.setColor(colorArc);
        shapeRenderer.rect(0, 0, 1024f, 134f);
        shapeRenderer.setColor(1f, 1f, 1f, 0.5f);
        // A -184 sweep matches the gauge's lower bounce limit, so the track shows the full range
        // the red arc can reach.
        shapeRenderer.arc(709.5f, -3f, 113.5f, 180, -184, 100);
        shapeRenderer.arc(313.8f, -5f, 113.5f, 180, -184, 100);
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.end();
    }

    private void drawDesultant() {
        // Halving scales the bar, e.g. finalAngle -200 gives a bar 100 units long.
        resultantValue = -finalAngle / 2;

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(1f, 0.4f, 0f, 1);
        // A negative width draws the bar leftward from the centre x 512.
        shapeRenderer.rect(512f, 500f, resultantValue, 20f);

        // The arrowhead is drawn only past ±0.5, with its tip 8 units beyond the bar end, to the
        // right or the left.
        if (resultantValue > 0.5f) {
            shapeRenderer.triangle(resultantValue + 512f, 500f, 512f + resultantValue, 520f, resultantValue + 520f, 510f);
        } else if (resultantValue < -0.5f) {
            shapeRenderer.triangle(resultantValue + 512f, 500f, 512f + resultantValue, 520f, resultantValue + 504f, 510f);
        }
        shapeRenderer.end();
    }

    private void drawShap() {
        // 0.8 degrees per frame; from -100 it takes (184 - 100) / 0.8 = 105 frames to reach the
        // lower limit, and the limits are checked after drawing, so the angle may overshoot by one
        // step before turning.
        angle = !check ? angle - 0.8f : angle + 0.8f;

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(colorRed);
        shapeRenderer.arc(313.5f, -3f, 113.5f, 180, angle, 100);
        shapeRenderer.setColor(colorArc);
        // The inner arc of radius 91.8 in the floor colour covers the centre of the red fill,
        // leaving a ring.
        shapeRenderer.arc(313.8f, -5f, 91.8f, 0, 180, 100);
        shapeRenderer.end();

        if (angle < -184) {
            check = true;
        }
        if (angle > 0) {
            check = false;
        }
    }

    /**
     * Redraws the left gauge at its held angle without stepping it.
     */
    private void drawShapAtAngle() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(colorRed);
        shapeRenderer.arc(313.5f, -3f, 113.5f, 180, angle, 100);
        shapeRenderer.setColor(colorArc);
        shapeRenderer.arc(313.8f, -5f, 91.8f, 0, 180, 100);
        shapeRenderer.end();
    }

    /**
     * Mirror of drawShapAtAngle for the right gauge, centred at x 709.5.
     */
    private void drawShapAtAngleRight() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(colorRed);
        shapeRenderer.arc(709.5f, -3f, 113.5f, 180, angleRight, 100);
        shapeRenderer.setColor(colorArc);
        shapeRenderer.arc(709.8f, -5f, 91.8f, 0, 180, 100);
        shapeRenderer.end();
    }

    /**
     * Same stepping and bounce limits as drawShap, applied to angleRight and checkRight.
     */
    private void drawShapRight() {
        angleRight = !checkRight ? angleRight - 0.8f : angleRight + 0.8f;

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(colorRed);
        shapeRenderer.arc(709.5f, -3f, 113.5f, 180, angleRight, 100);
        shapeRenderer.setColor(colorArc);
        shapeRenderer.arc(709.8f, -5f, 91.8f, 0, 180, 100);
        shapeRenderer.end();

        if (angleRight < -184) {
            checkRight = true;
        }
        if (angleRight > 0) {
            checkRight = false;
        }
    }

    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 18;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        // The generated font owns its texture, so the generator can be disposed right after.
        bitmapFont = generator.generateFont(parameter);
        bitmapFont.setColor(Color.BLACK);
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
    }

    @Override
    public void create() {
        // The 1024x550 viewport matches the coordinates used by every draw call in this class.
        camera = new OrthographicCamera(1024f, 550f);
        batch = SpriteHelper.createSpriteBatch(camera.position, 512f, 275f, 0);
        stage = new Stage();

        // The stage shares the camera so buttons are hit-tested in world coordinates, and as input
        // processor it receives the presses render reads.
        stage.getViewport().setCamera(camera);
        Gdx.input.setInputProcessor(stage);
        colorRed = new Color(1f, 0.21960784f, 0.21960784f, 1f);
        colorArc = new Color(0.5137255f, 0.54901963f, 0.59607846f, 1f);
        shapeRenderer = new ShapeRenderer();
        loadFont();

        atlasPush = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_boypush"));
        TextureRegion[] animationPushFrames = new TextureRegion[19];
        // findRegion(name, -1) looks up regions by full name; 19 frames at 0.0617 s each give a
        // loop of about 1.17 s.
        for (int i = 0; i < 19; i++) {
            animationPushFrames[i] = atlasPush.findRegion("t1_05b_img" + (i + 1), -1);
        }
        // A single still frame from the same atlas, shown while the resultant is near zero.
        boyPushSprite = atlasPush.createSprite("t1_05b_img9", -1);
        boyPushAnimation = new Animation<TextureRegion>(0.0617f, animationPushFrames);

        atlasPull = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_pullpush"));
        TextureRegion[] animationPullFrames = new TextureRegion[19];
        for (int i = 0; i < 19; i++) {
            animationPullFrames[i] = atlasPull.findRegion("t1_05a_img" + (i + 1), -1);
        }
        boyPullSprite = atlasPull.createSprite("t1_05a_img7", -1);
        boyPullAnimation = new Animation<TextureRegion>(0.0617f, animationPullFrames);

        final SpriteDrawable tabLL = new SpriteDrawable(atlasPull.createSprite("t1_05h", -1));
        final SpriteDrawable tabLL_down = new SpriteDrawable(atlasPull.createSprite("t1_05g", -1));
        final SpriteDrawable tabLL_checked = new SpriteDrawable(atlasPull.createSprite("t1_05f", -1));
        final SpriteDrawable tabRR = new SpriteDrawable(atlasPull.createSprite("t1_05k", -1));
        final SpriteDrawable tabRR_down = new SpriteDrawable(atlasPull.createSprite("t1_05j", -1));
        final SpriteDrawable tabRR_checked = new SpriteDrawable(atlasPull.createSprite("t1_05i", -1));
        boxSprite = atlasPull.createSprite("t1_05l", -1);
        // Centres the box on x 512, the same point the arrow grows from.
        boxSprite.setPosition(512f - boxSprite.getWidth() / 2, 158f);

        TextureRegion[] animationPushFrames1 = new TextureRegion[19];
        for (int i = 0; i < 19; i++) {
            animationPushFrames1[i] = atlasPull.findRegion("t1_05d_img" + (i + 1), -1);
        }
        girlPushSprite = atlasPull.createSprite("t1_05d_img12", -1);
        girlPushAnimation = new Animation<TextureRegion>(0.0617f, animationPushFrames1);

        TextureRegion[] animationPullFrames1 = new TextureRegion[19];
        for (int i = 0; i < 19; i++) {
            animationPullFrames1[i] = atlasPull.findRegion("t1_05c_img" + (i + 1), -1);
        }
        girlPullSprite = atlasPull.createSprite("t1_05c_img8", -1);
        girlPullAnimation = new Animation<TextureRegion>(0.0617f, animationPullFrames1);

        bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc06"));
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t01_sc06");

        buttonGroupLeft = new ButtonGroup<Button>();
        buttonGroupRight = new ButtonGroup<Button>();

        // Receives six sprites from the pull atlas and the shared batch; render feeds it
        // finalAngle each frame.
        dynamicObject = new DynamicGameObject(
                atlasPull.createSprite("t1_05_BG2b", -1),
                atlasPull.createSprite("t1_05_BG2d", -1),
                atlasPull.createSprite("t1_05_BG2e", -1),
                atlasPull.createSprite("t1_05_BG3a", -1),
                batch, atlasPull.createSprite("t1_05_BG4", -1),
                atlasPull.createSprite("t1_05t", -1)
        );

        // LL and RL share one style, and LR and RR share the other.
        final ButtonStyle styleLL = new ButtonStyle(tabLL, tabLL_down, tabLL_checked);
        final ButtonStyle styleRR = new ButtonStyle(tabRR, tabRR_down, tabRR_checked);

        buttonLL = new Button(styleLL);
        buttonLL.setX(244f);
        buttonLL.setY(0);

        buttonLR = new Button(styleRR);
        buttonLR.setX(320f);
        buttonLR.setY(0);

        buttonRL = new Button(styleLL);
        buttonRL.setX(640f);
        buttonRL.setY(0);

        buttonRR = new Button(styleRR);
        buttonRR.setX(716f);
        buttonRR.setY(0);

        // Each group keeps its pair to one checked button; render also enforces this by hand while
        // a button is held.
        buttonGroupLeft.add(buttonLL);
        buttonGroupLeft.add(buttonLR);

        buttonGroupRight.add(buttonRR);
        buttonGroupRight.add(buttonRL);

        Table table = new Table();
        table.addActor(buttonLL);
        table.addActor(buttonLR);
        table.addActor(buttonRL);
        table.addActor(buttonRR);
        table.setFillParent(true);
        stage.addActor(table);
        MediaHelper.triggerRedraw();
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        bgMusic.dispose();
        shapeRenderer.dispose();
        atlasPush.dispose();
        atlasPull.dispose();
    }

    @Override
    public void render() {
        deltaTime += Gdx.graphics.getDeltaTime();

        Gdx.gl.glClearColor(1f, 1f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // The resultant uses the gauge angles as left by the previous frame, since the gauges are
        // stepped only after batch.end.
        calculateResultantAngle();
        drawBackground();
        drawDesultant();

        batch.begin();
        // Scene sprites are drawn first so the box and characters appear over them.
        dynamicObject.updateDynamicObj(Gdx.graphics.getDeltaTime(), finalAngle);
        dynamicObject.drawDynamicObj();
        boxSprite.draw(batch);

        // Animate only when the arrow is visible beyond ±0.5; otherwise show the still pose, and
        // the pull pose sits at x 221 rather than 186.
        if (buttonLR.isChecked()) {
            if (resultantValue > 0.5f || resultantValue < -0.5f) {
                batch.draw(boyPushAnimation.getKeyFrame(deltaTime, true), 186f, 160f);
            } else {
                batch.draw(boyPushSprite, 186f, 160f);
            }
        } else {
            if (resultantValue > 0.5f || resultantValue < -0.5f) {
                batch.draw(boyPullAnimation.getKeyFrame(deltaTime, true), 221f, 160f);
            } else {
                batch.draw(boyPullSprite, 221f, 160f);
            }
        }

        if (buttonRR.isChecked()) {
            if (resultantValue > 0.5f || resultantValue < -0.5f) {
                batch.draw(girlPushAnimation.getKeyFrame(deltaTime, true), 674f, 160f);
            } else {
                batch.draw(girlPushSprite, 674f, 160f);
            }
        } else {
            if (resultantValue > 0.5f || resultantValue < -0.5f) {
                batch.draw(girlPullAnimation.getKeyFrame(deltaTime, true), 674f, 160f);
            } else {
                batch.draw(girlPullSprite, 674f, 160f);
            }
        }
        // The label sits just below the arrow drawn at y 500.
        bitmapFont.draw(batch, "Resultant Force", 456f, 496f);
        batch.end();

        // While held, this button becomes checked and its partner unchecked; this block and the
        // next both draw the left gauge, and only a held button advances it.
        if (buttonLL.isPressed()) {
            if (buttonLR.isChecked()) {
                buttonLR.setChecked(false);
            }
            if (!buttonLL.isChecked()) {
                buttonLL.setChecked(true);
            }
            drawShap();

        } else {
            drawShapAtAngle();
        }

        if (buttonLR.isPressed()) {
            if (buttonLL.isChecked()) {
                buttonLL.setChecked(false);
            }
            if (!buttonLR.isChecked()) {
                buttonLR.setChecked(true);
            }
            drawShap();
        } else {
            drawShapAtAngle();
        }

        // Same pattern for the right pair, driving angleRight.
        if (buttonRL.isPressed()) {
            if (buttonRR.isChecked()) {
                buttonRR.setChecked(false);
            }
            if (!buttonRL.isChecked()) {
                buttonRL.setChecked(true);
            }
            drawShapRight();
        } else {
            drawShapAtAngleRight();
        }

        if (buttonRR.isPressed()) {
            if (buttonRL.isChecked()) {
                buttonRL.setChecked(false);
            }
            if (!buttonRR.isChecked()) {
                buttonRR.setChecked(true);
            }
            drawShapRight();
        } else {
            drawShapAtAngleRight();
        }



        // The stage draws last, so the buttons appear over the gauges.
        stage.draw();

        if (MediaHelper.loadingFlag) {
            // Clearing the flag first means one capture is posted per request; postRunnable runs
            // it on the rendering thread before the next render call.
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper
                            .captureScreen();
                }
            });
        }
    }

    /**
     * Nothing to do on resize; the camera keeps its fixed 1024x550 viewport.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
