/*
 * Runs a libGDX screen in which the player steers a box across a 960x540 field, from a gap in the
 * left wall to a gap in the right wall, while avoiding ten mines; there are four levels, and the
 * last one ends at a target. create loads every asset and builds an end popup on a scene2d Stage
 * that the tween engine animates. render drives each frame: it steps the box through updateLevel
 * and updateRunning, then draws the background, box, mines, walls and stage. The level, the gate
 * heights, the box and the mine list are shared by these methods. A mine hit nulls the box, and
 * about a second later resetCurrentLevel rebuilds it. Leaving past the right edge moves on a
 * level. A touch on the help screen calls reset to start, and the popup's button plays the popup
 * out and calls reset again.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

import app.helpers.SpriteHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.equations.Back;

public class FrictionGame implements ApplicationListener {
    /**
     * Vertical input step, read by updateRunning each frame from the left and right keys and
     * passed to box.update as its second argument.
     */
    public static float adjustY;
    /**
     * Horizontal input step, set from the up and down keys and passed to box.update as its third
     * argument.
     */
    public static float adjustX;
    /**
     * Current level; it is static, so every instance shares it. create sets NONE, which draws no
     * background until the first touch calls reset.
     */
    public static LEVEL level;
    /**
     * Running total of frame times, added to in render.
     */
    public float deltaTime;
    public Box box;
    public Mine mine;
    public ArrayList<Mine> minesArrayList = new ArrayList<Mine>();
    public ArrayList<Vector2> vectorArrayList = new ArrayList<Vector2>();
    public ParticleEffect explostionEffect;
    public float explostionY;
    public float explostionX;
    /**
     * Wall-clock time in milliseconds of the last mine hit; render rebuilds the level once more
     * than 1000 ms have passed since it.
     */
    public double explostionTime;
    public ParticleEffect starEffect;
    public int currentLevel = 1;
    private ShapeRenderer shapeRenderer;
    private Sprite helpBgSprite;
    private boolean isGameReady;
    private Sprite mineSprite;
    private Sprite boxSprite;
    private Color color;
    /**
     * Bottom y of the 100-unit opening in the left wall, drawn by drawBoundary. The box starts 10
     * units above it.
     */
    private float entryPointY;
    /**
     * Bottom y of the opening in the right wall. On VERYHARD it is 570, above the 540-high view,
     * so that wall has no opening.
     */
    private float exitPointY;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    public BombAnimationPool animationPool = new BombAnimationPool();
    private Animation explostionAnimation;
    private Sound explostionSound;
    private Sound levelSound;
    private Music gameBgMusic;
    private Music introMusic;
    private Stage stage;
    private Texture textureEasy;
    private Texture textureMedium;
    private Texture textureHard;
    private Texture textureVeryHard;
    private Sprite arrowSprite;
    /**
     * Set by a mine hit and cleared by render when the level is rebuilt; while it is true,
     * checkCollistion keeps returning true.
     */
    private boolean collistion;
    private Sprite targetSprite;
    private Rectangle targetRectangle;
    /**
     * Bottom y of the 100x100 target, drawn at x 840 on VERYHARD only.
     */
    private float targetY;
    private Image popUpBoxImage;
    private ImageButton tryAgainBtnImage;
    private Group popUpBoxGroup;
    private final TweenManager tweenManager = new TweenManager();
    private boolean isLoaded;
    /**
     * Once true, updateRunning stops moving the box and stops calling isGameCompleted.
     */
    private boolean gameCompleted;
    private Sound wellDoneSound;
    private TextureAtlas atlas;
    /**
     * Textures made in create that no field keeps; dispose frees each one in this list.
     */
    private final ArrayList<Texture> createdTextures = new ArrayList<Texture>();

    public FrictionGame() {
    }

    /**
     * Tests the box against each mine. On the first overlap it starts the sound, animation,
     * particles and vibration, and drops the box so render stops updating it. Returns true on a
     * hit, else the flag left from an earlier hit.
     */
    private boolean checkCollistion() {
        for (Mine mine : minesArrayList) {
            if (mine.bounds.overlaps(box.bounds)) {
                collistion = true;
                // The explosion is drawn half a mine to the lower left of the mine's corner; for
                // example, a mine at x 350 with width 43 gives 328.5.
                explostionX = mine.bounds.x - mine.bounds.getWidth() / 2;
                explostionY = mine.bounds.y - mine.bounds.getHeight() / 2;
                // The loop returns straight after this removal, so iteration never continues over
                // the changed list.
                minesArrayList.remove(mine);
                MediaHelper.playSoundWithSpeech(explostionSound,
                        "cbse_g08_s02_l12_t01_explosion",0);
                // Starts the one-second wait that render checks before it calls resetCurrentLevel.
                explostionTime = System.currentTimeMillis();
                animationPool.addAnimationToList(explostionX, explostionY, 0, explostionAnimation);
                explostionEffect.setPosition(box.bounds.x + 45, box.bounds.y + 40);
                explostionEffect.start();
                gameBgMusic.pause();
                Gdx.input.vibrate(250);
                // With no box, render skips updateLevel and updateRunning until resetCurrentLevel
                // makes a new one.
                box = null;
                return true;
            }
        }
        return collistion;

    }

    /**
     * Fills the walls in the same 960x540 world as the sprites; it must run outside the batch's
     * begin and end.
     */
    private void drawBoundary() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(color);
        //Top Boundary
        shapeRenderer.rect(0, 520, 960, 20);
        //Bottom Boundary
        shapeRenderer.rect(0, 0, 960, 20);


        //Entry-Gate Boundary
        shapeRenderer.rect(0, 0, 20, entryPointY);
        // Upper wall piece, starting 100 above the gate and reaching y 540. With entryPointY 200,
        // the wall covers 0 to 200 and 300 to 540, leaving 200 to 300 open.
        shapeRenderer.rect(0, entryPointY + 100, 20, 440 - entryPointY);

        //Exit-Gate Boundary
        shapeRenderer.rect(940, 0, 20, exitPointY);
        // When exitPointY is 570, the lower piece already covers the whole edge, so this piece
        // adds nothing visible.
        shapeRenderer.rect(940, exitPointY + 100, 20, 440 - exitPointY);


        shapeRenderer.end();
    }

    /**
     * Ends the game only on VERYHARD, when the box overlaps the target. It snaps the box into the
     * target, lets the star particles run out and starts the popup.
     */
    private void isGameCompleted() {
        if (level == LEVEL.VERYHARD) {
            if (targetRectangle.overlaps(box.bounds)) {
                MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g08_s02_l12_t01_welldone",0);
                gameCompleted = true;
                // Pins the box inside the target; box.update is no longer called once
                // gameCompleted is set.
                box.position.x = targetRectangle.x + 5;
                box.position.y = targetRectangle.y + 10;
                starEffect.allowCompletion();
                startPopUpTween();
                MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g08_s02_l12_t01_welldone",0);
                gameBgMusic.pause();
            }
        }
    }

    /**
     * Loads every sound and music clip that dispose later frees. Only the game music loops, at 40%
     * volume.
     */
    private void loadSound() {
        explostionSound = Gdx.audio.newSound(MediaHelper.getAssetFile(
                2,
                "cbse_g08_s02_l12_t01_explosion"));

        levelSound = Gdx.audio.newSound(MediaHelper.getAssetFile(
                2,
                "cbse_g08_s02_l12_t01_Coin_enterin_correct_pocket"));

        gameBgMusic = Gdx.audio
                .newMusic(MediaHelper
                        .getAssetFile(2,
                                "cbse_g08_s02_l12_t01_gameBg"));
        gameBgMusic.setVolume(0.4f);
        gameBgMusic.setLooping(true);

        wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(
                2,
                "cbse_g08_s02_l12_t01_welldone"));

        introMusic = Gdx.audio
                .newMusic(MediaHelper
                        .getAssetFile(2,
                                "cbse_g08_s02_l12_t01_sc03"));
    }

    /**
     * Starts a fresh game at EASY with new random gates and a new box. The mine list is kept as
     * create or the last resetMine left it.
     */
    private void reset() {
        gameCompleted = false;
        level = LEVEL.EASY;
        color = new Color(54f / 255f, 9f / 255f, 22f / 255f, 1);
        // Random ints from 50 to 390 inclusive keep the 100-unit gap between y 50 and 490, clear
        // of the top wall at 520.
        entryPointY = MathUtils.random(50, 390);
        exitPointY = MathUtils.random(50, 390);
        // The box starts at x -40, just off the left edge, 10 units above the gate's bottom.
        box = new Box(-40, entryPointY + 10, exitPointY);

        MediaHelper.playBackgroundMusic(gameBgMusic,
                "cbse_g08_s02_l12_t01_gameBg");

    }

    /**
     * Rebuilds the level the player was on after a mine hit. The gates are kept, except that
     * VERYHARD moves its target. The box is recreated at the same entry, and the mines are drawn
     * again.
     */
    private void resetCurrentLevel() {
        MediaHelper.playBackgroundMusic(gameBgMusic,
                "cbse_g08_s02_l12_t01_gameBg");
        if (level == LEVEL.EASY) {
            color = new Color(54f / 255f, 9f / 255f, 22f / 255f, 1);
            box = new Box(-40, entryPointY + 10, exitPointY);
        } else if (level == LEVEL.MEDIUM) {
            color = new Color(110f / 255f, 47f / 255f, 0f / 255f, 1);
            box = new Box(-40, entryPointY + 10, exitPointY);
        } else if (level == LEVEL.HARD) {
            color = new Color(116f / 255f, 41f / 255f, 126f / 255f, 1);
            box = new Box(-40, entryPointY + 10, exitPointY);
        } else {
            color = new Color(1f / 255f, 56f / 255f, 73f / 255f, 1);
            // Closes the right wall again, since the target is this level's only goal.
            exitPointY = 570;
            targetY = MathUtils.random(50, 330);
            targetRectangle = new Rectangle(840, targetY, 100, 100);
            box = new Box(-40, entryPointY + 10, exitPointY);
        }

        resetMine();
    }

    /**
     * Rebuilds the 13 candidate spots and picks 10 different ones as mines, so 3 spots stay empty.
     */
    private void resetMine() {
        minesArrayList.clear();
        vectorArrayList.clear();

        UiHelper.addPoint(150, 230, vectorArrayList);
        UiHelper.addPoint(150, 70, vectorArrayList);
        UiHelper.addPoint(150, 390, vectorArrayList);

        UiHelper.addPoint(350, 240, vectorArrayList);
        UiHelper.addPoint(350, 80, vectorArrayList);
        UiHelper.addPoint(350, 420, vectorArrayList);

        UiHelper.addPoint(500, 130, vectorArrayList);
        UiHelper.addPoint(500, 280, vectorArrayList);
        UiHelper.addPoint(500, 430, vectorArrayList);

        UiHelper.addPoint(650, 30, vectorArrayList);
        UiHelper.addPoint(650, 250, vectorArrayList);
        UiHelper.addPoint(650, 410, vectorArrayList);

        UiHelper.addPoint(796, 300, vectorArrayList);

        // Pick 10 random positions out of the candidates
        while (minesArrayList.size() != 10) {
            // Each pass shuffles the candidates, takes the first and removes it, so no spot is
            // used twice. Thirteen candidates are enough for the 10 passes.
            Collections.shuffle(vectorArrayList);
            // Each mine gets the candidate's x and y plus 43 and 44 as its last two arguments.
            minesArrayList.add(new Mine(vectorArrayList.get(0).x, vectorArrayList.get(0).y, 43, 44));
            vectorArrayList.remove(0);
        }
    }

    /**
     * Plays the popup in: the group tween with targets (1, 1), then the button tween to (170, 80).
     * Both use type numbers that the registered accessors interpret.
     */
    private void startPopUpTween() {
    	        /*1. popupbox*/
        Timeline popUpBoxTimeline = Timeline.createSequence();
        Tween popUpBoxGroupTween = Tween
                .to(popUpBoxGroup, 3, 0.6f).ease(Back.OUT).target(1, 1);

	        /*2. PlayAgain*/
        Tween tryAgainBtnTween = Tween
                .to(tryAgainBtnImage, 1, 0.2f)
                .ease(Back.OUT).target(170, 80);

        // A Timeline from createSequence() runs its pushes one after another, so the button slides up only
        // after the group has finished scaling to 1.
        popUpBoxTimeline.push(popUpBoxGroupTween);
        popUpBoxTimeline.push(tryAgainBtnTween);
        popUpBoxTimeline.start(tweenManager);

    }

    /**
     * Reverses the popup: the button goes back to (170, 20), then the group goes to (0, 0). Only
     * when the whole sequence ends does the callback call reset, so the new game starts after the
     * popup has gone.
     */
    private void startPopUpTweenBack() {
        TweenCallback tryAgainCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                reset();
            }
        };

	        /*1. Try again button remove*/
        Timeline tryAgainTimeline = Timeline.createSequence();
        Tween tryAgainBtnTween = Tween
                .to(tryAgainBtnImage, 1, 0.2f)
                .ease(Back.OUT).target(170, 20);


	        /*2. popupbox*/
        Tween popUpBoxGroupTween = Tween
                .to(popUpBoxGroup, 3, 0.6f).ease(Back.OUT).target(0, 0);

        tryAgainTimeline.push(tryAgainBtnTween);
        tryAgainTimeline.push(popUpBoxGroupTween);
        tryAgainTimeline.setCallback(tryAgainCallback);
        tryAgainTimeline.start(tweenManager);
    }

    /**
     * Moves on a level once the box's x passes 970, beyond the 960-wide view. It never does this
     * from VERYHARD, which ends at the target instead.
     */
    private void updateLevel() {
        if (box.position.x > 970 && level != LEVEL.VERYHARD) {
            currentLevel++;
            // The same box is reused for the next level, put back at the left edge.
            box.position.x = -40;
            // The new entry gate takes the old exit height, so the box comes in where it left. For
            // example, an exit at 250 gives the next level an entry at 250.
            entryPointY = exitPointY;

            if (level == LEVEL.EASY) {
                MediaHelper.playSoundWithSpeech(levelSound,
                        "cbse_g08_s02_l12_t01_Coin_enterin_correct_pocket", 0.5f);

                level = LEVEL.MEDIUM;
                color = new Color(110f / 255f, 47f / 255f, 0f / 255f, 1);
                // The exit is redrawn at random from 50 to 390.
                exitPointY = MathUtils.random(50, 390);
                box.resetBox(entryPointY, exitPointY);
            } else if (level == LEVEL.MEDIUM) {
                MediaHelper.playSoundWithSpeech(levelSound,
                        "cbse_g08_s02_l12_t01_Coin_enterin_correct_pocket", 0.5f);

                level = LEVEL.HARD;
                color = new Color(116f / 255f, 41f / 255f, 126f / 255f, 1);
                exitPointY = MathUtils.random(50, 390);
                box.resetBox(entryPointY, exitPointY);
            } else {
                MediaHelper.playSoundWithSpeech(levelSound,
                        "cbse_g08_s02_l12_t01_Coin_enterin_correct_pocket", 0.5f);

                level = LEVEL.VERYHARD;
                color = new Color(1f / 255f, 56f / 255f, 73f / 255f, 1);
                exitPointY = 570;
                targetY = MathUtils.random(50, 330);
                targetRectangle = new Rectangle(840, targetY, 100, 100);
                box.resetBox(entryPointY, exitPointY);
                // Starts the star particles around the target, which render draws only on
                // VERYHARD.
                starEffect.start();
            }
            resetMine();
        }


    }

    /**
     * Sets up the camera, batch, tween accessors, textures, sprites, explosion animation, first
     * mine layout, particles, popup and sounds, and leaves the game on the help screen at level
     * NONE.
     */
    @Override
    public void create() {
        // The camera centred at (480, 270) maps world x 0 to 960 and y 0 to 540 onto the view, and
        // every draw position below uses that space.
        camera = new OrthographicCamera(960, 540);
        camera.position.set(480, 270, 0);
        camera.update();

        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), camera);
        shapeRenderer = new ShapeRenderer();

        // Registration must come before any Tween.to on an Image or Group, or those tweens have no
        // accessor.
        Tween.registerAccessor(Image.class, new ImageSpriteAccessor());
        Tween.registerAccessor(Group.class, new SpriteAccessor());

        textureEasy = new Texture(MediaHelper.getJpgFile("t1_03_41"));
        textureEasy.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        textureMedium = new Texture(MediaHelper.getJpgFile("t1_03_36"));
        textureMedium.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        textureHard = new Texture(MediaHelper.getJpgFile("t1_03_31"));
        textureHard.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        textureVeryHard = new Texture(MediaHelper.getJpgFile("t1_03_24"));
        textureVeryHard.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        Texture helpBg =  new Texture(
                MediaHelper.getPngFile("title_REF"));

        helpBgSprite = SpriteHelper.createSpriteFiltered(
                helpBg, TextureFilter.Linear, TextureFilter.Linear, helpBg);
        helpBgSprite.setPosition(0, 0);

        Texture box =  new Texture(MediaHelper.getPngFile("box2"));

        boxSprite = new Sprite(box);

        Texture bomb =  new Texture(MediaHelper.getPngFile("mine2"));
        mineSprite = SpriteHelper.createSpriteFiltered(
                bomb, TextureFilter.Linear, TextureFilter.Linear, bomb);


        Texture arrow =  new Texture(MediaHelper.getPngFile("t1_03_46"));
        arrowSprite = SpriteHelper.createSpriteFiltered(
                arrow, TextureFilter.Linear, TextureFilter.Linear, arrow);

        Texture target =  new Texture(MediaHelper.getPngFile("target"));
        targetSprite = SpriteHelper.createSpriteFiltered(
                target, TextureFilter.Linear, TextureFilter.Linear, target);

        atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l12_t01_explosion_1"));
        // 16 frames; at 0.07 s each, the explosion lasts 1.12 s.
        Sprite[] regions = new Sprite[16];
        int index = 0;
        // Atlas regions are named "00" to "15"
        for (int rc = 0; rc < 16; rc++) {
            if (rc <= 9) {
                regions[index++] = atlas.createSprite("0" + rc, -1);
            } else {
                regions[index++] = atlas.createSprite("" + rc, -1);

            }

        }

        explostionAnimation = new Animation<Sprite>(0.07f, regions);


        // Same candidate list as resetMine, except that the last x here is 800.
        UiHelper.addPoint(150, 230, vectorArrayList);
        UiHelper.addPoint(150, 70, vectorArrayList);
        UiHelper.addPoint(150, 390, vectorArrayList);

        UiHelper.addPoint(350, 240, vectorArrayList);
        UiHelper.addPoint(350, 80, vectorArrayList);
        UiHelper.addPoint(350, 420, vectorArrayList);

        UiHelper.addPoint(500, 130, vectorArrayList);
        UiHelper.addPoint(500, 280, vectorArrayList);
        UiHelper.addPoint(500, 430, vectorArrayList);

        UiHelper.addPoint(650, 30, vectorArrayList);
        UiHelper.addPoint(650, 250, vectorArrayList);
        UiHelper.addPoint(650, 410, vectorArrayList);

        UiHelper.addPoint(800, 300, vectorArrayList);

        // Picks the first 10 distinct mine spots, as resetMine does.
        while (minesArrayList.size() != 10) {
            Collections.shuffle(vectorArrayList);
            minesArrayList.add(new Mine(vectorArrayList.get(0).x, vectorArrayList.get(0).y, 43, 44));
            vectorArrayList.remove(0);
        }


        explostionEffect = new ParticleEffect();
        explostionEffect.load(
                MediaHelper.getAssetFile(9, "cbse_g08_s02_l12_t01_explosion"),
                MediaHelper.getAssetFile(10,
                        "cbse_g08_s02_l12_t01_explosion"));

        starEffect = new ParticleEffect();
        starEffect.load(
                MediaHelper.getAssetFile(9, "cbse_g08_s02_l12_t01_friction"),
                MediaHelper.getAssetFile(10,
                        "cbse_g08_s02_l12_t01_friction"));

        /** Initialize the success screen group **/
        Texture popUpBoxTexture = new Texture(
                MediaHelper.getPngFile("End_popup_base"));

        popUpBoxTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        popUpBoxImage = new Image(popUpBoxTexture);

        /** Try again button creation **/
        Texture playAgainDefaultTexture = new Texture(MediaHelper.getPngFile("PlayAgain_Btn_default"));
        Sprite playAgainSpriteDefault = SpriteHelper.createSpriteFiltered(playAgainDefaultTexture, TextureFilter.Linear,
                TextureFilter.Linear, playAgainDefaultTexture);
        Texture trayAgainPressedTexture = new Texture(MediaHelper.getPngFile("PlayAgain_Btn_pressed"));
        Sprite trayAgainPressedSprite = SpriteHelper.createSpriteFiltered(trayAgainPressedTexture, TextureFilter.Linear,
                TextureFilter.Linear, trayAgainPressedTexture);

        ImageButtonStyle myImageButtonStyletryAgainBtn = new ImageButtonStyle();
        myImageButtonStyletryAgainBtn.imageUp = new TextureRegionDrawable(playAgainSpriteDefault);
        myImageButtonStyletryAgainBtn.imageDown = new TextureRegionDrawable(trayAgainPressedSprite);

        tryAgainBtnImage = new ImageButton(myImageButtonStyletryAgainBtn.imageUp,
                myImageButtonStyletryAgainBtn.imageDown);
        tryAgainBtnImage.setPosition(170, 20);

        popUpBoxGroup = new Group();
        // The group is placed through the helper for x and centred on y 270, and its origin is the
        // image centre, so scaling grows it from the middle.
        popUpBoxGroup.setPosition(SpriteHelper.imageWidthOffset2(popUpBoxImage, 2f, 480), 270 - popUpBoxImage.getHeight() / 2);
        popUpBoxGroup.setOrigin(popUpBoxImage.getWidth() / 2, popUpBoxImage.getHeight() / 2);

        popUpBoxGroup.addActor(popUpBoxImage);
        popUpBoxGroup.addActor(tryAgainBtnImage);
        // Starting at scale 0 hides the popup until startPopUpTween plays it in.
        popUpBoxGroup.setScale(0);

        stage.addActor(popUpBoxGroup);


        // In scene2d, a listener gets touchUp only if its touchDown returned true, so touchDown
        // here just claims the touch.
        tryAgainBtnImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                startPopUpTweenBack();
            }
        });


        // The sprites share these textures, so they are freed once, in dispose, and not earlier.
        Collections.addAll(createdTextures, helpBg, box, bomb, arrow, target, popUpBoxTexture,
                playAgainDefaultTexture, trayAgainPressedTexture);
        loadSound();
        // The stage takes input for the popup button. Box movement polls the keys directly, and
        // the first touch is read through Gdx.input.isTouched.
        Gdx.input.setInputProcessor(stage);
        currentLevel = 1;
        // NONE keeps render from drawing a level background or arrow behind the help screen.
        level = LEVEL.NONE;


    }

    @Override
    public void dispose() {

        // Frees each asset made in create; the loop below covers those with no field of their own.
        batch.dispose();
        textureEasy.dispose();
        textureMedium.dispose();
        textureHard.dispose();
        textureVeryHard.dispose();
        explostionSound.dispose();
        levelSound.dispose();
        gameBgMusic.dispose();
        wellDoneSound.dispose();
        introMusic.dispose();
        stage.dispose();
        shapeRenderer.dispose();
        atlas.dispose();
        explostionEffect.dispose();
        starEffect.dispose();
        for (Texture texture : createdTextures) {
            texture.dispose();
        }
        createdTextures.clear();

    }

    @Override
    public void pause() {

    }

    /**
     * Each frame it updates the game state first and then draws. It also rebuilds the level one
     * second after a mine hit, starts the game on the first touch, and grabs a screenshot when
     * MediaHelper asks for one.
     */
    @Override
    public void render() {
        // Until the first touch, and again after a mine hit, there is no box, so nothing moves.
        if (box != null) {
            updateLevel();
            updateRunning(deltaTime);
        }

        tweenManager.update(Gdx.graphics.getDeltaTime());
        animationPool.update(Gdx.graphics.getDeltaTime());
        deltaTime += Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        if (level == LEVEL.EASY) {
            batch.draw(textureEasy, 0, 0);
            //Exit Arrow
            batch.draw(arrowSprite, 850, exitPointY + 24);
        } else if (level == LEVEL.MEDIUM) {
            batch.draw(textureMedium, 0, 0);
            //Exit Arrow
            batch.draw(arrowSprite, 850, exitPointY + 24);
        } else if (level == LEVEL.HARD) {
            batch.draw(textureHard, 0, 0);
            //Exit Arrow
            batch.draw(arrowSprite, 850, exitPointY + 24);
        } else if (level == LEVEL.VERYHARD) {
            batch.draw(textureVeryHard, 0, 0);
            batch.draw(targetSprite, 840, targetY);

            starEffect.setPosition(890, targetY + 50);
            // The star effect is drawn only on VERYHARD, though render's first touch and
            // updateLevel drive when it starts.
            starEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }
        explostionEffect.draw(batch, Gdx.graphics.getDeltaTime());
        if (box != null) {
            batch.draw(boxSprite, box.position.x, box.position.y);
        }

        animationPool.render(batch);


        // Checked every frame, so the level comes back on the first frame more than 1000 ms after
        // the hit. Clearing the flag first stops a second rebuild.
        if (System.currentTimeMillis() - explostionTime > 1000 && collistion) {
            collistion = false;
            resetCurrentLevel();

        }

        // The mines stay hidden behind the help image until the game starts.
        if (!isGameReady) {
            helpBgSprite.draw(batch);

        } else {
            for (Mine mine : minesArrayList) {
                batch.draw(mineSprite, mine.position.x, mine.position.y);
            }

        }
        // Any touch while the help screen shows stops the intro music and starts the game.
        if (Gdx.input.isTouched() && !isGameReady) {
            isGameReady = true;
            introMusic.stop();
            reset();

        }

        batch.end();
        // Walls are drawn after batch.end because ShapeRenderer needs its own begin and end.
        if (isGameReady) {
            drawBoundary();
        }
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // Runs once, on the first frame: it asks for a redraw and starts the intro music.
        if (!isLoaded) {
            isLoaded = true;
            MediaHelper.triggerRedraw();
            MediaHelper.playBackgroundMusic(introMusic, "cbse_g08_s02_l12_t01_sc03");

        }
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;

            // The capture is posted to run on the render thread after this frame; it is stored in
            // MediaHelper.cachedBitmap.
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
     * Reads the arrow keys into a step of 5 in each direction and moves the box unless the game
     * has ended, then tests for mines.
     */
    public void updateRunning(float deltaTime) {
        if (Gdx.input.isKeyPressed(Keys.DPAD_LEFT)) {
            adjustY = -5;
        } else if (Gdx.input.isKeyPressed(Keys.DPAD_RIGHT)) {
            adjustY = 5;
        } else {
            adjustY = 0;
        }

        if (Gdx.input.isKeyPressed(Keys.DPAD_UP)) {
            adjustX = -5;
        } else if (Gdx.input.isKeyPressed(Keys.DPAD_DOWN)) {
            adjustX = 5;
        } else {
            adjustX = 0;
        }
        if (!gameCompleted) {
            // Frame time times 60 scales the step to frame rate: at 60 fps the factor is 1.0, and
            // at 30 fps it is 2.0.
            box.update(Gdx.graphics.getDeltaTime() * 60, adjustY, adjustX);
            isGameCompleted();
        }
        // Runs even after the game ends, so a mine overlap is still caught.
        checkCollistion();

    }

    /**
     * NONE is the help screen; EASY through VERYHARD are the four levels, in order.
     */
    public enum LEVEL {
        NONE,
        EASY,
        MEDIUM,
        HARD,
        VERYHARD
    }
}
