/*
 * Runs a libGDX acid-and-base demo in which each Acid or Base press animates a stream into a
 * beaker. When that animation finishes, the beaker's liquid rises and moves one colour step: down
 * the palette for acid, up for base. Button releases in addListner lower a per-side counter and
 * call startTween, and the timeline's callback changes the shared liquid height and colour index
 * that drawBg reads every frame. Reset kills all tweens and restores every counter, sprite and
 * button. Touch input reaches the stage only after the intro music has finished.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t03.sc02;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class ColourfulMagic extends ApplicationAdapter {


    private OrthographicCamera orthoCamera;

    private SpriteBatch batch;
    public Stage stage;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;

    private TweenManager tweenManager;
    private BitmapFont bitmapFontRegular18, bitmapFontRoBold18,bitmapFontRoBold116;
    private Sprite leftTubeMatSprite, rightTubeMatSprite, leftTstTubeSprite, rightTstTubeSprite, beakerSprite,
            leftMeasureSprite, rightMeasureSprite, leftArrSprite, rightArrSprite, leftTubeMatFlowSprite, rightTubeMatFlowSprite,
            leftTubeMatFlowSprite2, rightTubeMatFlowSprite2;
    private TextButton acidBtn;
    private TextButton baseBtn;
    private Array<Sprite> rightTubeMatFlowSpriteArray;
    private Music introMusic;
    /**
     * Holds every texture loaded from file through loadTexture, so dispose can free them.
     */
    private final Array<Texture> textures = new Array<Texture>();
    /**
     * Index of the liquid's top-surface colour in bekarColorArray. It starts at 5, goes down one
     * per finished acid pour and up one per base pour, so with at most five of each it stays in
     * 0..10, and the paired body colour at currentIndex + 11 stays in 11..21.
     */
    private int currentIndex = 5;
    /**
     * Height in world units of the beaker liquid's rectangle; each finished pour adds 10, so after
     * all ten pours it reaches 170.
     */
    private int hightInBekar = 70;
    /**
     * Height of one remaining dose in the grey level bars; drawBg multiplies it by acidCount or
     * baseCount, so a full side draws 5 * 60 = 300 units.
     */
    private int measureHight = 60;
    /**
     * Doses left on each side. They are lowered on release, not when the pour finishes, and a
     * side's button is disabled once its count reaches 0.
     */
    private int baseCount = 5;
    private int acidCount = 5;
    /**
     * Two runs of 11 colours: entries 0..10 colour the liquid's top ellipse, and entries 11..21
     * colour its body, paired by an offset of 11.
     */
    private Array<Color> bekarColorArray;


    /**
     * Attaches the release handler for a button: id 1 pours acid, id 2 pours base, and any other
     * id resets the scene.
     */
    private void addListner(final TextButton button, final int id) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Returning true claims the touch, which scene2d requires before it delivers the
                // matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The count drops at release, so the level bar shrinks at once while the liquid
                // changes only when the pour's timeline completes.
                if (id == 1) {
                    acidCount--;
                    startTween(leftTubeMatFlowSprite, leftTubeMatFlowSprite2, id);

                } else if (id == 2) {
                    baseCount--;
                    startTween(rightTubeMatFlowSprite, rightTubeMatFlowSprite2, id);
                } else {
                    reset();
                }

                // This is checked after every release, including reset, where both counts are back
                // to 5. setDisabled changes the style and Button's own click handling, but this
                // listener does not check it, so touchability is turned off too to stop further
                // presses.
                if (baseCount <= 0) {
                    baseBtn.setDisabled(true);
                    baseBtn.setTouchable(Touchable.disabled);
                }

                if (acidCount <= 0) {
                    acidBtn.setDisabled(true);
                    acidBtn.setTouchable(Touchable.disabled);
                }


            }
        });
    }

    /**
     * Draws all filled shapes in one ShapeRenderer pass: the title band and its shadow line, the
     * white column behind the buttons at x 861, the two level bars and the beaker liquid.
     */
    private void drawBg() {
        // Blending has to be switched on here for the 0.2-alpha shadow line, because
        // SpriteBatch.end turns it off.
        Gdx.gl.glEnable(Gdx.gl.GL_BLEND);
        Gdx.gl.glBlendFunc(Gdx.gl.GL_SRC_ALPHA, Gdx.gl.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("fbc02d"));
        shapeRenderer.rect(0, 492, 960, 48);
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        shapeRenderer.rect(0, 490, 960, 1);
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.rect(861, 0, 99, 400);
        shapeRenderer.setColor(Color.valueOf("7B8D91"));
        // Bar heights follow the remaining doses; for example, with acidCount 3 the left bar is 60
        // * 3 = 180 units tall.
        shapeRenderer.rect(141,32,10,measureHight*acidCount);
        shapeRenderer.rect(703,32,10,measureHight*baseCount);

        // The liquid is built as a cylinder: a bottom ellipse at y 34 and a rectangle from y 54 in
        // the body colour, then a top ellipse in the surface colour at 38 + hightInBekar. After
        // two acid pours, currentIndex is 3, so the body uses entry 14, the top uses entry 3, and
        // the top ellipse sits at 38 + 90 = 128.
        shapeRenderer.setColor(bekarColorArray.get(currentIndex + 11));
        shapeRenderer.ellipse(331, 34, 200, 35);
        shapeRenderer.rect(331, 54, 200, hightInBekar);
        shapeRenderer.setColor(bekarColorArray.get(currentIndex));

        shapeRenderer.ellipse(331, 38 + hightInBekar, 200, 35);

        shapeRenderer.end();

    }

    /**
     * Wraps a solid-colour texture of the given size as a drawable for a button state.
     */
    private SpriteDrawable getDrawable(int starWidth, int starHeight, Color hexString) {
        return new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(starWidth, starHeight, hexString, 1.0f)));
    }

    /**
     * Builds a 5x306 stream sprite whose origin is its top edge, so at scale (1, 0) it collapses
     * to that edge and grows downward as its vertical scale rises.
     */
    private Sprite getRightFlowMaterialSprite(Color color) {
        Sprite rightTubeMatSprite1 = new Sprite(TextureFactory.createColorTexture(5, 306, color, 1.0f));
        rightTubeMatSprite1.setPosition(411, 118);
        rightTubeMatSprite1.setOrigin(rightTubeMatSprite1.getWidth() / 2, rightTubeMatSprite1.getHeight());
        rightTubeMatSprite1.setScale(1, 0);
        return rightTubeMatSprite1;
    }

    /**
     * Uses drawableUp for both the up and checked states, and a fixed-colour drawable of the given
     * size while pressed. The disabled look is a 99x219 grey block, the size of the Acid and Base
     * buttons, which are the only buttons this class disables.
     */
    private TextButton.TextButtonStyle getTxtButtonStyle(Drawable drawableUp, int starWidth, int starHeight, BitmapFont font) {

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(drawableUp, getDrawable(starWidth, starHeight, Color.valueOf("3BB9FF")), drawableUp, font);
        textButtonStyle.disabled = getDrawable(99, 219, Color.valueOf("7f7d7b"));
        textButtonStyle.disabledFontColor = Color.valueOf("c5c4c4");
        textButtonStyle.fontColor = Color.WHITE;

        return textButtonStyle;

    }


    /**
     * Creates three fonts: regular 18 from one generator, and bold 18 and bold 16 from a second.
     * The one parameter object is reused, so its size is set before each generateFont call.
     */
    private void loadFont() {

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;

        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.valueOf("333333"));

        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        parameter.size = 18;
        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFontRoBold18 = boldGenerator.generateFont(parameter);
        bitmapFontRoBold18.setColor(Color.WHITE);
        SpriteHelper.setFontFilter(bitmapFontRoBold18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 16;
        bitmapFontRoBold116 = boldGenerator.generateFont(parameter);
        bitmapFontRoBold116.setColor(Color.WHITE);
        EditTextUtil.applyFontFilter(bitmapFontRoBold116,Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,generator);
        // The bold generator is disposed only after both bold sizes have been generated from it.
        boldGenerator.dispose();


    }

    /**
     * Loads a PNG through MediaHelper with linear filtering and records it in textures so dispose
     * frees it.
     */
    private Texture loadTexture(String fileName) {

        Texture texture = new Texture(MediaHelper.getPngFile(fileName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;

    }

    /**
     * Returns the scene to its start state. All tweens are killed first, which stops any running
     * pour so its completion callback cannot raise the liquid or shift the colour after the
     * counters are restored.
     */
    private void reset() {

        tweenManager.killAll();
        leftTubeMatFlowSprite.setScale(1, 0);
        leftTubeMatFlowSprite2.setAlpha(0);
        leftTubeMatFlowSprite2.setScale(1, 1);

        rightTubeMatFlowSprite.setScale(1, 0);
        rightTubeMatFlowSprite2.setAlpha(0);
        rightTubeMatFlowSprite2.setScale(1, 1);

        // The streams are hidden by scale 0 rather than alpha, so their alpha is set back to 1,
        // ready for the next pour.
        leftTubeMatFlowSprite.setAlpha(1);
        rightTubeMatFlowSprite.setAlpha(1);


        currentIndex = 5;
        hightInBekar = 70;
        baseCount = 5;
        acidCount = 5;
        baseBtn.setDisabled(false);
        baseBtn.setTouchable(Touchable.enabled);
        acidBtn.setDisabled(false);
        acidBtn.setTouchable(Touchable.enabled);
        measureHight = 60;

        // Shows both tube contents again, since emptying a side sets them to alpha 0.
        rightTubeMatSprite.setAlpha(1);
        leftTubeMatSprite.setAlpha(1);


    }

    /**
     * Plays one pour as a sequence. First mainSprite tweens on accessor type 3 to (1, 1) over 0.5
     * s. Then a parallel step sets type 5 instantly to 0 on mainSprite and 1 on subSprite. Last,
     * subSprite tweens type 3 to (1, 0) over 0.25 s. An index of 1 marks acid; any other index
     * marks base.
     */
    private void startTween(final Sprite mainSprite, final Sprite subSprite, final int index) {

        // Runs once the whole 0.75 s timeline completes, which is the engine's default callback
        // trigger. It applies the pour to the shared liquid state, then puts the streams of both
        // sides back to their hidden start values, so each pour begins from a collapsed stream.
        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Example: from the start, one base pour makes hightInBekar 80 and currentIndex 6.
                hightInBekar += 10;
                if (index == 1) {
                    currentIndex--;

                } else {
                    currentIndex++;
                }

                // The counts were already lowered at release, so the last pour on a side hides
                // that tube's contents only once it finishes.
                if (baseCount <= 0) {
                    rightTubeMatSprite.setAlpha(0);
                }
                if (acidCount <= 0) {

                    leftTubeMatSprite.setAlpha(0);
                }
                leftTubeMatFlowSprite.setScale(1, 0);
                leftTubeMatFlowSprite2.setAlpha(0);
                leftTubeMatFlowSprite2.setScale(1, 1);

                rightTubeMatFlowSprite.setScale(1, 0);
                rightTubeMatFlowSprite2.setAlpha(0);
                rightTubeMatFlowSprite2.setScale(1, 1);

                leftTubeMatFlowSprite.setAlpha(1);
                rightTubeMatFlowSprite.setAlpha(1);
            }
        };
        Timeline t = Timeline.createSequence();

        t.push(Tween.to(mainSprite, 3, 0.5f)
                .target(1, 1));
        // A parallel block of zero-duration tweens swaps which stream sprite is shown in a single
        // step.
        t.beginParallel();
        t.push(Tween.to(mainSprite, 5, 0)
                .target(0));
        t.push(Tween.to(subSprite, 5, 0)
                .target(1));

        t.end();
        t.push(Tween.to(subSprite, 3, 0.25f).target(1, 0));
        t.setCallback(tweenCallback);
        t.start(tweenManager);
    }

    /**
     * Sets up the camera, fonts, tween accessors, sprites, colour table, buttons and music before
     * the first render. The accessors are registered before any tween can be built, because
     * startTween is reached only through button input.
     */
    @Override
    public void create() {

        // A 960x540 camera centred at (480, 270) makes world coordinates run from (0, 0) at
        // bottom-left to (960, 540), which every position below assumes.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("012229");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        loadFont();


        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());


        leftTubeMatSprite = new Sprite(loadTexture(("l5_t2_02_4")));
        leftTubeMatSprite.setPosition(196, 361);
        leftTstTubeSprite = new Sprite(loadTexture("l5_t2_02_3"));
        leftTstTubeSprite.setPosition(193, 360);
        leftTubeMatFlowSprite = new Sprite(TextureFactory.createColorTexture(5, 301, Color.valueOf("7B8D91"), 1.0f));
        leftTubeMatFlowSprite.setPosition(354, 130);
        // With the origin at the top edge, scaling from (1, 0) grows this stream downward from y
        // 431.
        leftTubeMatFlowSprite.setOrigin(leftTubeMatFlowSprite.getWidth() / 2, leftTubeMatFlowSprite.getHeight());
        leftTubeMatFlowSprite.setScale(1, 0);

        leftTubeMatFlowSprite2 = new Sprite(TextureFactory.createColorTexture(5, 301, Color.valueOf("7B8D91"), 1.0f));
        leftTubeMatFlowSprite2.setPosition(354, 130);
        // The second stream's origin is its bottom edge, the opposite of the first, so any
        // vertical scaling is anchored at y 130.
        leftTubeMatFlowSprite2.setOrigin(leftTubeMatFlowSprite2.getWidth() / 2, 0);
        leftTubeMatFlowSprite2.setAlpha(0);

        rightTstTubeSprite = new Sprite(loadTexture("l5_t2_02_2"));
        rightTstTubeSprite.setPosition(493, 360);

        rightTubeMatSprite = new Sprite(loadTexture("l5_t2_02_4"));
        // The right tube reuses the left tube's contents texture, mirrored horizontally.
        rightTubeMatSprite.flip(true, false);
        rightTubeMatSprite.setPosition(493, 362);

        rightTubeMatFlowSprite = new Sprite(TextureFactory.createColorTexture(5, 313, Color.valueOf("7B8D91"), 1.0f));
        rightTubeMatFlowSprite.setPosition(493, 118);

        rightTubeMatFlowSprite.setOrigin(rightTubeMatFlowSprite.getWidth() / 2, rightTubeMatFlowSprite.getHeight());
        rightTubeMatFlowSprite.setScale(1, 0);

        rightTubeMatFlowSprite2 = new Sprite(TextureFactory.createColorTexture(5, 313, Color.valueOf("7B8D91"), 1.0f));
        rightTubeMatFlowSprite2.setPosition(492, 118);
        rightTubeMatFlowSprite2.setOrigin(rightTubeMatFlowSprite2.getWidth() / 2, 0);
        rightTubeMatFlowSprite2.setAlpha(0);


        leftMeasureSprite = new Sprite(loadTexture(("t3_01_1")));

        leftMeasureSprite.setPosition(107, 30);

        rightMeasureSprite = new Sprite(loadTexture("t3_01_1"));
        rightMeasureSprite.flip(true, true);
        rightMeasureSprite.setPosition(700, 30);

        leftArrSprite = new Sprite(loadTexture("t3_01_2"));
        leftArrSprite.setPosition(124, 424);

        rightArrSprite = new Sprite(loadTexture("t3_01_2"));
        rightArrSprite.flip(true, false);
        rightArrSprite.setPosition(564, 424);

        rightTubeMatFlowSpriteArray = new Array<>();
        rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("f8ae00")));
        rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("7a6ecf")));
        rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("ef6a81")));
        rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("f38fca")));
        rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("340e5b")));

        beakerSprite = new Sprite(loadTexture(("l5_t2_02_1")));
        beakerSprite.setPosition(315, 28);

        bekarColorArray = new Array<>();

        bekarColorArray.add(Color.valueOf("d1293d"));
        bekarColorArray.add(Color.valueOf("d93385"));
        bekarColorArray.add(Color.valueOf("db458f"));
        bekarColorArray.add(Color.valueOf("b14a9a"));
        bekarColorArray.add(Color.valueOf("a867ba"));
        bekarColorArray.add(Color.valueOf("4a58b5"));
        bekarColorArray.add(Color.valueOf("3979ad"));
        bekarColorArray.add(Color.valueOf("3fa59f"));
        bekarColorArray.add(Color.valueOf("27a199"));
        bekarColorArray.add(Color.valueOf("85920f"));
        bekarColorArray.add(Color.valueOf("8da706"));

        bekarColorArray.add(Color.valueOf("f26273"));
        bekarColorArray.add(Color.valueOf("e65798"));
        bekarColorArray.add(Color.valueOf("ee7baf"));
        bekarColorArray.add(Color.valueOf("b260a0"));
        bekarColorArray.add(Color.valueOf("b77ac8"));
        bekarColorArray.add(Color.valueOf("6672c3"));
        bekarColorArray.add(Color.valueOf("5e9cce"));
        bekarColorArray.add(Color.valueOf("5ac0cc"));
        bekarColorArray.add(Color.valueOf("3fa59f"));
        bekarColorArray.add(Color.valueOf("a9ab36"));
        bekarColorArray.add(Color.valueOf("b6cc00"));


        // Acid and Base are 99x219 buttons stacked in the white column at x 861; ids 1 and 2
        // select which side addListner pours.
        acidBtn = new TextButton("Acid", getTxtButtonStyle(getDrawable(99, 219, Color.valueOf("512da8")), 99, 219, bitmapFontRoBold18));
        acidBtn.setPosition(861, 271);
        acidBtn.getStyle().downFontColor = Color.WHITE;
        addListner(acidBtn, 1);

        baseBtn = new TextButton("Base", getTxtButtonStyle(getDrawable(99, 219, Color.valueOf("512da8")), 99, 219, bitmapFontRoBold18));
        baseBtn.setPosition(861, 50);
        baseBtn.getStyle().downFontColor = Color.WHITE;
        addListner(baseBtn, 2);

        // Reset is a 99x50 button at the bottom of the column; id 3 falls into addListner's reset
        // branch.
        TextButton resetBtn = new TextButton("Reset", getTxtButtonStyle(getDrawable(99, 50, Color.valueOf("ff1744")), 99, 50, bitmapFontRoBold18));
        resetBtn.setPosition(861, 0);
        resetBtn.getStyle().downFontColor = Color.WHITE;
        addListner(resetBtn, 3);

        stage.addActor(baseBtn);
        stage.addActor(acidBtn);
        stage.addActor(resetBtn);

        // Input is attached to the stage only when the intro track finishes, so the buttons ignore
        // touches while it plays.
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g07_s02_l05_3_01"));
        MediaHelper.playBackgroundMusic(introMusic,"cbse_g07_s02_l05_3_01");
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // When the hosting screen is destroyed, the music stops and MediaHelper's main player is
        // released.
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
     * Advances the tweens first so this frame draws their latest values. The streams are drawn
     * before drawBg so its shapes are painted over them; the textured sprites and labels go on
     * top, and the stage's buttons come last.
     */
    @Override
    public void render() {

        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        batch.begin();

        rightTubeMatFlowSprite.draw(batch);
        rightTubeMatFlowSprite2.draw(batch);
        leftTubeMatFlowSprite.draw(batch);
        leftTubeMatFlowSprite2.draw(batch);


        // The batch has to end before drawBg begins the shape renderer, and it is begun again
        // afterwards.
        batch.end();


        drawBg();
        batch.begin();

        bitmapFontRoBold116.draw(batch, "Acid", 145f - 37f, 410f);
        bitmapFontRoBold116.draw(batch, "Base", 708f , 410f);


        leftTubeMatSprite.draw(batch);
        leftTstTubeSprite.draw(batch);
        rightTubeMatSprite.draw(batch);
        rightTstTubeSprite.draw(batch);

        beakerSprite.draw(batch);

        bitmapFontRoBold116.draw(batch, "Red cabbage \n" + "indicator", 546, 100);
        bitmapFontRegular18.draw(batch,"Colourful Magic",0,520,960,Align.center,false);
        leftMeasureSprite.draw(batch);
        rightMeasureSprite.draw(batch);
        leftArrSprite.draw(batch);
        rightArrSprite.draw(batch);
        batch.end();


        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // A pending screenshot request is cleared at once, so only one capture is posted. The
        // capture runs after this frame through postRunnable and is stored in
        // MediaHelper.cachedBitmap.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap= ScreenshotHelper.captureScreen();
                }
            });
        }
    }


    /**
     * Frees the stage, renderers, fonts, music and every file-loaded texture, then empties the
     * texture list.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRoBold18.dispose();
        bitmapFontRoBold116.dispose();
        introMusic.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }

}
