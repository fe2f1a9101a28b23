/*
 * Plays an animated explanation of uniform and non-uniform velocity in libGDX. create sets up a
 * 960x540 camera, font, three graph sprites parked below the screen, two transparent labels, a
 * header bar and background music, and then starts timelines that slide the sprites up and fade
 * the labels in. render advances the shared TweenManager once per frame, then draws the background
 * rectangles, the sprites and the stage in that order. Tween accessors are registered in create
 * before any tween starts, and dispose frees what create allocated.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t03.sc01;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class VelocityGameExpla extends ApplicationAdapter {


    public Stage stage;
    private TweenManager tweenManager;
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    private Color bgColor;
    private BitmapFont bitmapFontRegular18;

    private Sprite firstGraph, secondGraph, thiredGraph;

    private Music startMusic;

    private ShapeRenderer shapeRenderer;

    @Override
    public void create() {
        // A 960x540 view centered at (480, 270) puts the origin at the bottom-left, so all
        // positions below are in these screen units.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();
        bgColor = Color.valueOf("CFD8DD");
        shapeRenderer = new ShapeRenderer();
        // start the tween manager

        tweenManager = new TweenManager();

        // Must run before the label style is built, since the style reads bitmapFontRegular18.
        loadFont();

        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Registration must come before any Tween.to so the engine can apply type codes such as 1
        // and 5 to these classes.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());


        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());

        firstGraph = new Sprite(loadTexture("t1_03_01bg01"));
        // y = -324 keeps the graph off-screen below; startTween raises each graph to y = 24.
        firstGraph.setPosition(20, -324);

        secondGraph = new Sprite(loadTexture("t1_03_01bg02"));
        secondGraph.setPosition(340, -324);

        thiredGraph = new Sprite(loadTexture("t1_03_01bg03"));
        thiredGraph.setPosition(650, -324);


        Label label1 = new Label("Uniform velocity : When a moving \nobject travels equal distance in the \nsame direction in each unit of time ", labelStyle);
        label1.setPosition(15, 480);
        // Zero alpha hides the label until its type-5 tween to 1 fades it in.
        label1.getColor().a = 0f;

        Label label2 = new Label("Non-uniform velocity : When the distance travelled or direction of a moving \nobject changes with respect to time", labelStyle);
        label2.setPosition(350, 480);
        label2.getColor().a = 0f;


        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_03_01_b"));
        // Music is created here and stopped by the destroy listener registered below.
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_03_01_b");

        stage.addActor(label1);
        stage.addActor(label2);

//        HEADER CODE

        Label.LabelStyle ls18New = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        Texture bubbleTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
        Group headerGroup = getHeaderBar(Color.valueOf("0d47a1"), bubbleTexture, ls18New,
                "Uniform and Non-uniform Velocity");
        headerGroup.setPosition(0, 490);
        stage.addActor(headerGroup);
        startHeaderTween(headerGroup);



        // Called after the sprites exist, because the timeline targets those fields.
        startTween(label1, label2);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Stops playback and releases the shared player when the hosting screen is
                // destroyed.
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }


    @Override
    public void render() {
        // Tweens advance before drawing so this frame shows updated positions and alpha.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        // Shapes are drawn before batch.begin: ShapeRenderer and SpriteBatch cannot be active at
        // once, and the background must sit under the sprites.
        drawBg();
        batch.begin();
        firstGraph.draw(batch);
        secondGraph.draw(batch);
        thiredGraph.draw(batch);
        batch.end();
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        // One-shot request: the flag is cleared at once, and the capture is posted to run on the
        // render thread after this frame.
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
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        startMusic.dispose();
        // The sprites do not dispose their textures, so each one is released here.
        firstGraph.getTexture().dispose();
        secondGraph.getTexture().dispose();
        thiredGraph.getTexture().dispose();
    }


    private void drawBg() {

        // Enables alpha blending so the shape colors mix with what is already drawn.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("7a5a50"));
        // The left panel ends at x 323 and the right starts at 326, leaving a 3-pixel strip of
        // clear color between them; the lower band is 331 high.
        shapeRenderer.rect(0, 0, 323, 331);
        shapeRenderer.rect(326, 0, 634, 331);
        shapeRenderer.setColor(Color.valueOf("ebe6e4"));
        // The upper band starts at 331 and is 291 high, reaching y 622, so the part above 540
        // falls outside the camera view.
        shapeRenderer.rect(0, 331, 323, 291);
        shapeRenderer.rect(326, 331, 634, 291);

        shapeRenderer.end();

    }


    private Group getHeaderBar(Color color, Texture circleTexture, Label.LabelStyle ls18,
                               String orderInWords) {

        // A 960x50 group with a solid color strip raised 2 pixels inside it.
        Group group = UiHelper.newGroup(960f, 50f);
        Image headerBg = new Image(TextureFactory.createColorTexture(960,
                50, color, 1f));
        group.addActor(headerBg);
        headerBg.setPosition(0, 2);

        Label label = new Label(orderInWords, ls18);
        // The label spans the full bar so the center alignment below centers the title
        // horizontally.
        label.setBounds(0, 0, 960, 50);


        Actor headerGroup = DrawHelper.createImageWithLabel(label, Align.center, group, label,
                circleTexture);
        // The combined image-and-label actor is 16 high at y = -14, so it hangs partly below the
        // bar's bottom edge.
        headerGroup.setSize(960, 16);
        headerGroup.setPosition(0, -14);
        group.addActor(headerGroup);

        return group;
    }


    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        freeTypeFontParameter.size = 18;
        // 18-pixel font; the generator is disposed right after, since the generated font keeps its
        // own texture.
        bitmapFontRegular18 = freeTypeFontGenerator.generateFont(freeTypeFontParameter); //font size 18 pixels
        bitmapFontRegular18.setColor(Color.valueOf("2a373e"));
        // Linear filtering keeps glyph edges smooth when the text is scaled.
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        freeTypeFontGenerator.dispose();
    }


    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        // Linear filtering smooths the sprite when it is scaled.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }


    private void startHeaderTween(final Group headerGrp) {
        final Timeline timeline = Timeline.createParallel();
        // The header tween waits 4 seconds before it starts; the timeline runs on the shared
        // manager updated in render.
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGrp, 1, 0.5f, 0, 600, timeline);
        timeline.start(tweenManager);
    }


    private void startTween(final Label label1, final Label label2) {
        final Timeline timeline = Timeline.createSequence();
        {
            // Sequence: after 0.5 s, a first parallel block runs, and the second block starts only
            // after the first block's longest tween (0.6 s) ends, at about 1.1 s.
            timeline.delay(0.5f);
            timeline.beginParallel();

            Tween graphMove1 = Tween.to(label1, 1, 0.4f);
            // Type 1 with an (x, y) target moves label1 from y 480 down to 400 in 0.4 s.
            graphMove1.target(15, 400);
            timeline.push(graphMove1);


            Tween fadeIn1 = Tween.to(label1, 5, 0.4f);
            fadeIn1.target(1f);
            timeline.push(fadeIn1);
            Tween textGraphTween = Tween.to(firstGraph, 1, 0.6f);
            // firstGraph rises from y -324 to 24 over 0.6 s, which sets how long the first block
            // lasts.
            textGraphTween.target(20, 24);
            timeline.push(textGraphTween);
            timeline.end();
            timeline.beginParallel();


            // label2 moves from y 480 to 420 and fades in alongside the next two graphs.
            SpriteHelper.tweenLabel(label2, 1, 0.4f, 350, 420, timeline);

            Tween fadeIn2 = Tween.to(label2, 5, 0.4f);
            fadeIn2.target(1f);
            timeline.push(fadeIn2);

            ViewHelper.tweenSprite(secondGraph, 1, 0.6f, 340, 24, timeline);
            // The third graph rises in 0.4 s, faster than the second graph's 0.6 s.
            ViewHelper.tweenSprite(thiredGraph, 1, 0.4f, 650, 24, timeline);
            timeline.end();
        }
        timeline.start(tweenManager);
    }
}
