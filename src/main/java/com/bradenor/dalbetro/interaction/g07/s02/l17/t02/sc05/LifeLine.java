/*
 * Runs a single-screen libGDX game where particles rise through a Box2D world and the player
 * steers a slider body sideways with two arrow buttons. Meanwhile a timer hides trees row by row,
 * and a timer-driven score buys them back, buys electric vehicles and replaces three factories
 * with solar panels. create builds every sprite, button, physics body, sound and the help overlay,
 * then starts the vehicle tweens. The help overlay's play button calls createParticle and
 * startTimers, whose Timer tasks cut trees, spawn particles and raise the score. render advances
 * tweens, fog, slider and physics only while gameState is RUNNING, and draws everything in 960 by
 * 540 pixel coordinates at 40 pixels per physics unit. Button listeners share the score, cutter
 * counters and state fields with those tasks, and restartGame resets all of them and schedules the
 * tasks again.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l17.t02.sc05;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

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
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import gdxutils.PhysicsBodyLoader;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Extends ApplicationAdapter, so the platform calls create once, render every frame and dispose at
 * shutdown; resize, pause and resume are left empty, so nothing is saved or rebuilt when the app
 * goes to the background.
 */
public class LifeLine extends ApplicationAdapter {
    /**
     * Set by the arrow listeners: LEFT or RIGHT while an arrow is held, IDLE on release;
     * updateSlider reads it once per running frame. Being static, it is shared by every instance
     * of the class.
     */
    private static STATE sliderState;

    /**
     * Gates the whole game: render steps tweens, fog, slider and physics only in RUNNING, particle
     * escape and age checks only run in RUNNING, and the play button treats IDLE as the first
     * start and PAUSE as a resume. OVER still lets the stage act so the end pop-up can animate.
     */
    private static GAME_STATE gameState;
    /**
     * Drives only the looping vehicle timelines; render updates it only while RUNNING, so vehicles
     * stand still before the first start and during pauses, and restartGame kills all its tweens
     * before starting fresh ones.
     */
    private final TweenManager tweenManager = new TweenManager();
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private OrthographicCamera stageCamera;
    private Texture bgTexture;
    private Texture transBgTexture;
    private TextureAtlas tA;
    private Stage stage;

    private BitmapFont bitmapFontRegular18, bitmapFontRegular22;

    private Box2DDebugRenderer debugRenderer;

    private World world;
    private PhysicsBodyLoader loader;

    private Body wallBody, sliderBody;

    private Sprite scoreBoxSprite;
    private Sprite industry1Sprite, industry2Sprite, industry3Sprite;
    private Sprite particleSprite;

    /**
     * Maps each live particle body to TimeUtils.millis() at its creation; drawParticleBody uses
     * the stamp to remove bodies older than 18 seconds, and restartGame destroys every key before
     * clearing the map.
     */
    private ArrayMap<Body, Long> particleArrayMap = new ArrayMap<Body, Long>();
    private Sprite sliderSprite;
    private Music bgMusic, introMusic;

    /**
     * Twelve standing trees in three rows of four, indices 0-3, 4-7 and 8-11, each tree 34 px left
     * of and 20 px above the one before it; treesCutArray holds a stump for the same slot and is
     * drawn first, so setting a tree's alpha to 0 reveals its stump.
     */
    private Array<Sprite> treesArray = new Array<Sprite>(),
            treesCutArray = new Array<Sprite>();
    /**
     * The key is the sprite that the vehicle tweens move; the value is its alternate look, which
     * render draws at the key's position once isVechilesElectryfy is true. There are three up-road
     * and four down-road entries.
     */
    private ArrayMap<Sprite, Sprite> upMoveVechiles = new ArrayMap<Sprite, Sprite>(),
            downMoveVechiles = new ArrayMap<Sprite, Sprite>();

    public float deltaTime = 0.0f;

    private Animation<TextureRegion> cutterAnimation1;
    private Animation<TextureRegion> cutterAnimation2;
    private Animation<TextureRegion> cutterAnimation3;
    private TextureRegion cutterIdleTex;
    /**
     * Pixel position of each row's cutter, recomputed from the row's first tree whenever its
     * counter changes: x = firstX + 42 - counter * 34, y = firstY + 15 + counter * 20 (row three
     * uses 68 and 32). For row one with counter 2 this gives 102 + 42 - 68 = 76 and 333 + 15 + 40
     * = 388, which is tree 2's x of 34 plus 42, so the cutter stands beside the next tree.
     */
    private float cutter1X, cutter1Y;
    private float cutter2X, cutter2Y;
    private float cutter3X, cutter3Y;

    private Button carButton, treeButton, industryButton;

    private ParticleEffect effect;
    /**
     * Six emitters from the fog effect, positioned in create in pairs: 0 and 1 over the first
     * factory, 2 and 3 over the second, 4 and 5 over the third. Buying a factory's solar
     * replacement lets its pair run out.
     */
    private Array<ParticleEmitter> emiiterSource;

    /**
     * Raised by 1 every 0.2 s by the second task in startTimers and spent by the purchase
     * listeners. Purchases check the price with >=, while the enable test in startTimers uses >,
     * so a purchase button turns on one tick after the score reaches its price.
     */
    private int scoreCounter;
    /**
     * Trees cut in each row, from 0 to 4. The cutting task raises it while it is 3 or less, and
     * planting lowers it. The value doubles as the in-row index of the next tree to cut; at 4 the
     * row is bare and render shows the idle frame.
     */
    private int cutterChare1Counter = 0;
    private int cutterChare2Counter = 0;
    private int cutterChare3Counter = 0;

    private float stateTime;

    private Group treeBtnGroup, industryBtnGroup;

    /**
     * Prices in score points; the price labels in create show the same numbers as literal strings,
     * so changing a price here means changing its label text too.
     */
    private final int TREE_PRICE = 10;
    private final int VECHILES_PRICE = 50;
    private final int INDUSTRY_PRICE = 100;

    private Label vechilsPriceLabel;
    private Label treePriceLabel;
    private Label indusPriceLabel;


    private Sprite solar1Sprite, solar2Sprite, solar3Sprite;
    /**
     * Set by the car purchase and cleared by restartGame; it switches render to the value sprites
     * of the vehicle maps and is one of the four win conditions.
     */
    private boolean isVechilesElectryfy;
    /**
     * Factories replaced, 0 to 3. Each industry sub-button can add only once because it is
     * disabled after buying, and the score task keeps the industry button disabled at 3.
     */
    private int solarCount;
    public com.badlogic.gdx.utils.Timer.Task gameRunningTask;

    private Sound co2DestroySound;
    private Sound btnClickSound;
    private Sound popUpSound;
    private Sound wellDoneSound;
    /**
     * Red 8 by 110 bar whose vertical scale is (10 - co2InDangerCount) / 10; its scale origin is
     * the default bottom-left, so it shrinks downward.
     */
    private Image healthbar;
    /**
     * Particles that escaped past the top; reaching 10 ends the game as a loss.
     */
    private int co2InDangerCount;

    private SpriteDrawable gameOvertxtDrawable, wellDoneTxtDrawable;

    private Group gameOverPopUpGrp;
    private Image transparentImage;
    private Color gameOverColorBg = Color.valueOf("ff3d00");
    private Button helpButton;
    private Group helpGroup;
    private Array<SpriteDrawable> helpInfoArray = new Array<SpriteDrawable>();
    private final Array<Texture> textures = new Array<Texture>();
    /**
     * Page of the help overlay, 0 to 2 for the three images in helpInfoArray; checkHelpInfo
     * disables whichever arrow would step outside that range, since get would fail on any other
     * index.
     */
    private int helpIndex;

    @Override
    public void create() {
        // The world camera is 24 by 13.5 units, which is 960 by 540 at 40 pixels per unit, the
        // same factor drawBody uses; stageCamera covers the same screen in pixels for the UI
        // stage.
        camera = new OrthographicCamera(24, 24 * 9 / 16f);
        camera.position.set(12, 24 * 9 / 16f / 2, 0);
        camera.update();

        stageCamera = new OrthographicCamera(960, 960 * 9 / 16f);
        stageCamera.position.set(960 / 2f, 960 * 9 / 16f / 2, 0);
        stageCamera.update();

        // Accessors must be registered before any Tween targets these classes, which
        // startVechilesMoveTween does at the end of create.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        batch = new SpriteBatch();

        stage = new Stage();
        stage.getViewport().setCamera(stageCamera);

        debugRenderer = new Box2DDebugRenderer();
        batch = new SpriteBatch();
        bgTexture = new Texture(MediaHelper.getJpgFile("t2_3b_01"));
        bgTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        transBgTexture = loadTexture("t2_3b_29");

        loadFont();

        // Both state fields are static, so they are set explicitly here rather than relying on
        // defaults from an earlier instance.
        sliderState = STATE.IDLE;
        gameState = GAME_STATE.IDLE;
        tA = new TextureAtlas(
                MediaHelper.getAssetFile(6, "cbse_g07_s02_l17_lifeline"));
        sliderSprite = tA.createSprite("t2_3b", 49);
        particleSprite = tA.createSprite("t2_3b", 48);

        // One atlas sprite is copied into three independent sprites so that each factory can be
        // hidden by its own alpha.
        Sprite industrySprite = tA.createSprite("t2_3b", 2);

        industry1Sprite = new Sprite(industrySprite);
        industry1Sprite.setPosition(98, 186);

        industry2Sprite = new Sprite(industrySprite);
        industry2Sprite.setPosition(364, 44);

        industry3Sprite = new Sprite(industrySprite);
        industry3Sprite.setPosition(794, 44);

        scoreBoxSprite = tA.createSprite("t2_3b", 32);
        scoreBoxSprite.setPosition(10, 95);

        Sprite treeSprite = tA.createSprite("t2_3b", 6);
        Sprite treeSprite2 = tA.createSprite("t2_3b", 4);

        // Each addSpriteCopy appends one copy, so the index passed to get must match the number of
        // earlier calls. The rows start at indices 0, 4 and 8, and startTimers, the planting
        // listeners and the cutter formulas all depend on that.
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(0).setPosition(102, 333);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(1).setPosition(68, 353);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(2).setPosition(34, 373);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(3).setPosition(0, 393);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(4).setPosition(382, 299);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(5).setPosition(348, 319);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(6).setPosition(314, 339);
        ViewHelper.addSpriteCopy(treeSprite, treesArray);
        treesArray.get(7).setPosition(280, 359);
        ViewHelper.addSpriteCopy(treeSprite2, treesArray);
        treesArray.get(8).setPosition(662, 162);
        ViewHelper.addSpriteCopy(treeSprite2, treesArray);
        treesArray.get(9).setPosition(628, 182);
        ViewHelper.addSpriteCopy(treeSprite2, treesArray);
        treesArray.get(10).setPosition(594, 202);
        ViewHelper.addSpriteCopy(treeSprite2, treesArray);
        treesArray.get(11).setPosition(560, 222);

        Sprite cutTreeSprite = tA.createSprite("t2_3b", 7);

        Sprite cutTreeSprite2 = tA.createSprite("t2_3b", 5);

        // Each stump sits 13 or 14 px right of and 2 px above its tree, in the same index order as
        // treesArray.
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(0).setPosition(116, 335);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(1).setPosition(82, 355);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(2).setPosition(48, 375);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(3).setPosition(13, 395);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(4).setPosition(395, 301);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(5).setPosition(361, 321);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(6).setPosition(327, 341);
        ViewHelper.addSpriteCopy(cutTreeSprite, treesCutArray);
        treesCutArray.get(7).setPosition(293, 361);
        ViewHelper.addSpriteCopy(cutTreeSprite2, treesCutArray);
        treesCutArray.get(8).setPosition(675, 164);

        ViewHelper.addSpriteCopy(cutTreeSprite2, treesCutArray);
        treesCutArray.get(9).setPosition(641, 184);

        ViewHelper.addSpriteCopy(cutTreeSprite2, treesCutArray);
        treesCutArray.get(10).setPosition(607, 204);
        ViewHelper.addSpriteCopy(cutTreeSprite2, treesCutArray);
        treesCutArray.get(11).setPosition(573, 224);

        // All vehicles start off screen, up-road ones at (-90, -50) and down-road ones at (960,
        // 510). shuffle reorders whole key-value pairs, so which vehicle gets which start delay in
        // startVechilesMoveTween varies from run to run.
        upMoveVechiles.put(tA.createSprite("t2_3b", 14), tA.createSprite(
                "t2_3b", 16));
        upMoveVechiles.getKeyAt(0).setPosition(-90, -50);
        upMoveVechiles.put(tA.createSprite("t2_3b", 18), tA.createSprite(
                "t2_3b", 20));
        upMoveVechiles.getKeyAt(1).setPosition(-90, -50);
        upMoveVechiles.put(tA.createSprite("t2_3b", 14), tA.createSprite(
                "t2_3b", 16));
        upMoveVechiles.getKeyAt(2).setPosition(-90, -50);
        upMoveVechiles.shuffle();
        downMoveVechiles.put(tA.createSprite("t2_3b", 15), tA.createSprite(
                "t2_3b", 17));
        downMoveVechiles.getKeyAt(0).setPosition(960, 510);
        downMoveVechiles.put(tA.createSprite("t2_3b", 19), tA.createSprite(
                "t2_3b", 21));
        downMoveVechiles.getKeyAt(1).setPosition(960, 510);
        downMoveVechiles.put(tA.createSprite("t2_3b", 22), tA.createSprite(
                "t2_3b", 24));
        downMoveVechiles.getKeyAt(2).setPosition(960, 510);
        downMoveVechiles.put(tA.createSprite("t2_3b", 23), tA.createSprite(
                "t2_3b", 25));
        downMoveVechiles.getKeyAt(3).setPosition(960, 510);
        downMoveVechiles.shuffle();

        // Six wood_cutter frames shared by all three animations at 0.11 s each, about 0.66 s per
        // loop; render takes frames from the single stateTime, so the three cutters move in step.
        TextureRegion[] cutterAnimation = new TextureRegion[6];
        for (int i = 0; i < 6; i++) {
            cutterAnimation[i] = tA.createSprite("wood_cutter", i + 1);
        }

        cutterAnimation1 = new Animation<TextureRegion>(0.11f, cutterAnimation);
        cutter1X = treesArray.get(0).getX() + 42 - cutterChare1Counter * 34;
        cutter1Y = treesArray.get(0).getY() + 15 + cutterChare1Counter * 20;

        cutterAnimation2 = new Animation<TextureRegion>(0.11f, cutterAnimation);
        cutter2X = treesArray.get(4).getX() + 42 - cutterChare2Counter * 34;
        cutter2Y = treesArray.get(4).getY() + 15 + cutterChare2Counter * 20;

        cutterAnimation3 = new Animation<TextureRegion>(0.11f, cutterAnimation);
        cutter3X = treesArray.get(8).getX() + 68 - cutterChare2Counter * 34;
        cutter3Y = treesArray.get(8).getY() + 32 + cutterChare2Counter * 20;

        // Drawn instead of the animation for a row whose counter has passed 3.
        cutterIdleTex = tA.createSprite("wood_cutter", 1);

        Sprite solarSprite = tA.createSprite("t2_3b", 3);

        // The solar sprites start fully transparent and are revealed by the industry sub-buttons,
        // which also hide the matching factory.
        solar1Sprite = new Sprite(solarSprite);
        solar1Sprite.setPosition(76, 180);
        solar1Sprite.setAlpha(0f);

        solar2Sprite = new Sprite(solarSprite);
        solar2Sprite.setPosition(350, 36);
        solar2Sprite.setAlpha(0f);

        solar3Sprite = new Sprite(solarSprite);
        solar3Sprite.setPosition(780, 36);
        solar3Sprite.setAlpha(0f);

        // createWallBody must run before createSliderBody because it constructs the
        // PhysicsBodyLoader that the slider and, later, the particle task use.
        createWorld();
        createWallBody();
        createSliderBody();
        Button.ButtonStyle buttontyle = new Button.ButtonStyle();
        Sprite bS = tA.createSprite("t2_3b", 31);
        buttontyle.down = new SpriteDrawable(bS);
        bS = tA.createSprite("t2_3b", 30);
        buttontyle.up = new SpriteDrawable(bS);

        // The right and left arrows share one style; the left one is rotated 180 degrees about its
        // centre, and setTransform(true) is what makes the rotation affect drawing.
        Button rightButton = new Button(buttontyle);
        rightButton.setPosition(880, 0);
        addListner(rightButton, 1);

        Button leftButton = new Button(buttontyle);
        leftButton.setPosition(0, 0);
        leftButton.setOrigin(Align.center);
        leftButton.setRotation(180f);
        leftButton.setTransform(true);

        addListner(leftButton, -1);

        Button.ButtonStyle vechilsBtnStyle = new Button.ButtonStyle();
        vechilsBtnStyle.up = new SpriteDrawable(
                tA.createSprite("t2_3b_34b", -1));
        vechilsBtnStyle.down = new SpriteDrawable(
                tA.createSprite("t2_3b_34c", -1));

        vechilsBtnStyle.disabled = new SpriteDrawable(
                tA.createSprite("t2_3b_34a", -1));

        // Its listener does nothing on press; the purchase happens on release.
        carButton = new Button(vechilsBtnStyle);
        carButton.setPosition(240f, 7f);
        addListner(carButton, 2);

        Button.ButtonStyle treeBtnStyle = new Button.ButtonStyle();
        treeBtnStyle.up = new SpriteDrawable(
                tA.createSprite("t2_3b_35b", -1));
        treeBtnStyle.down = new SpriteDrawable(
                tA.createSprite("t2_3b_35c", -1));
        treeBtnStyle.checked = new SpriteDrawable(
                tA.createSprite("t2_3b_35d", -1));
        treeBtnStyle.disabled = new SpriteDrawable(
                tA.createSprite("t2_3b_35a", -1));
        treeButton = new Button(treeBtnStyle);

        treeButton.setPosition(480 - treeButton.getWidth() / 2, 7f);
        addListner(treeButton, 3);

        Button.ButtonStyle industryBtnStyle = new Button.ButtonStyle();
        industryBtnStyle.up = new SpriteDrawable(
                tA.createSprite("t2_3b_36b", -1));
        industryBtnStyle.down = new SpriteDrawable(
                tA.createSprite("t2_3b_36c", -1));
        industryBtnStyle.checked = new SpriteDrawable(
                tA.createSprite("t2_3b_36d", -1));
        industryBtnStyle.disabled = new SpriteDrawable(
                tA.createSprite("t2_3b_36a", -1));
        industryButton = new Button(industryBtnStyle);
        industryButton.setPosition(720 - industryButton.getWidth(), 7f);
        addListner(industryButton, 4);

        TextButton.TextButtonStyle txtBS = new TextButton.TextButtonStyle();
        txtBS.font = bitmapFontRegular18;
        txtBS.fontColor = Color.BLACK;
        Sprite tS = tA.createSprite("t2_3b", 43);
        txtBS.up = new SpriteDrawable(tS);
        tS = tA.createSprite("t2_3b", 44);
        txtBS.down = new SpriteDrawable(tS);
        tS = tA.createSprite("t2_3b", 42);

        txtBS.disabled = new SpriteDrawable(tS);

        // Each purchase group holds three small buttons, one per tree row or factory, laid out at
        // (0, 0), (40, 20) and (80, 0). The groups stay hidden until the tree or industry button
        // pauses the game.
        treeBtnGroup = new Group();
        treeBtnGroup.setSize(40 * 3, 20 * 3);
        treeBtnGroup.setPosition(420f, 26f);
        industryBtnGroup = new Group();
        industryBtnGroup.setSize(40 * 3, 20 * 3);
        industryBtnGroup.setPosition(642f, 26f);
        treeBtnGroup.setVisible(false);
        industryBtnGroup.setVisible(false);

        TextButton b = new TextButton("1", txtBS);
        b.setPosition(0f, 0);
        addListner(b, 31);
        TextButton b2 = new TextButton("2", txtBS);
        b2.setPosition(40, 20f);
        addListner(b2, 32);
        TextButton b3 = new TextButton("3", txtBS);
        b3.setPosition(40 * 2, 0f);
        addListner(b3, 33);
        treeBtnGroup.addActor(b);
        treeBtnGroup.addActor(b2);
        treeBtnGroup.addActor(b3);

        TextButton ib = new TextButton("1", txtBS);
        ib.setPosition(0f, 0);
        // Named so restartGame can find and re-enable these buttons after purchases disabled them;
        // the tree sub-buttons are never disabled and carry no names.
        ib.setName("1");
        addListner(ib, 41);
        TextButton ib2 = new TextButton("2", txtBS);
        ib2.setPosition(40, 20f);
        ib2.setName("2");
        addListner(ib2, 42);
        TextButton ib3 = new TextButton("3", txtBS);
        ib3.setPosition(40 * 2, 0f);
        ib3.setName("3");
        addListner(ib3, 43);

        industryBtnGroup.addActor(ib);
        industryBtnGroup.addActor(ib2);
        industryBtnGroup.addActor(ib3);

        // The emitters are started here but advance only while RUNNING, since render calls
        // effect.update in that state alone.
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("libgdx-editor/foglist.p"), tA);

        emiiterSource = effect.getEmitters();
        emiiterSource.get(0).setPosition(59 * 2, 155 * 2);
        emiiterSource.get(0).start();
        emiiterSource.get(1).start();
        emiiterSource.get(1).setPosition(173, 318);
        emiiterSource.get(2).start();
        emiiterSource.get(2).setPosition(382, 168);
        emiiterSource.get(3).start();
        emiiterSource.get(3).setPosition(439, 176);
        emiiterSource.get(4).start();
        emiiterSource.get(4).setPosition(812, 168);
        emiiterSource.get(5).start();
        emiiterSource.get(5).setPosition(869, 176);

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18,
                Color.WHITE);

        Group headerBarGroup = getHeaderBar(Color.valueOf("009788"),
                loadTexture("t_01_06"), labelStyle,
                "Balance of Oxygen and Carbon Dioxide");
        headerBarGroup.setPosition(0, 490);

        // The price labels are not touchable, so presses on them fall through to the buttons
        // underneath.
        vechilsPriceLabel = new Label("50", labelStyle);
        vechilsPriceLabel.setColor(Color.valueOf("646f6a"));
        vechilsPriceLabel.setTouchable(Touchable.disabled);

        treePriceLabel = EditTextUtil.labelAt(vechilsPriceLabel,
                282, 12, "10", labelStyle);
        treePriceLabel.setColor(Color.valueOf("646f6a"));
        treePriceLabel.setPosition(505, 12);
        treePriceLabel.setTouchable(Touchable.disabled);

        indusPriceLabel = new Label("100", labelStyle);
        indusPriceLabel.setColor(Color.valueOf("646f6a"));

        indusPriceLabel.setTouchable(Touchable.disabled);
        indusPriceLabel.setPosition(725, 12);

        healthbar = new Image(TextureFactory.createColorTexture(8, 110,
                Color.valueOf("FE0000"), 1));
        healthbar.setPosition(36, 10 + 188f);

        gameOvertxtDrawable = new SpriteDrawable(tA.createSprite("t2_3b", 55));
        wellDoneTxtDrawable = new SpriteDrawable(tA.createSprite("t2_3b", 50));

        // End-of-game pop-up shared by the win and loss paths, which swap the TEXT drawable and
        // show or hide STAR. It starts hidden at scale 0 around its centre so startGameOverTween
        // can grow it, and its BUTTON starts invisible, transparent and 20 px low so it can slide
        // and fade in.
        gameOverPopUpGrp = new Group();
        gameOverPopUpGrp.setSize(441, 240);

        Image starImage = new Image(loadTexture("t2_3b_53"));
        starImage.setPosition(0, 7);
        starImage.setName("STAR");
        gameOverPopUpGrp.addActor(starImage);

        Image textImage = new Image(wellDoneTxtDrawable);
        textImage.setPosition(SpriteHelper.imageWidthOffset2(textImage, 2, 220), (240 / 2f - textImage.getHeight()/2));
        textImage.setName("TEXT");
        gameOverPopUpGrp.addActor(textImage);

        Button.ButtonStyle btnstyle1 = new Button.ButtonStyle();
        Sprite btnSprite1 = tA.createSprite("t2_3b", 51);
        btnstyle1.up = new SpriteDrawable(btnSprite1);

        btnSprite1 = tA.createSprite("t2_3b", 52);
        btnstyle1.down = new SpriteDrawable(btnSprite1);

        Button b1 = new Button(btnstyle1);
        b1.setPosition(220 - b1.getWidth() / 2, -20f);
        b1.getColor().a = 0f;
        gameOverPopUpGrp.addActor(b1);
        gameOverPopUpGrp.setPosition(260, 166);
        b1.setName("BUTTON");
        gameOverPopUpGrp.findActor("BUTTON").setVisible(false);
        addListner(b1, 7);

        // Dim layer, 960 by 492 at 40% alpha, tinted black for help and for the win and with
        // gameOverColorBg for a loss. It is added to the stage after the game buttons, so while
        // visible it draws over them and receives the touches that would otherwise reach them.
        transparentImage = new Image(TextureFactory.createColorTexture(960,
                492, Color.WHITE, 0.4f));
        transparentImage.setVisible(true);
        transparentImage.setColor(Color.BLACK);
        gameOverPopUpGrp.setVisible(false);
        gameOverPopUpGrp.setScale(0);
        gameOverPopUpGrp.setOrigin(Align.center);

        // The help button stays disabled until the play button first starts the game.
        helpButton = new Button(getButtonStyle(tA.createSprite("t2_3b", 64),
                tA.createSprite("t2_3b", 65), tA.createSprite("t2_3b", 66)));
        helpButton.setPosition(960 - 68, 140);
        helpButton.setDisabled(true);
        helpButton.setTouchable(Touchable.disabled);
        addListner(helpButton, 8);

        // Help overlay, visible from the start because groups default to visible; its play and
        // next buttons stay disabled until the intro music completes.
        helpGroup = new Group();
        headerBarGroup.setSize(960, 960 * 9 / 16);
        Sprite buttonSprite = tA.createSprite("t2_3b_56a", -1);
        buttonSprite.setAlpha(0.3f);
        Button playBtn = new Button(getButtonStyle(tA.createSprite("t2_3b_56a",
                        -1), tA.createSprite("t2_3b_56b", -1),
                buttonSprite));

        playBtn.setPosition(480 - playBtn.getWidth() / 2, 76);
        playBtn.setDisabled(true);
        addListner(playBtn, 88);
        helpGroup.addActor(playBtn);

        Button.ButtonStyle nextbtn = getButtonStyle(tA.createSprite("t2_3b",
                        58),
                tA.createSprite("t2_3b", 59),
                tA.createSprite("t2_3b", 57));
        Button nbtn = new Button(nextbtn);
        nbtn.setPosition(960 - 270, 76);
        addListner(nbtn, 81);
        nbtn.setName("RIGHT");
        nbtn.setDisabled(true);
        helpGroup.addActor(nbtn);

        Button prvbtn = new Button(nextbtn);
        prvbtn.setPosition(220, 76);
        prvbtn.setOrigin(Align.center);
        prvbtn.setRotation(180f);
        prvbtn.setTransform(true);
        prvbtn.setName("LEFT");
        prvbtn.setDisabled(true);
        prvbtn.setTouchable(Touchable.disabled);
        helpGroup.addActor(prvbtn);
        addListner(prvbtn, 80);

        Image helpTxtImg = new Image(loadTexture("t2_3b_60"));
        helpTxtImg.setPosition(480 - helpTxtImg.getWidth() / 2, 130);
        helpTxtImg.setTouchable(Touchable.disabled);
        helpGroup.addActor(helpTxtImg);

        // Three help pages, shown one at a time through the INFO image.
        helpInfoArray.add(new SpriteDrawable(new Sprite(loadTexture("t2_3b_61"))));
        helpInfoArray.add(new SpriteDrawable(new Sprite(loadTexture("t2_3b_62"))));
        helpInfoArray.add(new SpriteDrawable(new Sprite(loadTexture("t2_3b_63"))));

        Image infoImage = new Image();
        infoImage.setSize(467, 243);
        infoImage.setPosition(230f, 155f);
        helpGroup.addActor(infoImage);
        infoImage.setName("INFO");

        SpriteDrawable dwbleTex = helpInfoArray.get(helpIndex);
        infoImage.setDrawable(dwbleTex);

        // Add order is draw order and the reverse of hit order: the dim layer, help overlay and
        // end pop-up come last, so they cover the game controls.
        stage.addActor(headerBarGroup);
        stage.addActor(rightButton);
        stage.addActor(leftButton);
        stage.addActor(carButton);
        stage.addActor(treeBtnGroup);
        stage.addActor(industryBtnGroup);
        stage.addActor(treeButton);
        stage.addActor(industryButton);
        stage.addActor(treePriceLabel);
        stage.addActor(vechilsPriceLabel);
        stage.addActor(indusPriceLabel);
        stage.addActor(healthbar);
        stage.addActor(helpButton);
        stage.addActor(transparentImage);
        stage.addActor(helpGroup);
        stage.addActor(gameOverPopUpGrp);

        bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
                "cbse_g07_s02_l17_bg"));
        bgMusic.setLooping(true);
        bgMusic.setVolume(0.3f);

        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
                "cbse_g07_s02_l17_t3_3b"));

        co2DestroySound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
                "cbse_g07_s02_l17_marimba"));

        btnClickSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
                "cbse_g07_s02_l17_keypad"));

        popUpSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
                "cbse_g07_s02_l17_popup"));

        wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
                "cbse_g07_s02_l17_welldone"));

        // No input processor is set until the intro completes, so the stage ignores touches until
        // then; completion also enables the play and next buttons.
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l17_t3_3b");
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                playBtn.setDisabled(false);
                nbtn.setDisabled(false);
                Gdx.input.setInputProcessor(stage);
            }
        });

        // Stops music and sounds when MediaHelper reports that the screen is destroyed; the
        // objects themselves are freed in dispose.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                bgMusic.stop();
                co2DestroySound.stop();
                btnClickSound.stop();
                introMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        // The vehicle tweens are started now but advance only once render updates tweenManager in
        // RUNNING.
        startVechilesMoveTween();
    }

    /**
     * Generates 18 and 22 px fonts from one TTF; the 18 px font is the one used for the score
     * text, labels and number buttons.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);

        bitmapFontRegular18.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 22;
        bitmapFontRegular22 = generator.generateFont(parameter);
        bitmapFontRegular22.setColor(Color.valueOf("37474f"));
        EditTextUtil.applyFontFilter(bitmapFontRegular22, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);
    }

    /**
     * Each texture made here is kept in textures so dispose can free it; bgTexture is created
     * separately and disposed on its own.
     */
    private Texture loadTexture(String name) {
        Texture texture = new Texture(MediaHelper.getPngFile(name));
        texture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Builds a 960 by 50 coloured bar group holding the title label and icon; create places it at
     * y 490, the top of the 540 px stage.
     */
    private Group getHeaderBar(Color color, Texture icon,
                               Label.LabelStyle labelStyle, String string) {
        Group group = UiHelper.newGroup(960f, 50);

        Image upperBar = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
        group.addActor(upperBar);
        upperBar.setPosition(0, 2);

        Label label = new Label(string, labelStyle);
        label.setBounds(0, 0, 960f, 50f);

        Actor imgLabelGroup = DrawHelper.createImageWithLabel(label, 1, group,
                label, icon);
        imgLabelGroup.setSize(960, 16);
        imgLabelGroup.setPosition(0, -14f);
        group.addActor(imgLabelGroup);
        return group;
    }

    /**
     * Attaches one listener per button and switches on id: -1 and 1 are the arrows, 2 car, 3 tree,
     * 4 industry, 31-33 the tree rows, 41-43 the factories, 7 restart, 8 help, 80 and 81 help back
     * and next, 88 play. Presses only steer or pause; purchases, resumes and help navigation
     * happen on release, after which the click sound plays and the win test runs.
     */
    private void addListner(final Button button, final int id) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int mouseButton) {
                switch (id) {
                    case -1:
                        sliderState = STATE.LEFT;
                        break;
                    case 1:
                        sliderState = STATE.RIGHT;
                        break;
                    case 2:
                        break;
                    case 3:
                        // Opening a purchase group pauses play: the new gameState stops render's
                        // simulation, and Timer.instance().stop() halts the cutting, score and
                        // particle tasks until a sub-button restarts it.
                        gameState = GAME_STATE.PAUSE;
                        Timer.instance().stop();
                        bgMusic.pause();
                        treeBtnGroup.setVisible(true);
                        treeButton.setTouchable(Touchable.disabled);
                        helpButton.setDisabled(true);
                        helpButton.setTouchable(Touchable.disabled);
                        break;
                    case 4:
                        gameState = GAME_STATE.PAUSE;
                        Timer.instance().stop();
                        bgMusic.pause();
                        industryBtnGroup.setVisible(true);
                        industryButton.setTouchable(Touchable.disabled);
                        helpButton.setDisabled(true);
                        helpButton.setTouchable(Touchable.disabled);
                        break;

                    default:
                        break;
                }
                // Returning true claims the touch, which scene2d requires before it delivers
                // touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int mouseButton) {
                switch (id) {
                    case -1:
                    case 1:
                        sliderState = STATE.IDLE;
                        break;
                    case 2:
                        // The vehicle purchase happens only once: the button is disabled here, and
                        // startTimers keeps it disabled once isVechilesElectryfy is set.
                        if (scoreCounter >= VECHILES_PRICE) {
                            scoreCounter -= VECHILES_PRICE;
                            isVechilesElectryfy = true;
                            button.setDisabled(true);
                            button.setTouchable(Touchable.disabled);
                            vechilsPriceLabel.setVisible(false);
                        }
                        break;
                    case 3:

                        break;
                    case 31:
                        // Replants from the most recently cut tree backward while the row has cuts
                        // and the score covers the price. With counter 3 and score 25 it runs
                        // twice: trees 2 and 1 return, the counter ends at 1, the score at 5, and
                        // the cutter steps back to tree 1.
                        while (cutterChare1Counter > 0 && scoreCounter >= TREE_PRICE) {
                            cutterChare1Counter--;
                            scoreCounter = scoreCounter - TREE_PRICE;
                            treesArray.get(cutterChare1Counter).setAlpha(1);
                            cutter1X = treesArray.get(0).getX() + 42
                                    - cutterChare1Counter * 34;
                            cutter1Y = treesArray.get(0).getY() + 15
                                    + cutterChare1Counter * 20;
                        }
                        // Choosing a row always resumes play and closes the group, whether or not
                        // anything was affordable.
                        gameState = GAME_STATE.RUNNING;
                        Timer.instance().start();
                        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                        treeBtnGroup.setVisible(false);
                        treeButton.setChecked(false);
                        treeButton.setTouchable(Touchable.enabled);
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);
                        break;
                    case 32:
                        gameState = GAME_STATE.RUNNING;
                        Timer.instance().start();
                        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                        treeBtnGroup.setVisible(false);
                        treeButton.setChecked(false);
                        treeButton.setTouchable(Touchable.enabled);
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);
                        while (cutterChare2Counter > 0 && scoreCounter >= TREE_PRICE) {
                            cutterChare2Counter--;
                            scoreCounter = scoreCounter - 10;
                            // Row two's trees start at offset 4 in treesArray.
                            treesArray.get(cutterChare2Counter + 4).setAlpha(1);
                            cutter2X = treesArray.get(4).getX() + 42
                                    - cutterChare2Counter * 34;
                            cutter2Y = treesArray.get(4).getY() + 15
                                    + cutterChare2Counter * 20;
                        }
                        break;

                    case 33:
                        gameState = GAME_STATE.RUNNING;
                        Timer.instance().start();
                        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                        treeBtnGroup.setVisible(false);
                        treeButton.setChecked(false);
                        treeButton.setTouchable(Touchable.enabled);
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);
                        while (cutterChare3Counter > 0 && scoreCounter >= TREE_PRICE) {
                            cutterChare3Counter--;
                            scoreCounter = scoreCounter - TREE_PRICE;
                            // Row three's trees start at offset 8, and its cutter uses the larger
                            // 68 and 32 offsets.
                            treesArray.get(cutterChare3Counter + 8).setAlpha(1);
                            cutter3X = treesArray.get(8).getX() + 68
                                    - cutterChare3Counter * 34;
                            cutter3Y = treesArray.get(8).getY() + 32
                                    + cutterChare3Counter * 20;
                        }
                        break;

                    case 41:
                        gameState = GAME_STATE.RUNNING;
                        Timer.instance().start();
                        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                        industryBtnGroup.setVisible(false);
                        industryButton.setChecked(false);
                        industryButton.setTouchable(Touchable.enabled);
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);

                        // Without 100 points the press only resumes play. With enough, the factory
                        // is swapped for its solar sprite, its two fog emitters finish their
                        // current particles and stop, and this sub-button is disabled so the
                        // factory cannot be bought twice.
                        if (scoreCounter < INDUSTRY_PRICE) {
                            break;
                        }
                        scoreCounter -= INDUSTRY_PRICE;

                        industry1Sprite.setAlpha(0f);
                        solar1Sprite.setAlpha(1f);

                        emiiterSource.get(0).allowCompletion();
                        emiiterSource.get(1).allowCompletion();
                        button.setDisabled(true);
                        button.setTouchable(Touchable.disabled);
                        solarCount++;

                        break;
                    case 42:

                        gameState = GAME_STATE.RUNNING;
                        Timer.instance().start();
                        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                        industryBtnGroup.setVisible(false);
                        industryButton.setChecked(false);
                        industryButton.setTouchable(Touchable.enabled);
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);

                        if (scoreCounter < INDUSTRY_PRICE) {
                            break;
                        }
                        scoreCounter -= INDUSTRY_PRICE;

                        industry2Sprite.setAlpha(0f);
                        solar2Sprite.setAlpha(1f);

                        emiiterSource.get(2).allowCompletion();
                        emiiterSource.get(3).allowCompletion();
                        button.setDisabled(true);
                        button.setTouchable(Touchable.disabled);
                        solarCount++;

                        break;

                    case 43:
                        gameState = GAME_STATE.RUNNING;
                        Timer.instance().start();
                        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                        industryBtnGroup.setVisible(false);
                        industryButton.setChecked(false);
                        industryButton.setTouchable(Touchable.enabled);
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);

                        if (scoreCounter < INDUSTRY_PRICE) {
                            break;
                        }
                        scoreCounter -= INDUSTRY_PRICE;

                        industry3Sprite.setAlpha(0f);
                        solar3Sprite.setAlpha(1f);

                        emiiterSource.get(4).allowCompletion();
                        emiiterSource.get(5).allowCompletion();
                        button.setDisabled(true);
                        button.setTouchable(Touchable.disabled);
                        solarCount++;

                        break;

                    case 7:
                        // The pop-up's button is its only way out of OVER.
                        restartGame();
                        break;
                    case 8:

                        // Help always reopens on the first page and pauses the game the same way
                        // the purchase groups do.
                        helpIndex = 0;
                        checkHelpInfo();
                        helpButton.setDisabled(true);
                        helpButton.setTouchable(Touchable.disabled);
                        gameState = GAME_STATE.PAUSE;
                        bgMusic.pause();
                        Timer.instance().stop();
                        transparentImage.setVisible(true);
                        helpGroup.setVisible(true);
                        break;
                    case 80:
                        helpIndex -= 1;
                        checkHelpInfo();
                        break;
                    case 81:
                        helpIndex += 1;
                        checkHelpInfo();
                        break;
                    case 88:
                        // The two checks run one after the other rather than as alternatives, but
                        // the first sets RUNNING, so a first start never also takes the resume
                        // path. From IDLE it spawns particles and starts the timers; from PAUSE it
                        // restarts the stopped Timer.
                        if (gameState == GAME_STATE.IDLE) {
                            createParticle();
                            gameState = GAME_STATE.RUNNING;
                            MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                            startTimers();
                        }

                        if (gameState == GAME_STATE.PAUSE) {
                            gameState = GAME_STATE.RUNNING;
                            MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
                            Timer.instance().start();
                        }
                        helpButton.setDisabled(false);
                        helpButton.setTouchable(Touchable.enabled);
                        transparentImage.setVisible(false);
                        helpGroup.setVisible(false);
                        break;
                    default:
                        break;
                }
                // Plays on every release, whatever the button.
                MediaHelper.playSoundWithSpeech(btnClickSound, "cbse_g07_s02_l17_keypad", 0);

                // The win test runs after every release, so a win is only detected when a button
                // is released; it needs electric vehicles, all three solar factories and no cut
                // tree in any row. Stopping the Timer freezes the cutting, score and particle
                // tasks behind the pop-up.
                if (isVechilesElectryfy && cutterChare1Counter == 0
                        && cutterChare2Counter == 0 && cutterChare3Counter == 0
                        && solarCount == 3) {

                    gameState = GAME_STATE.OVER;
                    Timer.instance().stop();
                    bgMusic.pause();
                    MediaHelper.playSoundWithSpeech(
                            wellDoneSound, "cbse_g07_s02_l17_welldone", 0);
                    transparentImage.setColor(Color.BLACK);
                    transparentImage.setVisible(true);
                    gameOverPopUpGrp.setVisible(true);
                    Image textImage = (Image) gameOverPopUpGrp.findActor("TEXT");
                    textImage.setDrawable(wellDoneTxtDrawable);
                    gameOverPopUpGrp.findActor("STAR").setVisible(true);

                    startGameOverTween();
                }
            }
        });
    }

    /**
     * Shows page helpIndex and enables only the arrows that stay within pages 0 to 2. Page 2
     * disables next but leaves back as it was; it is reachable only from page 1, whose default
     * case already enabled back.
     */
    private void checkHelpInfo() {
        Image infoImage = (Image) helpGroup.findActor("INFO");
        SpriteDrawable dwbleTex = helpInfoArray.get(helpIndex);
        infoImage.setDrawable(dwbleTex);
        switch (helpIndex) {
            case 0:
                ((Button) helpGroup.findActor("LEFT")).setDisabled(true);
                ((Button) helpGroup.findActor("LEFT")).setTouchable(Touchable.disabled);
                ((Button) helpGroup.findActor("RIGHT")).setDisabled(false);
                ((Button) helpGroup.findActor("RIGHT")).setTouchable(Touchable.enabled);

                break;
            case 2:
                ((Button) helpGroup.findActor("RIGHT")).setDisabled(true);
                ((Button) helpGroup.findActor("RIGHT")).setTouchable(Touchable.disabled);
                break;

            default:
                ((Button) helpGroup.findActor("LEFT")).setDisabled(false);
                ((Button) helpGroup.findActor("LEFT")).setTouchable(Touchable.enabled);
                ((Button) helpGroup.findActor("RIGHT")).setDisabled(false);
                ((Button) helpGroup.findActor("RIGHT")).setTouchable(Touchable.enabled);
                break;
        }
    }

    /**
     * Schedules two repeating tasks on the shared Timer instance, which the listeners stop and
     * start to pause and resume. Calling it again without Timer.instance().clear() would run a
     * second copy of each task, which is why restartGame clears first.
     */
    private void startTimers() {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // Cutting task, first run after 6 s and then every 8 s: each run hides the next
                // tree in every row not yet bare and moves that row's cutter on. Without
                // replanting, a row goes bare on the fourth run, 30 s in.
                if (cutterChare1Counter <= 3) {
                    treesArray.get(cutterChare1Counter).setAlpha(0f);
                    cutterChare1Counter++;
                    cutter1X = treesArray.get(0).getX() + 42
                            - cutterChare1Counter * 34;
                    cutter1Y = treesArray.get(0).getY() + 15
                            + cutterChare1Counter * 20;
                }
                if (cutterChare2Counter <= 3) {
                    treesArray.get(cutterChare2Counter + 4).setAlpha(0f);
                    cutterChare2Counter++;

                    cutter2X = treesArray.get(4).getX() + 42
                            - cutterChare2Counter * 34;
                    cutter2Y = treesArray.get(4).getY() + 15
                            + cutterChare2Counter * 20;
                }
                if (cutterChare3Counter <= 3) {
                    treesArray.get(cutterChare3Counter + 8).setAlpha(0f);
                    cutterChare3Counter++;

                    cutter3X = treesArray.get(8).getX() + 68
                            - cutterChare3Counter * 34;
                    cutter3Y = treesArray.get(8).getY() + 32
                            + cutterChare3Counter * 20;
                }
            }
        }, 6f, 8f);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // Score task: every 0.2 s, so 5 points per second. Each purchase button is then
                // enabled only when the score is strictly above its price and the purchase is
                // still possible; with score 51 and vehicles not yet electric the car button
                // enables, while at exactly 50 it stays disabled.
                scoreCounter++;
                if (scoreCounter > VECHILES_PRICE && !isVechilesElectryfy) {
                    carButton.setDisabled(false);
                    carButton.setTouchable(Touchable.enabled);
                } else {
                    carButton.setDisabled(true);
                    carButton.setTouchable(Touchable.disabled);
                }

                // The tree button also needs at least one cut tree in some row.
                if (scoreCounter > TREE_PRICE
                        && (cutterChare1Counter > 0 || cutterChare2Counter > 0 || cutterChare3Counter > 0)) {
                    treeButton.setDisabled(false);
                    treeButton.setTouchable(Touchable.enabled);
                } else {
                    treeButton.setDisabled(true);
                    treeButton.setTouchable(Touchable.disabled);
                }

                // Once all three factories are solar, the industry button stays off whatever the
                // score.
                if (scoreCounter > INDUSTRY_PRICE && solarCount < 3) {
                    industryButton.setDisabled(false);
                    industryButton.setTouchable(Touchable.enabled);
                } else {
                    industryButton.setDisabled(true);
                    industryButton.setTouchable(Touchable.disabled);
                }
            }
        }, 0, 0.2f);

    }

    /**
     * Builds up, down and disabled states from three sprites.
     */
    private Button.ButtonStyle getButtonStyle(Sprite sp1, Sprite sp2, Sprite sp3) {
        Button.ButtonStyle btnstyle = new Button.ButtonStyle();
        btnstyle.up = new SpriteDrawable(sp1);
        btnstyle.down = new SpriteDrawable(sp2);
        btnstyle.disabled = new SpriteDrawable(sp3);
        return btnstyle;
    }

    /**
     * Copies each key sprite's tweened position onto its value so the alternate look follows the
     * same path. render calls it every frame while isVechilesElectryfy holds, and the fixed
     * indices match the three up-road and four down-road entries made in create.
     */
    private void updateElectrifyVechiclesPosition() {
        upMoveVechiles.getValueAt(0).setPosition(
                upMoveVechiles.getKeyAt(0).getX(),
                upMoveVechiles.getKeyAt(0).getY());
        upMoveVechiles.getValueAt(1).setPosition(
                upMoveVechiles.getKeyAt(1).getX(),
                upMoveVechiles.getKeyAt(1).getY());
        upMoveVechiles.getValueAt(2).setPosition(
                upMoveVechiles.getKeyAt(2).getX(),
                upMoveVechiles.getKeyAt(2).getY());

        downMoveVechiles.getValueAt(0).setPosition(
                downMoveVechiles.getKeyAt(0).getX(),
                downMoveVechiles.getKeyAt(0).getY());
        downMoveVechiles.getValueAt(1).setPosition(
                downMoveVechiles.getKeyAt(1).getX(),
                downMoveVechiles.getKeyAt(1).getY());
        downMoveVechiles.getValueAt(2).setPosition(
                downMoveVechiles.getKeyAt(2).getX(),
                downMoveVechiles.getKeyAt(2).getY());
        downMoveVechiles.getValueAt(3).setPosition(
                downMoveVechiles.getKeyAt(3).getX(),
                downMoveVechiles.getKeyAt(3).getY());
    }

    // Each vehicle loops along its road; later timelines get their start delayed via field e.
    private void startVechilesMoveTween() {

        Timeline upMoveVechiles1 = Timeline.createParallel();
        Tween tween;
        // Tween type 1 of the registered SpriteAccessor toward the two values (960, 560) over 9 s;
        // each repeat restarts from the values captured when the tween first started.
        tween = Tween.to(upMoveVechiles.getKeyAt(0), 1, 9f);
        tween.target(960, 560);
        upMoveVechiles1.push(tween);
        upMoveVechiles1.repeat(-1, 0f);
        upMoveVechiles1.start(tweenManager);

        Timeline upMoveVechiles2 = Timeline.createParallel();
        // Up-road vehicles begin at 0, 3 and 6 s and down-road ones at 0, 1.6, 3.5 and 6 s. The
        // delay applies only to the first trip; after that each repeats its 9 s trip forever with
        // no gap.
        upMoveVechiles2.delay(3f);
        tween = Tween.to(upMoveVechiles.getKeyAt(1), 1, 9f);
        tween.target(960, 560);
        upMoveVechiles2.push(tween);
        upMoveVechiles2.repeat(-1, 0f);
        upMoveVechiles2.beginSequence();
        upMoveVechiles2.start(tweenManager);

        Timeline upMoveVechiles3 = Timeline.createParallel();
        upMoveVechiles3.delay(6f);
        tween = Tween.to(upMoveVechiles.getKeyAt(2), 1, 9f);
        tween.target(960, 560);
        upMoveVechiles3.push(tween);
        upMoveVechiles3.repeat(-1, 0f);
        upMoveVechiles3.beginSequence();
        upMoveVechiles3.start(tweenManager);

        Timeline downMoveVechiles1 = Timeline.createParallel();
        tween = Tween.to(downMoveVechiles.getKeyAt(0), 1, 9f);
        tween.target(-40, -60);
        downMoveVechiles1.push(tween);
        downMoveVechiles1.repeat(-1, 0f);
        downMoveVechiles1.start(tweenManager);

        Timeline downMoveVechiles2 = Timeline.createParallel();
        downMoveVechiles2.delay(1.6f);
        tween = Tween.to(downMoveVechiles.getKeyAt(1), 1, 9f);
        tween.target(-40, -60);
        downMoveVechiles2.push(tween);
        downMoveVechiles2.repeat(-1, 0f);
        downMoveVechiles2.start(tweenManager);

        Timeline downMoveVechiles3 = Timeline.createParallel();
        downMoveVechiles3.delay(3.5f);
        tween = Tween.to(downMoveVechiles.getKeyAt(2), 1, 9f);
        tween.target(-40, -60);
        downMoveVechiles3.push(tween);
        downMoveVechiles3.repeat(-1, 0f);
        downMoveVechiles3.start(tweenManager);

        Timeline downMoveVechiles4 = Timeline.createParallel();
        downMoveVechiles4.delay(6f);
        tween = Tween.to(downMoveVechiles.getKeyAt(3), 1, 9f);
        tween.target(-40, -60);
        downMoveVechiles4.push(tween);
        downMoveVechiles4.repeat(-1, 0f);
        downMoveVechiles4.start(tweenManager);
    }

    /**
     * Schedules a task that spawns one dynamic particle 2 s after the call and every 5 s after
     * that, all sharing one FixtureDef with restitution 1. Start positions come from pixel ranges
     * times 0.025 (1 / 40): x 100-700 px gives 2.5-17.5 units and y 50-180 px gives 1.25-4.5.
     * Horizontal speed is a whole number from -3 to 3 and upward speed 1.5 to 3.3, and the world's
     * slight upward gravity keeps the particles rising.
     */
    private void createParticle() {

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 1F;

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                BodyDef bodyDef = new BodyDef();
                bodyDef.type = BodyDef.BodyType.DynamicBody;
                bodyDef.position.set(MathUtils.random(100, 700) * 0.025f, MathUtils.random(50, 180) * 0.025f);
                bodyDef.linearVelocity.set(MathUtils.random(-3, 3), MathUtils.random(1.5f, 3.3f));
                Body body = world.createBody(bodyDef);
                body.setFixedRotation(true);
                // Every particle shares the one particleSprite as user data; drawParticleBody
                // repositions it before each draw.
                body.setUserData(particleSprite);
                body.setGravityScale(1);
                loader.loadBody(body, "particle", fixtureDef, 1f);
                particleArrayMap.put(body, TimeUtils.millis());
            }
        }, 2, 5);
    }

    /**
     * Static body at (10, 11.7) units, pixel (400, 468), near the top of the play area; its shape
     * comes from the loader's slider entry. The solver does not move static bodies, so
     * updateSlider positions it with setTransform.
     */
    private void createSliderBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(10f, 11.7f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 1F;

        sliderBody = world.createBody(bodyDef);
        sliderBody.setFixedRotation(true);
        sliderBody.setUserData(sliderSprite);
        loader.loadBody(sliderBody, "slider", fixtureDef, 5);
    }

    /**
     * Creates the shared PhysicsBodyLoader, then a static body from its wall entry, offset by a
     * quarter unit down and left.
     */
    private void createWallBody() {
        loader = new PhysicsBodyLoader(
                Gdx.files.internal("libgdx-editor/lifeline"));
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(-0.25f, -0.25f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1000f;
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 0.9F;
        wallBody = world.createBody(bodyDef);

        loader.loadBody(wallBody, "wall", fixtureDef, 24);
    }

    private void createWorld() {
        // Gravity (0, 0.05) points weakly upward, so particles drift toward the top; the second
        // argument lets resting bodies sleep.
        world = new World(new Vector2(0, 0.05F), true);
    }

    /**
     * Clamps, then steps 0.2 units (8 px) per frame, so the slider's speed follows the frame rate.
     * Because the clamp comes before the step, holding left settles at 2.5 and holding right at
     * 21.4, and releasing snaps back to 2.7 or 21.2 on the next frame.
     */
    private void updateSlider() {
        Vector2 s = sliderBody.getPosition();
        s.x = MathUtils.clamp(s.x, 2.7f, 21.2f);
        if (sliderState == STATE.LEFT) {
            sliderBody.setTransform(s.x - 0.2f, s.y, 0);
        } else if (sliderState == STATE.RIGHT) {
            sliderBody.setTransform(s.x + 0.2f, s.y, 0);
        } else {
            sliderBody.setTransform(s.x, s.y, 0);
        }
    }

    @Override
    public void render() {
        // Simulation advances only while RUNNING, and physics steps a fixed 1/60 s per frame
        // regardless of the real delta. In OVER only the stage acts so the pop-up can animate, and
        // in IDLE or PAUSE the frame is redrawn unchanged.
        if (gameState == GAME_STATE.RUNNING) {
            stateTime += Gdx.graphics.getDeltaTime();
            tweenManager.update(Gdx.graphics.getDeltaTime());
            effect.update(Gdx.graphics.getDeltaTime());

            updateSlider();
            world.step(1 / 60f, 8, 3);
            stage.act(Gdx.graphics.getDeltaTime());

        } else if (gameState == GAME_STATE.OVER) {
            stage.act(Gdx.graphics.getDeltaTime());
        }

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // setToOrtho2D overwrites the matrix just copied from the camera, so the batch draws in
        // 960 by 540 pixel coordinates; physics positions are scaled by 40 to match.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 960, 540);
        batch.begin();
        batch.draw(bgTexture, 0, 0);
        industry1Sprite.draw(batch);
        industry2Sprite.draw(batch);
        industry3Sprite.draw(batch);
        solar1Sprite.draw(batch);
        solar2Sprite.draw(batch);
        solar3Sprite.draw(batch);
        // Stumps are drawn before trees so a visible tree covers its stump.
        for (Sprite sprite : treesCutArray) {
            sprite.draw(batch);
        }

        for (Sprite sprite : treesArray) {
            sprite.draw(batch);
        }
        // A row whose counter has passed 3 has nothing left to cut, so its cutter shows the idle
        // frame.
        if (cutterChare1Counter <= 3) {
            batch.draw(cutterAnimation1.getKeyFrame(stateTime, true),
                    cutter1X, cutter1Y);
        } else {
            batch.draw(cutterIdleTex, cutter1X, cutter1Y);
        }
        if (cutterChare2Counter <= 3) {
            batch.draw(cutterAnimation2.getKeyFrame(stateTime, true),
                    cutter2X, cutter2Y);
        } else {
            batch.draw(cutterIdleTex, cutter2X, cutter2Y);
        }
        if (cutterChare3Counter <= 3) {
            batch.draw(cutterAnimation3.getKeyFrame(stateTime, true),
                    cutter3X, cutter3Y);
        } else {
            batch.draw(cutterIdleTex, cutter3X, cutter3Y);
        }
        // Once electrified, the value sprites are drawn at the tweened key positions instead of
        // the keys.
        if (isVechilesElectryfy) {
            updateElectrifyVechiclesPosition();
            upMoveVechiles.getValueAt(0).draw(batch);
            upMoveVechiles.getValueAt(1).draw(batch);
            upMoveVechiles.getValueAt(2).draw(batch);
            downMoveVechiles.getValueAt(0).draw(batch);
            downMoveVechiles.getValueAt(1).draw(batch);
            downMoveVechiles.getValueAt(2).draw(batch);
            downMoveVechiles.getValueAt(3).draw(batch);
        } else {
            upMoveVechiles.getKeyAt(0).draw(batch);
            upMoveVechiles.getKeyAt(1).draw(batch);
            upMoveVechiles.getKeyAt(2).draw(batch);
            downMoveVechiles.getKeyAt(0).draw(batch);
            downMoveVechiles.getKeyAt(1).draw(batch);
            downMoveVechiles.getKeyAt(2).draw(batch);
            downMoveVechiles.getKeyAt(3).draw(batch);
        }
        drawBody(sliderBody);

        for (ParticleEmitter particleEmitter : emiiterSource)
            particleEmitter.draw(batch);
        // drawParticleBody may destroy the body it is given and remove it from this map.
        for (Body body : particleArrayMap.keys()) {
            drawParticleBody(body);
        }

        // The overlay texture goes over the scene but under the score box and its number.
        batch.draw(transBgTexture, 0, 0);
        scoreBoxSprite.draw(batch);
        bitmapFontRegular18.draw(batch, EditTextUtil.concat(new StringBuilder(), scoreCounter, "")
                , 50, 124, 100, Align.center, false);
        batch.end();

        // Drawn after batch.end, so the UI stage sits on top of the whole scene.
        stage.draw();
        // Clearing the flag first means one capture per request; posting the capture defers it out
        // of the current render call.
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
     * Centres the body's user-data sprite on the body's position, converting units to pixels by
     * 40: the slider at (10, 11.7) is centred on pixel (400, 468).
     */
    private void drawBody(Body body) {
        Sprite sprite = (Sprite) body.getUserData();

        Vector2 pos = body.getPosition();

        float x = pos.x * 40 - sprite.getWidth() / 2;
        float y = pos.y * 40 - sprite.getHeight() / 2;

        sprite.setPosition(x, y);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprite.draw(batch);
    }

    /**
     * Draws one particle, and while RUNNING first checks whether to retire it. Above 520 px it
     * counts as escaped: a sound plays, the health bar shrinks, and the tenth escape ends the game
     * as a loss. Older than 18 s it is destroyed with no penalty.
     */
    private void drawParticleBody(Body body) {

        if (body == null)
            return;

        Sprite sprite = (Sprite) body.getUserData();

        Vector2 pos = body.getPosition();

        float x = pos.x * 40 - sprite.getWidth() / 2;
        float y = pos.y * 40 - sprite.getHeight() / 2;

        if (gameState == GAME_STATE.RUNNING) {

            // y is the sprite's bottom edge in pixels. After three escapes the bar scale is (10 -
            // 3) / 10 = 0.7; the tenth escape reaches 0 and triggers the loss pop-up.
            if (y > 520) {
                particleArrayMap.removeKey(body);
                world.destroyBody(body);
                MediaHelper.playSoundWithSpeech(
                        co2DestroySound, "cbse_g07_s02_l17_marimba", 0);
                co2InDangerCount++;
                float scaley = (10f - co2InDangerCount) / 10f;
                healthbar.setScaleY(scaley);
                if (co2InDangerCount >= 10) {
                    gameState = GAME_STATE.OVER;
                    Timer.instance().stop();
                    bgMusic.pause();
                    MediaHelper.playSoundWithSpeech(
                            popUpSound, "cbse_g07_s02_l17_popup", 0);
                    transparentImage.setColor(gameOverColorBg);
                    transparentImage.setVisible(true);
                    gameOverPopUpGrp.setVisible(true);
                    Image textImage = (Image) gameOverPopUpGrp.findActor("TEXT");
                    textImage.setDrawable(gameOvertxtDrawable);
                    gameOverPopUpGrp.findActor("STAR").setVisible(false);
                    startGameOverTween();
                }
                return;
            }

            // Age is measured in wall-clock milliseconds from TimeUtils, so time spent paused also
            // counts toward the 18 s.
            if (TimeUtils.timeSinceMillis(particleArrayMap.get(body)) > 18000) {
                particleArrayMap.removeKey(body);
                world.destroyBody(body);
                return;
            }
        }

        sprite.setPosition(x, y);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprite.draw(batch);
    }

    /**
     * Returns every piece of game state to a fresh run and goes straight to RUNNING, skipping the
     * help overlay. Timer.instance().clear() and tweenManager.killAll() must come before
     * startVechilesMoveTween, createParticle and startTimers, or the old tasks and tweens would
     * keep running beside the new ones.
     */
    private void restartGame() {
        helpIndex = 0;
        ((Button) helpGroup.findActor("LEFT")).setDisabled(true);
        helpGroup.findActor("LEFT").setTouchable(Touchable.disabled);
        deltaTime = 0.0f;
        solarCount = 0;
        Timer.instance().clear();
        sliderState = STATE.IDLE;
        gameState = GAME_STATE.RUNNING;
        vechilsPriceLabel.setVisible(true);
        co2InDangerCount = 0;
        healthbar.setScaleY((10 - 0) / 10f);
        tweenManager.killAll();
        transparentImage.setVisible(false);
        gameOverPopUpGrp.setVisible(false);
        // The same x the pop-in moves the button to; y -20 and alpha 0 let the slide and fade play
        // again next time.
        gameOverPopUpGrp.findActor("BUTTON").setPosition(220 - 62, -20f);
        gameOverPopUpGrp.findActor("BUTTON").getColor().a = 0f;
        gameOverPopUpGrp.findActor("BUTTON").setVisible(false);
        scoreCounter = 0;
        upMoveVechiles.getKeyAt(0).setPosition(-90, -50);
        upMoveVechiles.getKeyAt(1).setPosition(-90, -50);
        upMoveVechiles.getKeyAt(2).setPosition(-90, -50);
        upMoveVechiles.shuffle();
        downMoveVechiles.getKeyAt(0).setPosition(960, 510);
        downMoveVechiles.getKeyAt(1).setPosition(960, 510);
        downMoveVechiles.getKeyAt(2).setPosition(960, 510);
        downMoveVechiles.getKeyAt(3).setPosition(960, 510);
        downMoveVechiles.shuffle();
        startVechilesMoveTween();
        cutterChare1Counter = 0;
        cutterChare2Counter = 0;
        cutterChare3Counter = 0;

        cutter1X = treesArray.get(0).getX() + 42 - cutterChare1Counter * 34;
        cutter1Y = treesArray.get(0).getY() + 15 + cutterChare1Counter * 20;
        cutter2X = treesArray.get(4).getX() + 42 - cutterChare2Counter * 34;
        cutter2Y = treesArray.get(4).getY() + 15 + cutterChare2Counter * 20;
        cutter3X = treesArray.get(8).getX() + 68 - cutterChare2Counter * 34;
        cutter3Y = treesArray.get(8).getY() + 32 + cutterChare2Counter * 20;
        for (Sprite sprite : treesArray) {
            sprite.setAlpha(1f);
        }
        // Bodies are destroyed before the map is cleared, so none stay in the world without being
        // drawn or aged out.
        for (Body body : particleArrayMap.keys()) {
            world.destroyBody(body);
        }
        particleArrayMap.clear();
        createParticle();
        startTimers();
        isVechilesElectryfy = false;
        carButton.setDisabled(false);
        carButton.setTouchable(Touchable.enabled);
        vechilsPriceLabel.setVisible(true);
        industry1Sprite.setAlpha(1f);
        solar1Sprite.setAlpha(0f);
        industry2Sprite.setAlpha(1f);
        solar2Sprite.setAlpha(0f);
        industry3Sprite.setAlpha(1f);
        solar3Sprite.setAlpha(0f);
        // start() restarts the emitters that allowCompletion let stop after a solar purchase.
        emiiterSource.get(0).start();
        emiiterSource.get(1).start();
        emiiterSource.get(2).start();
        emiiterSource.get(3).start();
        emiiterSource.get(4).start();
        emiiterSource.get(5).start();
        ((Button) industryBtnGroup.findActor("1")).setDisabled(false);
        ((Button) industryBtnGroup.findActor("1")).setTouchable(Touchable.enabled);

        ((Button) industryBtnGroup.findActor("2")).setDisabled(false);
        ((Button) industryBtnGroup.findActor("2")).setTouchable(Touchable.enabled);

        ((Button) industryBtnGroup.findActor("3")).setDisabled(false);
        ((Button) industryBtnGroup.findActor("3")).setTouchable(Touchable.enabled);
        helpButton.setDisabled(false);
        helpButton.setTouchable(Touchable.enabled);
        helpGroup.setVisible(false);
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g07_s02_l17_bg");
        Timer.instance().start();
    }


    /**
     * Uses scene2d actions, so it advances only while the stage acts, which render allows in OVER.
     * After 0.3 s the pop-up grows to full size over 0.4 s, then its button appears and, over 0.3
     * s, fades to opaque while sliding from y -20 to 0.
     */
    private void startGameOverTween() {

        gameOverPopUpGrp.addAction(Actions.sequence(
                Actions.delay(0.3f, Actions.scaleTo(1f, 1f, 0.4f)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        gameOverPopUpGrp.findActor("BUTTON").setVisible(true);
                        gameOverPopUpGrp.findActor("BUTTON").addAction(
                                Actions.parallel(
                                        Actions.alpha(1f, 0.3f),
                                        Actions.moveTo(220 - 62, 0f, 0.3f)
                                )
                        );
                    }
                })
        ));
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Frees the GPU and audio resources created in create; textures from loadTexture are freed
     * through the textures list, which is then emptied.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        debugRenderer.dispose();
        tA.dispose();
        bgTexture.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular22.dispose();
        bgMusic.dispose();
        introMusic.dispose();
        co2DestroySound.dispose();
        btnClickSound.dispose();
        popUpSound.dispose();
        wellDoneSound.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }

    /**
     * Angle of the vector from a to b in degrees, shifted into the range from 0 up to but not
     * including 360: for a (0, 0) and b (0, -1), atan2 gives -90, which is returned as 270.
     */
    public float getAngle(Vector2 a, Vector2 b) {
        float angle = (float) Math.toDegrees(
                Math.atan2(b.y - a.y, b.x - a.x));
        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }

    /**
     * Slider input: IDLE holds the slider in place, and LEFT and RIGHT move it 0.2 units per
     * running frame.
     */
    public enum STATE {
        IDLE, LEFT, RIGHT
    }

    public enum GAME_STATE {
        IDLE, RUNNING, PAUSE, OVER
    }

}
