/*
 * Animates two figures pushed with the same chosen force, moving the upper one farther and longer
 * than the lower one, and plots a stepped line graph for each. After the intro music ends, the
 * play button starts a repeating timer. Each force button then restarts a push animation, starts
 * tweens that slide each figure with its force arrows, and queues a rise in each figure's graph.
 * The timer task extends both graphs every 0.25 s from fields that the click handler and the tween
 * callbacks also change, so all three depend on the same current, previous and countdown values.
 * render draws everything each frame and ends the run after enough ticks or once the upper
 * figure's push starts far enough right; replay resets all of this shared state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t03.sc05;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class SecondLawOfMotionAccele extends ApplicationAdapter {
    /**
     * Holds every texture made through loadTexture so dispose can release each one.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();
    public Stage stage;
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private BitmapFont bitmapFontBold18, bitmapFontBold16, bitmapFontRegular18Black, bitmapFontRegular18;

    private Music introMusic;
    private Sprite bgSprite;
    private Button playButton, replayButton,force1Button,force2Button,force3Button;
    private Color bgColor, thinManColor, fatManColor;
    private TweenManager tweenManager;

    /**
     * For each push, how far in world units and for how long (before the 3.3 factor in startTween)
     * each figure moves; the Thin pair drives the upper figure and arrow50Group, the other pair
     * the lower figure and arrow100Group.
     */
    private float translateXThin, translateTimeThin, translateX, translateTime;
    private Sprite thinSprite, fatSprite, baseBoxSprite;
    private Sprite pushSprite, pushSpriteThin;
    private Group arrow50Group,arrow100Group;
    private Animation<TextureRegion> pushAnimation,pushAnimationThin;
    /**
     * Seconds since the last push; a force click resets both to 0 so the 14-frame push animation
     * plays once from its first frame.
     */
    private float pushAnimationTime=0f,pushAnimationTimeThin=0f;
    /**
     * isPushed flags let render play the push frames instead of the still frame; isNoAcceleration
     * marks a push that leaves the lower figure's graph flat, the 100 N case.
     */
    private boolean isPushed,isPushedThin,isNoAcceleration,isNoAccelerationThin;

    /**
     * X each figure had when its latest tween started; render places the pushers relative to
     * these, and the game-over check reads startXThin. Replay restores these starting values.
     */
    private float startX =110, startXThin = 114;
    /**
     * Vertices of the two graphs, joined into segments by drawLine; each list starts with one
     * point at (534, 85), y 85 being the resting level.
     */
    private ArrayList<Vector2> pointArrayListAccle = new ArrayList<Vector2>();
    private ArrayList<Vector2> pointArrayListAccleThin = new ArrayList<Vector2>();
    /**
     * Lower graph state: changeInXAccele is the x of the newest point, changeInYAccele the rise
     * queued by a click, changeInYAcceleNegat a one-tick dip, and currentPointAcce and
     * previousPointAcce the level now and at the last tick. When the two levels are equal and the
     * countdown is spent, the graph only stretches flat.
     */
    private float changeInXAccele, changeInYAccele,changeInYAcceleNegat,currentPointAcce =0f,previousPointAcce=0f;
    /**
     * Same roles as the fields above, for the upper figure's graph.
     */
    private float changeInXAcceleThin, changeInYAcceleThin,changeInYAcceleNegatThin,currentPointAcceThin =0f,previousPointAcceThin=0f;
    /**
     * Tick countdown after a push; a click sets it to 3, and the value 2 marks the tick that drops
     * the line back down.
     */
    private int countAccl,countAcclThin;

    /**
     * timerCount counts timer ticks and massClickCount counts force clicks; render ends the run
     * once their difference reaches 77, so each click buys one more tick.
     */
    private int timerCount=0,massClickCount;
    /**
     * Keeps the game-over block in render from running more than once until replay clears it.
     */
    private boolean isGameOver;

    /**
     * Builds the scene once: camera, tween accessors, graph seeds, fonts, sprites from one atlas,
     * arrow groups, buttons with their listeners, intro music and the header bar.
     */
    @Override
    public void create () {
        // A 960 by 540 world with the camera centred at (480, 270), so world (0, 0) is the
        // bottom-left corner and every position below is measured from there.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2.0f, 540 / 2.0f, 0f);
        orthoCamera.update();

        // The manager is advanced in render with the frame delta, so every tween started on it
        // moves only while frames are rendered.
        tweenManager = new TweenManager();
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        shapeRenderer = new ShapeRenderer();
        // Seeds each graph with its first point and sets the current level to 85; the previous
        // levels stay 0, so the first timer tick takes the branch that adds a new point (539, 85)
        // rather than stretching one.
        pointArrayListAccleThin.add(pointArrayListAccleThin.size(), new Vector2(534,85));
        pointArrayListAccle.add(pointArrayListAccle.size(), new Vector2(534,85));
        currentPointAcce=85f;
        currentPointAcceThin=85f;

        bgColor = Color.valueOf("f5e4fd");
        fatManColor = Color.valueOf("b73930");
        thinManColor = Color.valueOf("c58a19");

        stage = new Stage();
        // The SpriteBatch comes from a helper given the stage viewport and the camera; render
        // still sets the camera's projection on it each frame.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        loadFont();
        bgSprite = new Sprite(new Texture(MediaHelper.getJpgFile("t2_02_01_a15")));

        //load texture atlas
        TextureAtlas spriteTextureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l09_secondlawofmotion"));

        //initialize sprites
        thinSprite = spriteTextureAtlas.createSprite("t2_02_01_a04small", -1);
        // Start positions; replay puts the figures back at exactly these points, and the tweens
        // keep these y values (368 and 220) while changing x.
        thinSprite.setPosition(110, 368);

        fatSprite = spriteTextureAtlas.createSprite("t2_02_01_a03small", -1);
        fatSprite.setPosition(114, 220);

        baseBoxSprite = spriteTextureAtlas.createSprite("t2_02_01_a06", -1);
        baseBoxSprite.setPosition(60, 90);

        pushSprite = spriteTextureAtlas.createSprite("push_01", 1);
        pushSprite.setPosition(-6, 332);

        pushSpriteThin = spriteTextureAtlas.createSprite("push_01", 1);
        pushSpriteThin.setPosition(-6, 332);
        pushSpriteThin.setScale(0.24f);

        // Frames 1 to 14 of the push region; at 0.02 s each the animation lasts 0.28 s, after
        // which render falls back to the still frame. Both animations share this array and differ
        // only in their own elapsed time.
        TextureRegion[] pushRegions = new TextureRegion[14];
        for (int i = 0; i < 14; i++) {
            pushRegions[i] = spriteTextureAtlas.createSprite("push_01", i + 1);
        }
        pushAnimation =new Animation<TextureRegion>(0.02f, pushRegions);

        pushAnimationThin =new Animation<TextureRegion>(0.02f, pushRegions);

        //arrow with text
        Label.LabelStyle arrow12LabelStyle=new Label.LabelStyle(bitmapFontBold16, bitmapFontBold16.getColor());
        // Force indicator for the upper figure: top and bottom images plus arrows named LEFT and
        // RIGHT, looked up by name later to show and hide them; the group sits 27 left of
        // startXThin and moves with the figure.
        arrow50Group =new Group();
        Image topImage50=new Image(spriteTextureAtlas.createSprite("t2_02_01_a10", -1));
        topImage50.setPosition(24,96);
        arrow50Group.addActor(topImage50);

        Image bottomImage50=new Image(spriteTextureAtlas.createSprite("t2_02_01_a09", -1));
        bottomImage50.setPosition(24,-20);
        arrow50Group.addActor(bottomImage50);

        Image rightArrow=new Image(spriteTextureAtlas.createSprite("t2_02_01_a11", -1));
        rightArrow.setName("RIGHT");
        rightArrow.setPosition(106,40);
        arrow50Group.addActor(rightArrow);

        Image leftArrow=new Image(spriteTextureAtlas.createSprite("t2_02_01_a12a", -1));
        leftArrow.setName("LEFT");
        leftArrow.setPosition(-56,40);
        arrow50Group.addActor(leftArrow);
        arrow50Group.setPosition(startXThin-27,362);

        // Same layout for the lower figure with its own offsets, placed 27 left of startX.
        arrow100Group=new Group();
        Image topImage100=new Image(spriteTextureAtlas.createSprite("t2_02_01_a10", -1));
        topImage100.setPosition(28,110);
        arrow100Group.addActor(topImage100);

        Image bottomImage100=new Image(spriteTextureAtlas.createSprite("t2_02_01_a09", -1));
        bottomImage100.setPosition(28,0);
        arrow100Group.addActor(bottomImage100);

        Image rightArrow100=new Image(spriteTextureAtlas.createSprite("t2_02_01_a11", -1));
        rightArrow100.setName("RIGHT");
        rightArrow100.setPosition(106,50);
        arrow100Group.addActor(rightArrow100);

        Image leftArrow100=new Image(spriteTextureAtlas.createSprite("t2_02_01_a12b", -1));
        leftArrow100.setName("LEFT");
        leftArrow100.setPosition(-56,50);
        arrow100Group.addActor(leftArrow100);

        // Labels named RIGHT_TXT; the click handler rewrites their text to the chosen force before
        // showing them.
        Label forceLabel=new Label("F = 000 N", arrow12LabelStyle);
        forceLabel.setPosition(110,50);
        forceLabel.setName("RIGHT_TXT");
        arrow50Group.addActor(forceLabel);

        Label forceLabel100=new Label("F = 000 N", arrow12LabelStyle);
        forceLabel100.setPosition(110,60);
        forceLabel100.setName("RIGHT_TXT");
        arrow100Group.addActor(forceLabel100);

        // All arrow parts start at alpha 0, so they are on the stage but invisible until a force
        // click sets alpha to 1.
        arrow50Group.findActor("LEFT").getColor().a = 0.0f;
        arrow50Group.findActor("RIGHT").getColor().a = 0.0f;
        arrow50Group.findActor("RIGHT_TXT").getColor().a = 0.0f;

        arrow100Group.findActor("LEFT").getColor().a = 0.0f;
        arrow100Group.findActor("RIGHT").getColor().a = 0.0f;
        arrow100Group.findActor("RIGHT_TXT").getColor().a = 0.0f;
        arrow100Group.setPosition(startX-27,182);

        // initialize button
        Button.ButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.down = new SpriteDrawable(spriteTextureAtlas.createSprite("t2_02_01_a07b", -1));
        buttonStyle.up = new SpriteDrawable(spriteTextureAtlas.createSprite("t2_02_01_a07a", -1));
        buttonStyle.disabled = new SpriteDrawable(spriteTextureAtlas.createSprite("t2_02_01_a07c", -1));

        force1Button = new Button(buttonStyle);
        force1Button.setPosition(80, 104);
        force1Button.setName("100");
        force1Button.setDisabled(true);
        force1Button.setTouchable(Touchable.disabled);
        addForceListener(force1Button);

        force2Button = new Button(buttonStyle);
        force2Button.setPosition(164, 104);
        force2Button.setName("200");
        force2Button.setDisabled(true);
        force2Button.setTouchable(Touchable.disabled);
        addForceListener(force2Button);

        force3Button = new Button(buttonStyle);
        force3Button.setPosition(246, 104);
        force3Button.setName("300");
        force3Button.setDisabled(true);
        force3Button.setTouchable(Touchable.disabled);
        addForceListener(force3Button);

        Button.ButtonStyle playButtonStyle = new TextButton.TextButtonStyle();
        playButtonStyle.down = new SpriteDrawable(new Sprite(loadTexture("01_play_tap_70")));
        playButtonStyle.up = new SpriteDrawable(new Sprite(loadTexture("01_play_normal_70")));
        playButtonStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("01_play_disable_70")));

        // Play and replay share one spot and swap visibility; play stays disabled until the intro
        // music ends.
        playButton = new Button(playButtonStyle);
        playButton.setPosition(144, 12);
        playButton.setTouchable(Touchable.disabled);
        playButton.setDisabled(true);

        Button.ButtonStyle replayButtonStyle = new TextButton.TextButtonStyle();
        replayButtonStyle.down = new SpriteDrawable(new Sprite(loadTexture("02_replay_tap_70")));
        replayButtonStyle.up = new SpriteDrawable(new Sprite(loadTexture("02_replay_normal_70")));
        replayButtonStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("02_replay_disable_70")));

        replayButton = new Button(replayButtonStyle);
        replayButton.setPosition(144, 12);
        replayButton.setVisible(false);
        addRefreshListener(replayButton);

        playButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Replay is shown but inert during a run; only the game-over block in render
                // enables it.
                replayButton.setTouchable(Touchable.disabled);
                replayButton.setDisabled(true);
                replayButton.setVisible(true);
                playButton.setVisible(false);
                force1Button.setDisabled(false);
                force1Button.setTouchable(Touchable.enabled);
                force2Button.setDisabled(false);
                force2Button.setTouchable(Touchable.enabled);
                force3Button.setDisabled(false);
                force3Button.setTouchable(Touchable.enabled);

                // Starts the global timer and schedules the graph task; the same instance is
                // stopped and cleared at game over.
                Timer.instance().start();
                updatePoint();

            }
        });

        //play intro music
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_02_01_c"));
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g09_s02_l09_t2_02_01_c");
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // The stage becomes the input processor only here, so no button reacts to touch
                // before the music finishes.
                Gdx.input.setInputProcessor(stage);
                playButton.setTouchable(Touchable.enabled);
                playButton.setDisabled(false);
            }
        });

        stage.addActor(playButton);
        stage.addActor(replayButton);
        stage.addActor(force1Button);
        stage.addActor(force2Button);
        stage.addActor(force3Button);
        stage.addActor(arrow50Group);
        stage.addActor(arrow100Group);

        // initialize header bar
        Label.LabelStyle headerLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        // Header bar along the top 50 units, animated by startHeaderTween after a delay.
        Group headerBar = getHeaderBar(Color.valueOf("c2185b"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),
                headerLabelStyle, "Second Law of Motion");
        headerBar.setPosition(0, 490);
        stage.addActor(headerBar);

        startHeaderTween(headerBar);

        // Stops the music and releases the shared player when the hosting screen is destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                introMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Per frame: advances animation clocks and tweens, draws background, labels, pushers and
     * figures, then the stage and graphs, checks for the end of the run and serves screenshot
     * requests.
     */
    @Override
    public void render() {
        // Both clocks advance every frame even when no push is showing; only a click resets them.
        pushAnimationTime +=  Gdx.graphics.getDeltaTime();
        pushAnimationTimeThin +=  Gdx.graphics.getDeltaTime();
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r,bgColor.g,bgColor.b,bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();
        bgSprite.draw(batch);
        baseBoxSprite.draw(batch);
        // Captions for the force buttons, drawn in world units under the camera projection.
        bitmapFontRegular18.draw(batch, "Force applied", 130, 198);
        bitmapFontRegular18Black.draw(batch, "100 N", 74, 166);
        bitmapFontRegular18Black.draw(batch, "200 N", 158, 166);
        bitmapFontRegular18Black.draw(batch, "300 N", 240, 166);

        // Push frames show only in the 0.28 s after a click, otherwise the still frame. The pusher
        // is placed from the start x of the current push, so it jumps to each new spot at a click
        // rather than following the tween.
        if(isPushedThin && !pushAnimationThin.isAnimationFinished(pushAnimationTimeThin)){
            batch.draw(pushAnimationThin.getKeyFrame(pushAnimationTimeThin, true),startXThin-116,364);
        }else{
            batch.draw(pushSpriteThin,startXThin-116,364);
        }

        if(isPushed && !pushAnimation.isAnimationFinished(pushAnimationTime)){
            batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, true),startX-120,220);
        }else{
            batch.draw(pushSprite, startX - 120, 220);
        }

        thinSprite.draw(batch);
        fatSprite.draw(batch);
        batch.end();

        // Stage actors draw over the sprites; drawing before act means actor changes show on the
        // next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // Graphs are drawn last so they sit on top of the stage actors.
        batch.begin();
        drawLine();
        batch.end();
        //game over
        if ((timerCount - massClickCount >= 77 || startXThin >= 810) && !isGameOver) {
            isGameOver = true;

            // Stops further graph ticks and kills every running tween, the header's and any figure
            // still in motion included.
            Timer.instance().stop();
            Timer.instance().clear();
            tweenManager.killAll();

            replayButton.setTouchable(Touchable.enabled);
            replayButton.setDisabled(false);
            replayButton.setVisible(true);
            playButton.setVisible(false);
            force1Button.setDisabled(true);
            force1Button.setTouchable(Touchable.disabled);
            force2Button.setDisabled(true);
            force2Button.setTouchable(Touchable.disabled);
            force3Button.setDisabled(true);
            force3Button.setTouchable(Touchable.disabled);
            //hide arrows
            arrow100Group.findActor("LEFT").getColor().a = 0.0f;
            arrow100Group.findActor("RIGHT").getColor().a = 0.0f;

            arrow50Group.findActor("LEFT").getColor().a = 0.0f;
            arrow50Group.findActor("RIGHT").getColor().a = 0.0f;
        }

        // When the host raises loadingFlag, the screen is captured in a posted runnable, after
        // this frame has rendered, and kept in cachedBitmap.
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
     * On release, a force button restarts both push animations, queues each figure's move and
     * graph rise for the chosen force, locks all force buttons and starts the tweens. The upper
     * figure's tween callback unlocks the buttons, so only one push runs at a time.
     */
    private void addForceListener(final Button massButton) {
        massButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                pushAnimationTime = 0.0f;
                pushAnimationTimeThin = 0.0f;
                isPushed = true;
                isPushedThin = true;
                isNoAcceleration = false;
                isNoAccelerationThin = false;
                // Restarts the countdown for both graphs; the next three ticks draw the rise, the
                // drop and the step after it.
                countAccl = 3;
                countAcclThin = 3;
                // Each click pushes the game-over tick limit back by one.
                massClickCount = massClickCount+1;
                // 100 N: the upper figure moves 10 over 0.66 s and its graph rises 20, while the
                // lower figure does not move and isNoAcceleration keeps its graph flat.
                if (massButton.getName().equals("100")) {

                    translateXThin = 10f;
                    translateTimeThin = 0.2f;
                    arrow50Group.findActor("LEFT").getColor().a = 1.0f;
                    arrow50Group.findActor("RIGHT").getColor().a = 1.0f;
                    arrow50Group.findActor("RIGHT_TXT").getColor().a = 1.0f;
                    ((Label)arrow50Group.findActor("RIGHT_TXT")).setText("F = 100 N");
                    //arrow show
                    arrow100Group.findActor("LEFT").getColor().a = 1.0f;
                    arrow100Group.findActor("RIGHT").getColor().a = 1.0f;
                    arrow100Group.findActor("RIGHT_TXT").getColor().a = 1.0f;
                    ((Label)arrow100Group.findActor("RIGHT_TXT")).setText("F = 100 N");

                    //graph
                    changeInYAcceleThin = 20;
                    // The rise is counted from the level the last tick settled at, so the line
                    // climbs from where it last rested.
                    currentPointAcceThin = previousPointAcceThin + changeInYAcceleThin;

                    translateX = 0;
                    translateTime = 0.2f;

                    //graph
                    changeInYAccele = 0;
                    currentPointAcce = previousPointAcce+changeInYAccele;
                    isNoAcceleration = true;
                } else if (massButton.getName().equals("200")) {

                    // 200 N: the upper figure moves 60 over 1.32 s with a rise of 60; the lower
                    // moves 10 over 0.66 s with a rise of 20.
                    translateXThin = 60f;
                    translateTimeThin = 0.4f;
                    //arrow show
                    arrow50Group.findActor("LEFT").getColor().a = 1.0f;
                    arrow50Group.findActor("RIGHT").getColor().a = 1.0f;
                    arrow50Group.findActor("RIGHT_TXT").getColor().a = 1.0f;
                    ((Label)arrow50Group.findActor("RIGHT_TXT")).setText("F = 200 N");
                    //arrow show
                    arrow100Group.findActor("LEFT").getColor().a = 1.0f;
                    arrow100Group.findActor("RIGHT").getColor().a = 1.0f;
                    arrow100Group.findActor("RIGHT_TXT").getColor().a = 1.0f;
                    ((Label)arrow100Group.findActor("RIGHT_TXT")).setText("F = 200 N");

                    //graph
                    changeInYAcceleThin = 60;
                    currentPointAcceThin = previousPointAcceThin + changeInYAcceleThin;

                    translateX = 10;
                    translateTime = 0.2f;

                    //graph
                    changeInYAccele = 20;
                    currentPointAcce = previousPointAcce+changeInYAccele;
                } else {
                    // 300 N: the upper figure moves 150 over 1.98 s with a rise of 100; the lower
                    // moves 30 over 0.99 s with a rise of 40.
                    translateXThin = 150f;
                    translateTimeThin = 0.6f;
                    //arrow show
                    arrow50Group.findActor("LEFT").getColor().a = 1.0f;
                    arrow50Group.findActor("RIGHT").getColor().a = 1.0f;
                    arrow50Group.findActor("RIGHT_TXT").getColor().a = 1.0f;
                    ((Label)arrow50Group.findActor("RIGHT_TXT")).setText("F = 300 N");
                    //arrow show
                    arrow100Group.findActor("LEFT").getColor().a = 1.0f;
                    arrow100Group.findActor("RIGHT").getColor().a = 1.0f;
                    arrow100Group.findActor("RIGHT_TXT").getColor().a = 1.0f;
                    ((Label)arrow100Group.findActor("RIGHT_TXT")).setText("F = 300 N");

                    //graph
                    changeInYAcceleThin = 100;
                    currentPointAcceThin = previousPointAcceThin + changeInYAcceleThin;

                    translateX = 30;
                    translateTime = 0.3f;

                    //graph
                    changeInYAccele = 40;
                    currentPointAcce = previousPointAcce+changeInYAccele;
                }

                // Locked until the upper figure's tween callback enables them again, so no new
                // push starts mid-motion.
                force1Button.setDisabled(true);
                force1Button.setTouchable(Touchable.disabled);
                force2Button.setDisabled(true);
                force2Button.setTouchable(Touchable.disabled);
                force3Button.setDisabled(true);
                force3Button.setTouchable(Touchable.disabled);

                startTween();
            }
        });
    }
    /**
     * Replay returns all shared state to the values create set, so the next play starts a fresh
     * run: figures, arrows and graphs back at their start, counters and flags zeroed, play enabled
     * and force buttons locked.
     */
    private void addRefreshListener(Button button) {
        button.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isPushed = false;
                isPushedThin = false;
                startX = 110;
                startXThin = 114;
                translateX = 0;
                translateTime = 0;
                translateXThin = 0;
                translateTimeThin = 0;
                replayButton.setVisible(false);
                playButton.setVisible(true);
                playButton.setTouchable(Touchable.enabled);
                playButton.setDisabled(false);
                force1Button.setDisabled(true);
                force1Button.setTouchable(Touchable.disabled);
                force2Button.setDisabled(true);
                force2Button.setTouchable(Touchable.disabled);
                force3Button.setDisabled(true);
                force3Button.setTouchable(Touchable.disabled);
                //graph
                countAccl = 0;
                isNoAcceleration = false;
                isNoAccelerationThin = false;
                timerCount =0;
                massClickCount = 0;
                isGameOver = false;
                countAcclThin = 0;
                changeInXAccele = 0;
                changeInYAccele = 0;
                changeInYAcceleNegat = 0;
                changeInXAcceleThin = 0;
                changeInYAcceleThin = 0;
                changeInYAcceleNegatThin = 0;
                arrow50Group.setPosition(startXThin-27,362);
                arrow100Group.setPosition(startX-27,182);
                // Each graph is reseeded with the single point create added, and the levels reset
                // to 0 and 85 so the first tick again adds a point.
                pointArrayListAccleThin.clear();
                pointArrayListAccleThin.add(pointArrayListAccleThin.size(), new Vector2(534,85));
                pointArrayListAccle.clear();
                pointArrayListAccle.add(pointArrayListAccle.size(), new Vector2(534,85));
                previousPointAcce =0f;
                previousPointAcceThin =0f;
                currentPointAcce =85f;
                currentPointAcceThin =85f;
                thinSprite.setPosition(110, 368);
                fatSprite.setPosition(114, 220);
            }
        });
    }

    /**
     * Joins consecutive points of each graph with filled segments, 2 units thick for the upper
     * figure and 1.5 for the lower; a list with one point draws nothing. Blending makes the colour
     * alpha apply.
     */
    private void drawLine() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(thinManColor);
        for (int i = 1; i < pointArrayListAccleThin.size(); i++) {
            shapeRenderer.rectLine(pointArrayListAccleThin.get(i - 1).x,
                    pointArrayListAccleThin.get(i - 1).y,
                    pointArrayListAccleThin.get(i).x,
                    pointArrayListAccleThin.get(i).y, 2);
        }
        shapeRenderer.setColor(fatManColor);
        for (int i = 1; i < pointArrayListAccle.size(); i++) {
            shapeRenderer.rectLine(pointArrayListAccle.get(i - 1).x,
                    pointArrayListAccle.get(i - 1).y,
                    pointArrayListAccle.get(i).x,
                    pointArrayListAccle.get(i).y, 1.5f);
        }
        shapeRenderer.end();
    }

    /**
     * Builds a 960 by 50 group: a solid colour strip raised by 2, then the title label and texture
     * combined by DrawHelper into an actor sized 960 by 16 and placed 14 below the group's origin.
     */
    private Group getHeaderBar(Color bgColor, Texture texture, Label.LabelStyle headerLabelStyle, String title) {
        Group group = androidx.appcompat.widget.UiHelper.newGroup(960, 50);
        Actor headerImg;

        headerImg = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1f));
        group.addActor(headerImg);
        headerImg.setPosition(0, 2);

        Label labelText = new Label(title, headerLabelStyle);
        labelText.setBounds(0, 0, 960, 50);
        headerImg = DrawHelper.createImageWithLabel(labelText, Align.center, group, labelText, texture);

        headerImg.setSize(960, 16);
        headerImg.setPosition(0, -14);

        group.addActor(headerImg);
        return group;
    }
    /**
     * Makes four fonts from two FreeType generators with one reused parameter object, so its size
     * is 18 for the first three fonts and set to 16 only before the last.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        FreeTypeFontGenerator robotoRegularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = robotoRegularGenerator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        bitmapFontRegular18Black = robotoRegularGenerator.generateFont(parameter);
        bitmapFontRegular18Black.setColor(Color.valueOf("273238"));
        bitmapFontRegular18Black.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator robotoBoldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFontBold18 = robotoBoldGenerator.generateFont(parameter);
        bitmapFontBold18.setColor(Color.valueOf("37474f"));
        SpriteHelper.setFontFilter(bitmapFontBold18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 16;
        bitmapFontBold16 = robotoBoldGenerator.generateFont(parameter);
        bitmapFontBold16.setColor(Color.WHITE);
        // Both generators are passed to this helper along with the last font.
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, robotoRegularGenerator, robotoBoldGenerator);
    }
    /**
     * Loads a PNG with linear filtering and records it so dispose releases it.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadedTextures.add(texture);
        return texture;
    }

    /**
     * Runs the header tween after a 4 second delay on the shared tweenManager, so it moves only
     * while render updates that manager.
     */
    private void startHeaderTween(Group group) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(group, 1, 0.5f, 0, 600, timeline);
        timeline.start(tweenManager);
    }
    /**
     * Slides each figure and its arrow group right by its translate amount over its translate time
     * times 3.3, after a 0.05 s delay, on two separate timelines. Their end callbacks lift each
     * graph by 20, hide that figure's arrows and, on the upper timeline, unlock the force buttons.
     */
    private void startTween() {
        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // When the upper figure stops, the level rises 20 at the newest x. Two equal
                // points are added because a later flat tick removes and re-adds only the last
                // one, leaving the first as the corner of the step.
                changeInYAcceleNegatThin = 0f;
                if(!isNoAccelerationThin){
                    currentPointAcceThin = currentPointAcceThin + 20f;
                    previousPointAcceThin = currentPointAcceThin;
                    pointArrayListAccleThin.add(pointArrayListAccleThin.size(), new Vector2(changeInXAcceleThin, currentPointAcceThin+changeInYAcceleNegatThin));
                    pointArrayListAccleThin.add(pointArrayListAccleThin.size(), new Vector2(changeInXAcceleThin, currentPointAcceThin+changeInYAcceleNegatThin));

                }
                // Buttons are unlocked only here, on the upper timeline, which for each force
                // lasts at least as long as the lower one.
                force1Button.setDisabled(false);
                force1Button.setTouchable(Touchable.enabled);
                force2Button.setDisabled(false);
                force2Button.setTouchable(Touchable.enabled);
                force3Button.setDisabled(false);
                force3Button.setTouchable(Touchable.enabled);

                arrow50Group.findActor("RIGHT_TXT").getColor().a = 0.0f;
                arrow50Group.findActor("LEFT").getColor().a = 0.0f;
                arrow50Group.findActor("RIGHT").getColor().a = 0.0f;
            }
        };
        TweenCallback cb1 = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                changeInYAcceleNegat = 0f;
                // Skipped in the 100 N case, where the lower graph never dipped.
                if(!isNoAcceleration) {
                    currentPointAcce = currentPointAcce + 20f;
                    previousPointAcce = currentPointAcce;
                    pointArrayListAccle.add(pointArrayListAccle.size(), new Vector2(changeInXAccele, currentPointAcce + changeInYAcceleNegat));
                    pointArrayListAccle.add(pointArrayListAccle.size(), new Vector2(changeInXAccele, currentPointAcce + changeInYAcceleNegat));
                }

                arrow100Group.findActor("LEFT").getColor().a = 0.0f;
                arrow100Group.findActor("RIGHT").getColor().a = 0.0f;
                arrow100Group.findActor("RIGHT_TXT").getColor().a = 0.0f;

            }
        };
        Timeline timelineThin, timelineFat;
        // Reads where each figure is now, so a new push continues from there; these values also
        // place the pushers in render and feed the game-over check.
        startXThin = thinSprite.getX();
        startX = fatSprite.getX();
        timelineThin = Timeline.createSequence();
        timelineThin.delay(0.05f);
        timelineThin.beginParallel();
        // Tween type 1 toward (start plus move, 368), keeping the y the figure was placed at; for
        // 200 N the duration is 0.4 * 3.3 = 1.32 s.
        timelineThin.push(Tween.to(thinSprite, 1, translateTimeThin *3.3f).target(startXThin+ translateXThin, 368));
        timelineThin.push(Tween.to(arrow50Group, 1, translateTimeThin *3.3f).target(startXThin-27+ translateXThin, 362));
        timelineThin.end();
        timelineThin.setCallback(cb);
        timelineThin.start(tweenManager);

        timelineFat = Timeline.createSequence();
        timelineFat.delay(0.05f);
        timelineFat.beginParallel();
        timelineFat.push(Tween.to(fatSprite, 1, translateTime*3.3f).target(startX+ translateX, 220));
        timelineFat.push(Tween.to(arrow100Group, 1, translateTime*3.3f).target(startX-27+ translateX, 182));
        timelineFat.end();
        timelineFat.setCallback(cb1);
        timelineFat.start(tweenManager);

    }
    /**
     * Schedules the graph task to start at once and run every 0.25 s with a repeat count of 120;
     * each run advances both graphs one step and counts the tick.
     */
    private void updatePoint() {
        Timer.schedule(new Timer.Task() {
            // cancelling this task is ignored
            @Override
            public void cancel() {}

            @Override
            public void run() {
                // Flat case: the level has not changed and the countdown is spent, so the last
                // point moves 5 right instead of a new one being added, and the line grows with no
                // new vertices.
                if((previousPointAcceThin==currentPointAcceThin) && countAcclThin < 1){
                    changeInXAcceleThin = pointArrayListAccleThin.get(pointArrayListAccleThin.size()-1).x+5f;
                    pointArrayListAccleThin.remove(pointArrayListAccleThin.size()-1);
                    pointArrayListAccleThin.add(pointArrayListAccleThin.size(), new Vector2(changeInXAcceleThin, currentPointAcceThin));
                }else {
                    // Countdown 2 is the drop tick: it keeps the same x so the fall is a vertical
                    // segment, and unless the push gave no acceleration it adds -20 so the line
                    // dips below the level it fell from.
                    if(countAcclThin == 2){
                        changeInXAcceleThin = pointArrayListAccleThin.get(pointArrayListAccleThin.size()-1).x;
                    }else {
                        changeInXAcceleThin = pointArrayListAccleThin.get(pointArrayListAccleThin.size() - 1).x + 5f;
                    }
                    if(countAcclThin == 2 && !isNoAccelerationThin){
                        changeInYAcceleNegatThin = -20f;
                    }
                    // Right after a click this new vertex sits at the risen level, 5 units right
                    // of the last point, which draws a sloped climb.
                    pointArrayListAccleThin.add(pointArrayListAccleThin.size(), new Vector2(changeInXAcceleThin, currentPointAcceThin + changeInYAcceleNegatThin));
                    // Counts down only when a point is added; idle ticks such as the first one
                    // take it below 0, which still meets the < 1 test.
                    countAcclThin--;
                }

                // The lower graph follows the same steps with its own fields.
                if((previousPointAcce==currentPointAcce) && countAccl < 1){
                    changeInXAccele = pointArrayListAccle.get(pointArrayListAccle.size()-1).x+5f;
                    pointArrayListAccle.remove(pointArrayListAccle.size()-1);
                    pointArrayListAccle.add(pointArrayListAccle.size(), new Vector2(changeInXAccele, currentPointAcce));
                }else {
                    if(countAccl == 2){
                        changeInXAccele = pointArrayListAccle.get(pointArrayListAccle.size()-1).x;
                    }else {
                        changeInXAccele = pointArrayListAccle.get(pointArrayListAccle.size() - 1).x + 5f;
                    }
                    if(countAccl == 2 && !isNoAcceleration){
                        changeInYAcceleNegat = -20f;
                    }
                    pointArrayListAccle.add(pointArrayListAccle.size(), new Vector2(changeInXAccele, currentPointAcce + changeInYAcceleNegat));
                    countAccl--;
                }
                // Settling: keep this tick's level, take back the queued rise and apply the dip,
                // then clear both so each acts for a single tick. Example for 200 N on the upper
                // graph at rest: the click sets the level to 145; the next tick adds a point 5
                // right at 145 and settles to 85; the next adds a point at the same x at 65 and
                // settles there; then one point 5 right at 65, after which the line stays flat
                // until the callback lifts it 20.
                previousPointAcceThin = currentPointAcceThin;
                currentPointAcceThin = currentPointAcceThin - changeInYAcceleThin;
                currentPointAcceThin = currentPointAcceThin  + changeInYAcceleNegatThin;
                changeInYAcceleThin = 0f;
                changeInYAcceleNegatThin = 0f;

                // Same settling for the lower graph.
                previousPointAcce = currentPointAcce;
                currentPointAcce = currentPointAcce - changeInYAccele;
                currentPointAcce = currentPointAcce  + changeInYAcceleNegat;
                changeInYAccele = 0f;
                changeInYAcceleNegat = 0f;
                // Counted on every run, flat or not; render compares it with the click count to
                // end the run.
                timerCount++;

            }
        },0f,0.25f,120);
    }

    /**
     * Releases the music, stage, batch, shape renderer, the four fonts and every texture recorded
     * by loadTexture.
     */
    @Override
    public void dispose() {
        introMusic.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontBold18.dispose();
        bitmapFontBold16.dispose();
        bitmapFontRegular18Black.dispose();
        bitmapFontRegular18.dispose();
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
    }
}
