/*
 * Runs a timed tapping round: a ready dialog bounces in while intro music plays, a touch after
 * that music ends starts a 25-second countdown, and the round ends as game over when the countdown
 * runs out or as completed once the shared score reaches 12. render drives everything each frame.
 * It advances the countdown through updateTimer, steps the shared tween manager, draws the
 * background and HUD with the batch, then the stage, then the ready dialog, and uses the drawn
 * flags to react to each state change only once. The buttons on the end-of-round pop-ups tween
 * their pop-up away and then call reset, which restores the twelve items and starts a new round
 * without the ready dialog.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc01;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradenor.dalbetro.util.MSConstants;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.SpriteAccessor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import aurelienribon.tweenengine.equations.Bounce;

/**
 * As an ApplicationListener, create runs once before the first render, render runs every frame,
 * and dispose runs at shutdown.
 */
public class PlasticGame implements ApplicationListener {

    /**
     * Static and shared by all instances; the stage listeners read it to decide whether to play
     * sounds, and render and updateTimer move it from READY to RUNNING and then to GAMEOVER or
     * GAMECOMPLETED.
     */
    public static STATE state;
    /**
     * Advanced only in render by the frame delta, so any tween started on it moves only while
     * render runs; dispose kills all of its tweens.
     */
    public static TweenManager tweenManager = new TweenManager();
    public static Sprite shadow1Sprite, shadow2Sprite;
    public static Sound clickSound, positiveSound, negativeSound;
    /**
     * Private and static, raised only through increaseScore; updateTimer ends the round when it
     * equals exactly 12.
     */
    private static int score = 0;
    /**
     * These flags make each dialog's tween and music start once per state instead of every frame;
     * reset clears the well-done and try-again flags, and no shown code clears the ready flag.
     */
    public boolean isWellDoneDialDrawn, isTryAgainDialDrawn, isReadyDialogeDrawn;
    public Image transparentBgImage;
    public Sprite scoreSprite, timerSprite;
    public BitmapFont fontScore32, fontScore18;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Stage stage;
    private Group popUpBoxWellDoneGroup;
    private Image popUpBoxWellDoneImage;
    private ImageButton playAgainBtnImage;
    private Group popUpBoxTryAgainGroup;
    private Image popUpBoxTryAgainImage;
    private ImageButton tryAgainBtnImage;
    /**
     * Wall-clock milliseconds at the start of the round, stored as a double; updateTimer measures
     * the elapsed seconds from it.
     */
    private double timer;
    /**
     * timerShown holds the whole seconds left; delayCount is the number of frames render waits
     * after completion before showing the well-done dialog.
     */
    private int timerShown = 25, delayCount = 60;
    /**
     * Set by the intro music's completion listener; render will not leave READY until it is true.
     */
    private boolean isIntroFinished;
    private Texture transparentBg;
    private Music introMusic, wellDoneMusic, notDoneMusic;
    private Texture textureBg;
    private PlasticImage plasticImage1;
    private PlasticImage plasticImage2;
    private PlasticImage plasticImage3;
    private PlasticImage plasticImage4;
    private PlasticImage plasticImage5;
    private PlasticImage plasticImage6;
    private PlasticImage plasticImage7;
    private PlasticImage plasticImage8;
    private PlasticImage plasticImage9;
    private PlasticImage plasticImage10;
    private PlasticImage plasticImage11;
    private PlasticImage plasticImage12;
    private Sprite readyDialSprite;
    private TextureAtlas atlas;
    
    /**
     * Builds the full-screen dim overlay and the two end-of-round pop-ups. It must run after stage
     * and transparentBg exist, which create ensures. The overlay is added before the pop-up
     * groups, so in stage draw order it sits under them. Each group starts at scale 0 and each
     * button at alpha 0, so neither is seen until a draw dialog method tweens it.
     */
    private void createDialoge(TextureAtlas atlas) {
        transparentBgImage = new Image(transparentBg);
        stage.addActor(transparentBgImage);
        Texture texture;
        
        texture = new Texture(MediaHelper.getPngFile("t2_01_27"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        popUpBoxWellDoneImage = new Image(texture);
        
        Sprite sprite = new Sprite(atlas.createSprite("t2_01", 28));
        Sprite spriteDown = new Sprite(atlas.createSprite("t2_01", 29));
        ImageButtonStyle style = new ImageButtonStyle();
        style.imageUp = new TextureRegionDrawable(sprite);
        style.imageDown = new TextureRegionDrawable(spriteDown);
        playAgainBtnImage = new ImageButton(style.imageUp, style.imageDown);
        playAgainBtnImage.setPosition(170, 20);
        
        // Keeps the button's RGB and zeroes only alpha, so the open tween can fade it in from
        // invisible.
        Color colorReplay = playAgainBtnImage.getColor();
        playAgainBtnImage.setColor(colorReplay.r, colorReplay.g, colorReplay.b, 0f);
        
        popUpBoxWellDoneGroup = new Group();
        // The group is centred vertically on 270 in the 960x540 layout, and its origin is the
        // image centre, so the scale tween grows and shrinks it about its middle.
        popUpBoxWellDoneGroup.setPosition(SpriteHelper.imageWidthOffset2(popUpBoxWellDoneImage, 2, 480), 270 - popUpBoxWellDoneImage.getHeight() / 2f);
        popUpBoxWellDoneGroup.setOrigin(popUpBoxWellDoneImage.getWidth() / 2f, popUpBoxWellDoneImage.getHeight() / 2f);
        popUpBoxWellDoneGroup.addActor(popUpBoxWellDoneImage);
        popUpBoxWellDoneGroup.addActor(playAgainBtnImage);
        popUpBoxWellDoneGroup.setScale(0);
        stage.addActor(popUpBoxWellDoneGroup);
        
        // Play Again closes the well-done pop-up; reset runs only after the close tween has
        // finished.
        playAgainBtnImage.addListener(new InputListener() {
            
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click plays on press; returning true is what makes scene2d deliver the
                // matching touchUp to this listener.
                clickSound.play();
                return true;
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the well-done music before the pop-up closes, so it does not play into the
                // next round.
                wellDoneMusic.stop();
                startPopUpTweenBack();
            }
            
        });
        texture = new Texture(MediaHelper.getPngFile("t2_01_26"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        popUpBoxTryAgainImage = new Image(texture);
        
        sprite = new Sprite(atlas.createSprite("t2_01", 24));
        spriteDown = new Sprite(atlas.createSprite("t2_01", 25));
        style = new ImageButtonStyle();
        style.imageUp = new TextureRegionDrawable(sprite);
        style.imageDown = new TextureRegionDrawable(spriteDown);
        // Same construction as the Play Again button, using the atlas indices 24 and 25 for its up
        // and down images.
        tryAgainBtnImage = new ImageButton(style.imageUp, style.imageDown);
        Color tryAgainBtnColor = tryAgainBtnImage.getColor();
        tryAgainBtnImage.setColor(tryAgainBtnColor.r, tryAgainBtnColor.g, tryAgainBtnColor.b, 0);
        tryAgainBtnImage.setPosition(170, 20);
        
        popUpBoxTryAgainGroup = new Group();
        popUpBoxTryAgainGroup.setPosition(SpriteHelper.imageWidthOffset2(popUpBoxTryAgainImage, 2, 480), 270 - popUpBoxTryAgainImage.getHeight() / 2f);
        popUpBoxTryAgainGroup.setOrigin(popUpBoxTryAgainImage.getWidth() / 2f, popUpBoxTryAgainImage.getHeight() / 2f);
        popUpBoxTryAgainGroup.addActor(popUpBoxTryAgainImage);
        popUpBoxTryAgainGroup.addActor(tryAgainBtnImage);
        popUpBoxTryAgainGroup.setScale(0);
        stage.addActor(popUpBoxTryAgainGroup);
        // Try Again closes the try-again pop-up, and reset runs when that close tween completes.
        tryAgainBtnImage.addListener(new InputListener() {
            
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                startPopUpTweenBackTryAgain();
            }
            
        });
        
    }
    
    /**
     * Fills the entire w by h pixmap with black at 0.85 alpha and turns it into a texture; create
     * calls it at 960x540 to get the overlay that dims the scene behind dialogs.
     */
    public static Texture createPixmap(int w, int h) {
        Pixmap pixmap = new Pixmap(w, h, Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.85f); // This is how we set color + opacity
        pixmap.fillRectangle(0, 0, w, h); // Fill a rectangle in the pixmap using our color
        
        return DrawHelper.createTextureFromPixmap(pixmap);
    }
    
    /**
     * A parallel timeline holding one tween: it bounces readyDialSprite from the scale 0 set in
     * create toward 1,1 over 0.6 s.
     */
    private void drawGoalDialog() {
        Timeline t = Timeline.createParallel();
        Tween tween;
        tween = Tween.to(readyDialSprite, 3, 0.6f);
        tween.ease(Bounce.OUT);
        tween.target(1, 1);
        t.push(tween);
        
        t.start(tweenManager);
        
    }
    
    /**
     * A sequence timeline: first the group bounces open over 0.6 s, then the button's two tweens
     * run together and finish after the longer one, 0.2 s, so the dialog is fully shown about 0.8
     * s after the call.
     */
    private void drawTryAgainDialog() {
        Timeline t = Timeline.createSequence();
        Tween tween;
        tween = Tween.to(popUpBoxTryAgainGroup, 3, 0.6f);
        tween.ease(Bounce.OUT);
        tween.target(1, 1);
        t.push(tween);
        
        t.beginParallel();
        tween = Tween.to(tryAgainBtnImage, 1, 0.15f);
        tween.target(170, 80);
        t.push(tween);
        tween = Tween.to(tryAgainBtnImage, 5, 0.2f);
        tween.target(1);
        t.push(tween);
        
        t.end();
        t.start(tweenManager);
        
    }
    
    /**
     * Mirrors drawTryAgainDialog for the well-done pop-up: 0.6 s of bounce, then 0.2 s of parallel
     * button tweens, about 0.8 s in all.
     */
    private void drawWellDoneDialog() {
        Timeline t = Timeline.createSequence();
        Tween tween;
        tween = Tween.to(popUpBoxWellDoneGroup, 3, 0.6f);
        tween.ease(Bounce.OUT);
        tween.target(1, 1);
        t.push(tween);
        
        t.beginParallel();
        tween = Tween.to(playAgainBtnImage, 1, 0.2f);
        tween.target(170, 60);
        t.push(tween);
        tween = Tween.to(playAgainBtnImage, 5, 0.2f);
        tween.target(1);
        t.push(tween);
        
        t.end();
        t.start(tweenManager);
        
    }
    
    /**
     * Static so code that holds no instance can score; it has no upper bound, and updateTimer
     * checks only for equality with 12.
     */
    public static void increaseScore() {
        score++;
        
    }
    
    /**
     * One generator builds both sizes from the same TTF: size 32 for the numbers and size 18 for
     * the labels.
     */
    private void loadFont() {

        FileHandle fontInputFile = Gdx.files.internal("font/Roboto-Bold.ttf");
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(fontInputFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 32;
        fontScore32 = fontGenerator.generateFont(parameter); // font size
        fontScore32.setColor(Color.WHITE);
        fontScore32.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 18;
        fontScore18 = fontGenerator.generateFont(parameter); // font size
        fontScore18.setColor(Color.WHITE);
        EditTextUtil.applyFontFilter(fontScore18, TextureFilter.Linear, TextureFilter.Linear, fontGenerator);

    }
    
    /**
     * Called from the close tweens' callbacks. It sets RUNNING directly and restarts the timer, so
     * a replayed round skips the ready dialog and the touch-to-start step.
     */
    private void reset() {
        transparentBgImage.setVisible(false);
        state = STATE.RUNNING;
        timer = System.currentTimeMillis();
        this.isWellDoneDialDrawn = this.isTryAgainDialDrawn = false;
        // Clears the static score so updateTimer does not see 12 again at once.
        score = 0;
        // Any positive value works, because updateTimer only recomputes while timerShown is above
        // 0; with 1, the next call computes 25 - 0 = 25. A value of 0 would send the next call
        // straight to GAMEOVER.
        timerShown = 1;
        delayCount = 60;

        // The shadows are static, so they are restored here along with the items.
        shadow1Sprite.setAlpha(1f);
        shadow2Sprite.setAlpha(1f);

        // Restores the white tint and touchability of all twelve items, so every item looks and
        // reacts as it did at the start of the round.
        plasticImage1.setColor(Color.WHITE);
        plasticImage2.setColor(Color.WHITE);
        plasticImage3.setColor(Color.WHITE);
        plasticImage4.setColor(Color.WHITE);
        plasticImage5.setColor(Color.WHITE);
        plasticImage6.setColor(Color.WHITE);
        plasticImage7.setColor(Color.WHITE);
        plasticImage8.setColor(Color.WHITE);
        plasticImage9.setColor(Color.WHITE);
        plasticImage10.setColor(Color.WHITE);
        plasticImage11.setColor(Color.WHITE);
        plasticImage12.setColor(Color.WHITE);
        plasticImage1.setTouchable(Touchable.enabled);
        plasticImage2.setTouchable(Touchable.enabled);
        plasticImage3.setTouchable(Touchable.enabled);
        plasticImage4.setTouchable(Touchable.enabled);
        plasticImage5.setTouchable(Touchable.enabled);
        plasticImage6.setTouchable(Touchable.enabled);
        plasticImage7.setTouchable(Touchable.enabled);
        plasticImage8.setTouchable(Touchable.enabled);
        plasticImage9.setTouchable(Touchable.enabled);
        plasticImage10.setTouchable(Touchable.enabled);
        plasticImage11.setTouchable(Touchable.enabled);
        plasticImage12.setTouchable(Touchable.enabled);
    }
    
    /**
     * A sequence timeline that runs the button tweens together for 0.2 s, then bounces the group
     * down to scale 0 over 0.6 s. reset runs through the callback only after those 0.8 s, once the
     * pop-up is gone.
     */
    private void startPopUpTweenBack() {
        TweenCallback myCallback = new TweenCallback() {
            
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                PlasticGame.this.reset();
            }
        };
        
        Timeline t = Timeline.createSequence();
        t.beginParallel();
        Tween tween = Tween.to(playAgainBtnImage, 1, 0.2f);
        tween.target(170, 20);
        t.push(tween);
        tween = Tween.to(playAgainBtnImage, 5, 0.2f);
        tween.target(0);
        t.push(tween);
        
        t.end();
        tween = Tween.to(popUpBoxWellDoneGroup, 3, 0.6f);
        tween.ease(Bounce.OUT);
        tween.target(0, 0);
        t.push(tween);
        // No trigger mask is set, so the tween engine's default applies and the callback fires
        // when the whole timeline completes.
        t.setCallback(myCallback);
        t.start(tweenManager);
        
    }
    
    /**
     * Same shape as startPopUpTweenBack: the parallel part lasts 0.2 s (the longer of 0.15 and
     * 0.2), then the 0.6 s shrink, then reset.
     */
    private void startPopUpTweenBackTryAgain() {
        TweenCallback myCallback = new TweenCallback() {
            
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                PlasticGame.this.reset();
            }
        };
        
        Timeline t = Timeline.createSequence();
        t.beginParallel();
        Tween tween = Tween.to(tryAgainBtnImage, 1, 0.15f);
        tween.target(170, 20);
        t.push(tween);
        tween = Tween.to(tryAgainBtnImage, 5, 0.2f);
        tween.target(0);
        t.push(tween);
        
        t.end();
        tween = Tween.to(popUpBoxTryAgainGroup, 3, 0.6f);
        tween.ease(Bounce.OUT);
        tween.target(0, 0);
        t.push(tween);
        t.setCallback(myCallback);
        t.start(tweenManager);
        
    }
    
    /**
     * Called from render only while RUNNING. The score check comes after the timer check, so if
     * the twelfth item lands in the same frame the time runs out, the round counts as completed.
     */
    private void updateTimer() {
        if (timerShown > 0) {
            double currentTime = System.currentTimeMillis();
            // Whole seconds left, truncated. For example, with timer at 10000 and now at 17300,
            // 7.3 s have passed, (int) 7.3 is 7, and 25 - 7 = 18. Once it reaches 0, the next call
            // takes the else branch.
            timerShown = 25 - (int) ((currentTime - timer) / 1000);
        } else {
            state = STATE.GAMEOVER;
        }
        if (score == 12) {
            state = STATE.GAMECOMPLETED;
        }
        
    }
    
    /**
     * Order matters here. The camera exists before the batch and stage use it, the tween accessors
     * are registered before any tween targets these types, createDialoge runs after the stage and
     * overlay texture exist, and the fonts are ready before the first render.
     */
    @Override
    public void create() {
        MSConstants.isGdxScreen = true;
        score = 0;
        // The camera viewport is 1024x550, while every placement below uses 960x540 coordinates
        // centred on 480,270.
        this.camera = new OrthographicCamera(1024, 550);
        this.batch = SpriteHelper.createSpriteBatch(camera.position, 480, 270, 0);
        stage = new Stage();
        stage.getViewport().setCamera(camera);
        camera.update();
        transparentBg = createPixmap(960, 540);
        // The tween engine looks up these accessors by target class when Tween.to is called, so
        // they must be registered before any dialog tween is built.
        Tween.registerAccessor(Image.class, new ActorAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        
        Texture texture;
        
        texture = new Texture(MediaHelper.getPngFile("t2_01_23"));
        readyDialSprite = SpriteHelper.createSpriteFiltered(texture, TextureFilter.Linear, TextureFilter.Linear, texture);
        float offset = readyDialSprite.getWidth() / 2f;
        EditTextUtil.setSpriteOrigin(readyDialSprite, 2, readyDialSprite, offset);
        // Hidden at scale 0 until drawGoalDialog bounces it up on the first READY frame.
        readyDialSprite.setScale(0);
        readyDialSprite.setPosition(DrawHelper.spriteWidthOffset(readyDialSprite, 2, 480), 270 - readyDialSprite.getHeight() / 2f);
        
        // Every item, button, shadow and HUD frame below is cut from this atlas by region name and
        // index.
        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l03_t01_plastic"));
        
        introMusic = Gdx.audio.newMusic((MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t03_sc01")));
        wellDoneMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t03_sc01_welldone"));
        
        notDoneMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t03_sc01_no"));
        
        clickSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t01_sc01_button_tap"));
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t02_sc01_positive_sfx_02_01"));
        negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t02_sc01_negative_sfx_02_01"));
        // The score and timer frames come from the same atlas region and are placed at the left
        // and right ends of the top bar.
        scoreSprite = atlas.createSprite("t2_01", 30);
        scoreSprite.setPosition(20, 468);
        timerSprite = atlas.createSprite("t2_01", 30);
        timerSprite.setPosition(790, 468);
        // Each item's origin is set to its centre where shown; the first seven items sit in a row
        // at a y of about 269.
        plasticImage1 = new PlasticImage(atlas.createSprite("t2_01", 16));
        plasticImage1.setPosition(380, 268.8f);
        plasticImage1.setOrigin(plasticImage1.getWidth() / 2f, plasticImage1.getHeight() / 2f);
        
        plasticImage2 = new PlasticImage(atlas.createSprite("t2_01", 17));
        plasticImage2.setPosition(444, 268.8f);
        plasticImage2.setOrigin(plasticImage2.getWidth() / 2f, plasticImage2.getHeight() / 2f);
        
        plasticImage3 = new PlasticImage(atlas.createSprite("t2_01", 18));
        plasticImage3.setPosition(520, 268.8f);
        plasticImage3.setOrigin(plasticImage3.getWidth() / 2f, plasticImage3.getHeight() / 2f);
        
        plasticImage4 = new PlasticImage(atlas.createSprite("t2_01", 19));
        plasticImage4.setPosition(592, 268.8f);
        plasticImage4.setOrigin(plasticImage4.getWidth() / 2f, plasticImage4.getHeight() / 2f);
        
        plasticImage5 = new PlasticImage(atlas.createSprite("t2_01", 20));
        plasticImage5.setPosition(694, 268.8f);
        plasticImage5.setOrigin(plasticImage5.getWidth() / 2f, plasticImage5.getHeight() / 2f);
        
        plasticImage6 = new PlasticImage(atlas.createSprite("t2_01", 21));
        plasticImage6.setPosition(774, 270);
        plasticImage6.setOrigin(plasticImage6.getWidth() / 2f, plasticImage6.getHeight() / 2f);
        
        plasticImage7 = new PlasticImage(atlas.createSprite("t2_01", 22));
        plasticImage7.setPosition(858, 269);
        plasticImage7.setOrigin(plasticImage7.getWidth() / 2f, plasticImage7.getHeight() / 2f);
        
        plasticImage8 = new PlasticImage(atlas.createSprite("t2_01", 15));
        plasticImage8.setPosition(160 + (64 * 1), 0);
        plasticImage8.setOrigin(plasticImage8.getWidth() / 2f, plasticImage8.getHeight() / 2f);
        
        plasticImage9 = new PlasticImage(atlas.createSprite("t2_01", 13));
        plasticImage9.setPosition(0 + 64 * 1, 0 + 34);
        plasticImage9.setOrigin(plasticImage9.getWidth() / 2f, plasticImage9.getHeight() / 2f);
        
        plasticImage10 = new PlasticImage(atlas.createSprite("t2_01", 9));
        plasticImage10.setPosition(90 + 39, 321);
        
        shadow1Sprite = atlas.createSprite("t2_01", 12);
        shadow1Sprite.setPosition(4, 90 + 4);
        // This origin is built from plasticImage10's size, offset 100 to the right, not from the
        // shadow's own size.
        shadow1Sprite.setOrigin(plasticImage10.getWidth() / 2f + 100, plasticImage10.getHeight() / 2f);
        
        plasticImage11 = new PlasticImage(atlas.createSprite("t2_01", 14));
        plasticImage11.setPosition(100 + 59, 210);
        
        plasticImage12 = new PlasticImage(atlas.createSprite("t2_01", 11));
        plasticImage12.setPosition(51, 32 + 90);
        
        shadow2Sprite = atlas.createSprite("t2_01", 10);
        shadow2Sprite.setPosition(0, 47 + 84 + 93);
        // This origin is taken from plasticImage12's size.
        shadow2Sprite.setOrigin(plasticImage12.getWidth() / 2f, plasticImage12.getHeight() / 2f);
        
        // An Image with no drawable draws nothing but still takes touches within its bounds, so
        // these two actors act only as invisible tap areas.
        Actor boy = new Image();
        boy.setBounds(886, 197, 60, 70);
        
        Actor boy2 = new Image();
        boy2.setBounds(275, 257, 60, 60);
        
        // The order of addition is the draw order, and scene2d checks hits in reverse order, so
        // later actors are tested first.
        stage.addActor(plasticImage1);
        stage.addActor(plasticImage2);
        stage.addActor(plasticImage3);
        stage.addActor(plasticImage4);
        stage.addActor(plasticImage5);
        stage.addActor(plasticImage6);
        stage.addActor(plasticImage7);
        stage.addActor(plasticImage8);
        stage.addActor(plasticImage9);
        stage.addActor(plasticImage10);
        stage.addActor(plasticImage11);
        stage.addActor(plasticImage12);
        
        // Called after the items are added, so the overlay and pop-ups draw above them; while the
        // overlay is visible, touches meant for the items land on it.
        createDialoge(atlas);
        
        // Added after the overlay, so these tap areas are still hit while a dialog shows; their
        // listeners check for RUNNING for this reason.
        stage.addActor(boy);
        stage.addActor(boy2);
        textureBg = new Texture((MediaHelper.getJpgFile("t2_01_01")));
        
        // Render's READY branch needs this flag, so a touch made while the intro still plays does
        // not start the round.
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            
            @Override
            public void onCompletion(Music music) {
                isIntroFinished = true;
            }
        });
        
        boy.addListener(new InputListener() {
            
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.graphics.getWidth();
                Gdx.graphics.getHeight();
                
                if (state == STATE.RUNNING) {
                    MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g08_s02_l03_t02_sc01_negative_sfx_02_01", 0F);
                }
                
                // Only the first pointer claims the touch; a touch by any other pointer is
                // declined.
                return pointer == 0;
            }
        });
        boy2.addListener(new InputListener() {
            
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.graphics.getWidth();
                Gdx.graphics.getHeight();
                
                if (state == STATE.RUNNING) {
                    MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g08_s02_l03_t02_sc01_positive_sfx_02_01", 0F);
                }
                
                return pointer == 0;
            }
        });
        // Input goes to the stage only after every actor and listener is in place, and the state
        // starts at READY, so the first render shows the ready dialog.
        loadFont();
        Gdx.input.setInputProcessor(stage);
        state = STATE.READY;
        MediaHelper.triggerRedraw();
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g08_s02_l03_t03_sc01");
        
    }
    
    /**
     * Resets the static score and state, because those fields are shared beyond this instance.
     * Tweens are killed before the stage they target is disposed.
     */
    @Override
    public void dispose() {
        score = 0;
        state = STATE.READY;
        batch.dispose();
        textureBg.dispose();
        transparentBg.dispose();
        tweenManager.killAll();
        stage.dispose();
        wellDoneMusic.dispose();
        introMusic.dispose();
        notDoneMusic.dispose();
        atlas.dispose();
        // The dialog textures were held only as local variables in createDialoge, so they are
        // reached again through the images' drawables.
        readyDialSprite.getTexture().dispose();
        ((TextureRegionDrawable) popUpBoxWellDoneImage.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) popUpBoxTryAgainImage.getDrawable()).getRegion().getTexture().dispose();
        fontScore32.dispose();
        fontScore18.dispose();
        clickSound.dispose();
        positiveSound.dispose();
        negativeSound.dispose();
        
    }
    
    @Override
    public void pause() {
        
    }
    
    /**
     * Each frame runs in this order: update the timer, step the tweens, draw the batch layer
     * (background, shadows, HUD), draw the stage, then open the batch again for the ready sprite
     * and the state-driven dialogs.
     */
    @Override
    public void render() {
        // The countdown advances only while RUNNING, so it stays frozen during READY and after the
        // round ends.
        if (state == STATE.RUNNING) {
            updateTimer();
        }

        tweenManager.update(Gdx.graphics.getDeltaTime());
        // Each byte is scaled into the 0 to 1 range, for example 0xF7 / 255 is about 0.969.
        Gdx.gl.glClearColor(0xF7 / 255f, 0xEF / 255f, 0xFD / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(textureBg, 0, 0);
        shadow1Sprite.draw(batch);
        shadow2Sprite.draw(batch);
        scoreSprite.draw(batch);
        timerSprite.draw(batch);
        
        fontScore18.draw(batch, "Items:", 60, 498);
        // The score appears as a bare number after the "Items:" label.
        if (score <= 9) {
            fontScore32.draw(batch, "" + score, 112, 506);
        } else {
            fontScore32.draw(batch, "" + score, 112, 506);
        }
        
        fontScore18.draw(batch, "Time:", 810, 498);
        // Pads single digits to two places, so 7 is shown as "07".
        if (timerShown < 10) {
            fontScore32.draw(batch, "0" + timerShown, 856, 506);
        } else {
            fontScore32.draw(batch, "" + timerShown, 856, 506);
        }
        fontScore18.draw(batch, "sec", 896, 498);
        // The batch ends before the stage draws, because the stage renders through its own batch.
        batch.end();
        stage.act();
        stage.draw();
        batch.begin();
        // In READY the sprite is drawn every frame, but the overlay and bounce tween start only
        // once, guarded by isReadyDialogeDrawn.
        if (state == STATE.READY) {
            readyDialSprite.draw(batch);
            if (!isReadyDialogeDrawn) {
                transparentBgImage.setVisible(true);
                drawGoalDialog();
                isReadyDialogeDrawn = true;
            }
            // Starting the round sets the timer here, so the 25 seconds count from the touch and
            // not from create.
            if (Gdx.input.isTouched() && isIntroFinished) {
                transparentBgImage.setVisible(false);
                state = STATE.RUNNING;
                timer = System.currentTimeMillis();
            }
        }
        // On the first GAMEOVER frame this shows the overlay, starts the try-again pop-up and
        // plays its music; the flag keeps it from repeating.
        if (state == STATE.GAMEOVER) {
            if (!isTryAgainDialDrawn) {
                transparentBgImage.setVisible(true);
                drawTryAgainDialog();
                isTryAgainDialDrawn = true;
                MediaHelper.playBackgroundMusic(notDoneMusic, "cbse_g08_s02_l03_t03_sc01_no");
            }
        }
        if (state == STATE.GAMECOMPLETED) {
            // This gives a pause before the pop-up appears. For example, delayCount goes from 60
            // down to -1 over 61 frames, and the dialog starts on the 62nd frame after completion.
            if (delayCount >= 0) {
                delayCount--;
            } else if (!isWellDoneDialDrawn) {
                transparentBgImage.setVisible(true);
                MediaHelper.playBackgroundMusic(wellDoneMusic, "cbse_g08_s02_l03_t03_sc01_welldone");
                drawWellDoneDialog();
                isWellDoneDialDrawn = true;
            }
        }
        
        batch.end();
        Gdx.app.log("getSnap", "render called ");
        
        // The flag is cleared first so only one capture is queued. postRunnable defers the capture
        // until after this frame's drawing is done.
        if(MediaHelper.loadingFlag){
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Gdx.app.log("getSnap", "render called run");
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
     * RUNNING is entered either from READY through a touch in render or from any end state through
     * reset.
     */
    public enum STATE {
        READY, RUNNING, GAMEOVER, GAMECOMPLETED;
    }
}
