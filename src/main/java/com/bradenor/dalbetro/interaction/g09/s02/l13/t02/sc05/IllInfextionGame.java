/*
 * Runs a side-scrolling disease-sorting game on libGDX. A running character meets 25 disease signs
 * one at a time and either jumps clear of each sign or runs into it, and each outcome is scored
 * and logged. create() builds the sprites, animations, labels, popups and sounds, then opens a
 * how-to-play popup. Tapping that popup's button calls endtPopUpTweenHow, whose completion
 * callback resets the round and sets state to RUNNING. Each render() frame scrolls the platforms,
 * background layers and current obstacle, checks collision, reads the jump tap and draws
 * everything, and the static STATE value picks the character animation. setTimer ends the round
 * when the last disease has passed, the jumps run out or health is gone, and the replay label runs
 * the same reset again.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import app.dialog.UpdateCallbackHolder;
import app.dialog.UpdateDialogTask;
import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import android.app.Activity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import aurelienribon.tweenengine.equations.Quad;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import update.UpdateActivity;

/**
 * Game state lives in instance fields that are shared by the frame loop, the tween callbacks and
 * the Timer task. Only state and prviousState are static.
 */
public class IllInfextionGame extends ApplicationAdapter {
    public Rectangle goldenRectangle, obstacleRectangle;
    private OrthographicCamera orthoCamera;
    public SpriteBatch batch;
    /**
     * Static, so one value is shared by every instance and other classes can read or set it
     * without a reference. prviousState holds the value to return to once the hurt animation has
     * played out.
     */
    public static STATE state, prviousState;
    public Sprite plateformSprite, cloudSprite, cloudSprite2, homeSprite, homeSprite2, obstacleSprite, energySprite, healthSprite, idleSprite, starSprite, star1Sprite, star2Sprite, star3Sprite, star4Sprite, star5Sprite, nonInfectiousLabelSprite, fectiousLabelSprite;
    public World world;
    /**
     * Always holds 18 platforms spaced 60 px apart, starting at x = -10. That gives 18 × 60 = 1080
     * px, which covers the 960 px view with slack at both ends. updatePlateform pairs every add
     * with a remove, so the count stays at 18.
     */
    public ArrayList<Plateform> plateformArrayList = new ArrayList<Plateform>(18);
    public float upperLayerX = 960;
    private Color bgColor;
    public Color frontColor, bakColor;
    public Animation<TextureRegion> idleAnimation, runAnimation, jumpAnimation1, blastAnimation, blastAnimation2, jumpAnimation2, hurtAnimation;
    public Label scoreLabel;
    public DiseaseLabelGroup diseaseLabelGroup, scoreLabelGroupTop, diseaseLabelGroupTop;
    public ArrayList<DiseaseName> diseaseLabelGroupList = new ArrayList<DiseaseName>();
    public ArrayList<String> userChoiceArrayList = new ArrayList<String>();
    public Group gameOvPopUpGroup;
    /**
     * These flags mark the current obstacle as handled, so collision and logging fire only once
     * while the overlap lasts several frames. createInfection clears all three whenever the next
     * disease appears.
     */
    public boolean isNonInfectious, isInfectious, isNonInfetAddedToListWhileJump;
    /**
     * Index of the current disease in diseaseLabelGroupList. It is -1 right after a reset, 0 to 24
     * during play, and 25 once every disease has been shown, which schedules the game-over popup.
     */
    public int currentIndex = 0;
    /**
     * score gains 20 for each infectious disease passed untouched, so the most it can reach is 15
     * × 20 = 300. starScore counts correct outcomes (infectious passed, non-infectious touched)
     * and decides both the stars and the congratulation text.
     */
    public int score = 0,starScore;
    /**
     * createInfection waits until more than randomNumber + 4000 ms have passed since startTime.
     * randomNumber is drawn from 2000 to 4000, so a new disease arrives every 6 to 8 seconds.
     */
    public long startTime;
    public boolean isScoreIncrease;
    public int randomNumber;
    /**
     * Height of the health bar in px. Each infectious hit removes 39, so 195 allows five hits
     * (195, 156, 117, 78, 39, 0) before the healthBarHight <= 1 check in render ends the round.
     */
    public float healthBarHight = 195;
    /**
     * Width of the green energy bar drawn over its 122 px red background. Each of the first 18
     * jumps removes 6.7777 px, and 18 × 6.7777 ≈ 122, so the bar is about empty when the 19th jump
     * ends the round.
     */
    public float energyBarWidth = 122;
    public TableContainer tableContainer;
    public Drawable gameOverDrawable, congratulationDrawable;
    public boolean isGameOverBoxShown;
    public Activity activity;
    public int platefrmMoveCount;

    private Music bgMusic, startMusic;
    private Sound jumpSound, hurtSound, starSound;
    private BitmapFont bitmapFontBold18, bitmapFontBold36, bitmapFontRegular16;
    private ShapeRenderer shapeRenderer;
    private float deltaTime;
    private BitmapFont bitmapFontRegular18;
    private float jumpDetaTime;
    private Stage stage;
    private TextureAtlas textureAtlas;
    /**
     * Every texture made through loadTexture is recorded here, so dispose() can free them all in
     * one loop.
     */
    private final Array<Texture> textures = new Array<Texture>();
    private float jumpDetaTime2;

    private Image starImage1,starImage2,starImage3,starImage4,starImage5;

    /**
     * Incremented once per frame and set to 1 on a collision. render draws the hurt frames only
     * when it is even, which makes the character flash while hurt.
     */
    public int blink;
    private float hurtDeltaTime;
    private float blastDeltaTime;
    private float blastDeltaTime1;
    /**
     * Jumps taken this round. The first 18 drain energy, and reaching 19 ends the round.
     * endtPopUpTweenHow resets it to 0.
     */
    public int jumpCount;
    private TweenManager tweenManager;
    /**
     * Counts non-infectious diseases that reached the left side without being touched. It is reset
     * to 0 with each new round.
     */
    public int noOfNonInfectJumpCount;

    /**
     * Only stores the activity. All libGDX objects are built later in create(), once the graphics
     * context exists. If the start music fails to load, create() casts this activity to
     * UpdateActivity, so in that case it must be one.
     */
    public IllInfextionGame(Activity activity){
        this.activity = activity;
    }

    /**
     * Builds the scene only when the start music loads. Otherwise it posts an update dialog to the
     * UI thread and builds nothing to draw. The camera is 960 × 540 and centred on the view, so
     * every position below is in those units with the origin at the bottom left.
     */
    @Override
    public void create() {
        goldenRectangle = new Rectangle();
        obstacleRectangle = new Rectangle();
        state = STATE.IDLE;
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        // Tween.to looks up the accessor by the target's class, so these registrations must come
        // before any popup, label or star tween is started.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        bgColor = Color.valueOf("8BC6FE");// buttom partColor
        bakColor = Color.valueOf("D17953");//buttom part border
        frontColor = Color.valueOf("381904");
        batch = new SpriteBatch();
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_t1_03"));
        // Later steps depend on this branch. render() draws only when fectiousLabelSprite exists,
        // and dispose() and the destroy listener touch fonts and audio only when bgMusic exists.
        // Both are set only inside this block.
        if (startMusic != null) {
            fectiousLabelSprite = new Sprite(loadTexture("t1_03_q"));
            // The two verdict labels start fully transparent and appear only through
            // startLavelTween after a collision.
            fectiousLabelSprite.setAlpha(0);
            nonInfectiousLabelSprite = new Sprite(loadTexture("t1_03_p"));
            nonInfectiousLabelSprite.setAlpha(0);

            plateformSprite = new Sprite(loadTexture("t1_03_m"));

            cloudSprite = new Sprite(loadTexture("t1_03_o"));
            cloudSprite2 = new Sprite(cloudSprite);
            // The copy sits one view width (960 px) right of the first, so the screen stays
            // covered while the pair scrolls left. updateCloudLayer restores this offset every
            // frame.
            cloudSprite2.setPosition(cloudSprite.getX() + 960, 0);

            homeSprite = new Sprite(loadTexture("t1_03_n"));
            homeSprite2 = new Sprite(homeSprite);
            homeSprite2.setPosition(homeSprite.getX() + 960, 0);


            for (int i = 0; i < 18; i++) {
                // The platforms start at x = -10, 50, 110 … 1010. render draws each one at y = 0.
                plateformArrayList.add(new Plateform(plateformSprite, -10 + (60 * i)));
            }

            obstacleSprite = new Sprite(loadTexture("t1_03_j"));
            // Starts at x = 1136, past the 960 px right edge, so every obstacle scrolls in from
            // off screen. createInfection returns it here for each new disease.
            obstacleSprite.setPosition(1136, 60);

            world = new World();

            //golden animation
            textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l13_fallillgame"));
            //Idle Animation
            TextureRegion[] spriteState = new TextureRegion[18];
            // The frame number is part of the region name, so the lookup passes index -1 instead
            // of an atlas index. The names are 1-based and the array is 0-based, hence index - 1.
            // One idle loop lasts 18 × 0.15 = 2.7 s.
            for (int index = 1; index <= 18; index++) {
                String idle = "t1_03_boy_idle" + index;
                spriteState[index - 1] = textureAtlas.findRegion(idle, -1);
            }
            idleAnimation = new Animation(0.15f, spriteState);

            //Run Animation
            TextureRegion[] spriteState1 = new TextureRegion[12];
            for (int index = 1; index <= 12; index++) {
                String idle = "t1_03_boy_run" + index;
                spriteState1[index - 1] = textureAtlas.findRegion(idle, -1);
            }
            // One run loop lasts 12 × 0.055 = 0.66 s.
            runAnimation = new Animation(0.055f, spriteState1);

            //Jump Animation
            TextureRegion[] spriteState2 = new TextureRegion[12];
            for (int index = 1; index <= 12; index++) {
                String idle = "t1_03_boy_jump" + index;
                spriteState2[index - 1] = textureAtlas.findRegion(idle, -1);
            }
            // The jump frames are split into two animations. Frames 1 to 12 (12 × 0.074 ≈ 0.89 s)
            // are drawn in JUMP, and frames 13 to 19 in FALL.
            jumpAnimation1 = new Animation(0.074f, spriteState2);

            TextureRegion[] spriteState3 = new TextureRegion[7];
            for (int index = 13; index <= 19; index++) {
                String idle = "t1_03_boy_jump" + index;
                // Names 13 to 19 map to array slots 0 to 6 through index - 13. The fall part lasts
                // 7 × 0.084 ≈ 0.59 s.
                spriteState3[index - 13] = textureAtlas.findRegion(idle, -1);
            }
            jumpAnimation2 = new Animation(0.084f, spriteState3);

            //Hurt
            TextureRegion[] spriteState4 = new TextureRegion[12];
            for (int index = 1; index <= 12; index++) {
                String idle = "t1_03_boy_run_red" + index;
                spriteState4[index - 1] = textureAtlas.findRegion(idle, -1);
            }
            // render plays this animation without looping and restores prviousState when it
            // finishes, so a hit lasts 12 × 0.055 = 0.66 s.
            hurtAnimation = new Animation(0.055f, spriteState4);

            //Hurt blast
            TextureRegion[] spriteState5 = new TextureRegion[10];
            for (int index = 1; index <= 10; index++) {
                String idle = "t1_03_blust" + index;
                spriteState5[index - 1] = textureAtlas.findRegion(idle, -1);
            }
            blastAnimation = new Animation(0.055f, spriteState5);
            // Both blast animations use the same 10 frames (0.55 s in total). render draws them at
            // two offsets to give a larger burst.
            blastAnimation2 = new Animation(0.055f, spriteState5);

            healthSprite = new Sprite(loadTexture("t1_03_c"));
            healthSprite.setPosition(12, 22);

            energySprite = new Sprite(loadTexture("t1_03_d"));
            energySprite.setPosition(12, 436);

            starSprite = new Sprite(loadTexture("t1_03_g"));
            star1Sprite = new Sprite(starSprite);
            star1Sprite.setAlpha(0);
            star1Sprite.setPosition(200, 100);

            star2Sprite = new Sprite(starSprite);
            star2Sprite.setAlpha(0);
            star2Sprite.setPosition(200, 100);

            star3Sprite = new Sprite(starSprite);
            star3Sprite.setAlpha(0);
            star3Sprite.setPosition(200, 100);

            star4Sprite = new Sprite(starSprite);
            star4Sprite.setAlpha(0);
            star4Sprite.setPosition(200, 100);

            star5Sprite = new Sprite(starSprite);
            star5Sprite.setAlpha(0);
            star5Sprite.setPosition(200, 100);

            // Adds 15 infectious and 10 non-infectious entries, 25 in all. The literal 25 in
            // createInfection and updateHomeLayer matches this count, so adding or removing a
            // disease here means changing those checks too. endtPopUpTweenHow shuffles the order
            // at the start of every round.
            android.support.v4.media.CommonHelper.addDisease("Chikungunya","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Cholera","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Conjunctivitis","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Cough and cold","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Dengue","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Diarrhoea","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Dysentery","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Foot and nail infection","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Gastroenteritis","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Hepatitis","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Malaria","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Mumps","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Plague","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Pneumonia","Infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Tuberculosis","Infectious",diseaseLabelGroupList);

            android.support.v4.media.CommonHelper.addDisease("Anemia","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Arthritis","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Asthma","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Cancer","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Diabetes","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Gastric","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Hemophilia","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("High blood pressure","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Migraine","Non-infectious",diseaseLabelGroupList);
            android.support.v4.media.CommonHelper.addDisease("Spondylitis","Non-infectious",diseaseLabelGroupList);

            // Load fonts and labels.
            loadFont();
            Label.LabelStyle diseasLabelStyleBig = new Label.LabelStyle(bitmapFontBold18, bitmapFontBold18.getColor());
            Label diseaseLabel = new Label("", diseasLabelStyleBig);
            diseaseLabel.setBounds(0, 0, 193, 33);
            diseaseLabel.setAlignment(Align.center);
            // This group travels with the obstacle near the ground. diseaseLabelGroupTop below
            // shows the same name in the top bar under the "Upcoming" caption.
            diseaseLabelGroup = new DiseaseLabelGroup(diseaseLabel, bakColor, frontColor, 193, 31, 189, 29);
            diseaseLabelGroup.setPosition(1070, 24);

            Label diseaseLabelTop = new Label("", diseasLabelStyleBig);
            diseaseLabelTop.setBounds(0, 0, 193, 33);
            diseaseLabelTop.setAlignment(Align.center);
            diseaseLabelGroupTop = new DiseaseLabelGroup(diseaseLabelTop, Color.valueOf("FFC06F"), Color.valueOf("381904"), 193, 33, 189, 29);
            diseaseLabelGroupTop.setPosition(666, 498);

            // This field label shows the running score in the top bar. updateScore and
            // endtPopUpTweenHow change its text.
            scoreLabel = new Label(ViewHelper.newBuilder("").append(score).toString(), diseasLabelStyleBig);
            scoreLabel.setBounds(0, 0, 104, 33);
            scoreLabel.setAlignment(Align.center);
            scoreLabelGroupTop = new DiseaseLabelGroup(scoreLabel, Color.valueOf("FFC06F"), Color.valueOf("381904"), 104, 33, 100, 29);
            scoreLabelGroupTop.setPosition(150, 498);

            Label.LabelStyle diseasLabelStyleSmall = new Label.LabelStyle(bitmapFontRegular16, bitmapFontRegular16.getColor());
            Label.LabelStyle labelStyleMedium = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());

            Label upComingLabel = new Label("Upcoming", labelStyleMedium);
            upComingLabel.setPosition(576, 504);

            Label scoreLabelUp = new Label("Score", labelStyleMedium);
            scoreLabelUp.setPosition(96, 504);

            Texture boradTexture = loadTexture("t1_03_i");
            Image boardImage = new Image(boradTexture);

            // setTimer swaps the game-over image for congratulationDrawable when the player did
            // well. endtPopUpTweenHow puts gameOverDrawable back for the next round.
            gameOverDrawable = new SpriteDrawable(new Sprite(loadTexture("t1_03_f")));
            Image gameOverImage = new Image(gameOverDrawable);
            // setTimer and endtPopUpTweenHow find these actors by name through findActor, so the
            // names here must stay in step with those calls.
            gameOverImage.setName("GAME_END");

            congratulationDrawable = new SpriteDrawable(new Sprite(loadTexture("t1_03_e")));

            gameOvPopUpGroup = new Group();
            gameOvPopUpGroup.addActor(boardImage);
            gameOvPopUpGroup.addActor(gameOverImage);
            gameOverImage.setPosition(-50, 180);
            gameOvPopUpGroup.setPosition(219, 107);
            // The popup starts at scale (0, 0), which keeps it invisible until startPopUpTweenHow
            // grows it around the origin set next.
            gameOvPopUpGroup.setScale(0, 0);
            gameOvPopUpGroup.setOrigin(250, 160);

            Label replayLabel = new Label("Replay", diseasLabelStyleBig);
            replayLabel.setBounds(0, 0, 80f, 40f);
            replayLabel.setAlignment(Align.center);
            replayLabel.setColor(Color.valueOf("EC9231"));
            replayLabel.setPosition(426, 280);
            gameOvPopUpGroup.addActor(replayLabel);

            Label.LabelStyle labelStyleBold36 = new Label.LabelStyle(bitmapFontBold36, bitmapFontBold36.getColor());
            Label gamePopUpLabel = new Label("Game over", labelStyleBold36);
            gamePopUpLabel.setBounds(0, 284, 560, 0);
            gamePopUpLabel.setName("GAME_END_LEVEL");
            gameOvPopUpGroup.addActor(gamePopUpLabel);
            gamePopUpLabel.setAlignment(Align.center);

            // This local shadows the scoreLabel field inside create(). The field still refers to
            // the top-bar label, and setTimer reaches this popup label through its name.
            Label scoreLabel = new Label(ViewHelper.newBuilder("").append(score).toString(), labelStyleMedium);
            scoreLabel.setBounds(300, 179, 100, 40);
            scoreLabel.setName("GAME_END_SCORE_LEVEL");
            gameOvPopUpGroup.addActor(scoreLabel);
            scoreLabel.setAlignment(Align.center);

            // The five result stars sit 34 px apart from x = 195 and start at scale 0. The popup's
            // completion callback grows as many of them as starScore earns.
            starImage1 = new Image(starSprite);
            starImage1.setPosition(195, 219);
            starImage1.setScale(0);
            starImage2 = new Image(starSprite);
            starImage2.setPosition(229, 219);
            starImage2.setScale(0);
            starImage3 = new Image(starSprite);
            starImage3.setPosition(263, 219);
            starImage3.setScale(0);
            starImage4 = new Image(starSprite);
            starImage4.setPosition(297, 219);
            starImage4.setScale(0);
            starImage5 = new Image(starSprite);
            starImage5.setPosition(331, 219);
            starImage5.setScale(0);

            gameOvPopUpGroup.addActor(starImage1);
            gameOvPopUpGroup.addActor(starImage2);
            gameOvPopUpGroup.addActor(starImage3);
            gameOvPopUpGroup.addActor(starImage4);
            gameOvPopUpGroup.addActor(starImage5);

            // Builds the result table when the round ends, from the disease list and the logged
            // choices.
            tableContainer = new TableContainer(diseasLabelStyleSmall);

            bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_Mood"));
            // The background music loops at a low volume from the first tap until setTimer stops
            // it.
            bgMusic.setLooping(true);
            bgMusic.setVolume(0.2f);

            jumpSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_jump"));
            hurtSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_haaa"));
            starSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_success"));

            stage.addActor(scoreLabelUp);
            stage.addActor(upComingLabel);
            stage.addActor(scoreLabelGroupTop);
            stage.addActor(diseaseLabelGroupTop);

            stage.addActor(gameOvPopUpGroup);
            Texture texture = loadTexture("t1_03_b");
            texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            final Image playerActor = new Image(texture);
            // The tap target that closes the how-to-play popup and starts the first round.
            playerActor.setPosition(452, 250);

            playerActor.setOrigin(playerActor.getWidth() / 2, playerActor.getHeight() / 2);

            Image infoImage1 = new Image(loadTexture("t1_03_a"));
            final Group howToPlyGrp = new Group();
            howToPlyGrp.addActor(infoImage1);
            howToPlyGrp.addActor(playerActor);

            howToPlyGrp.setPosition(219, 107);
            howToPlyGrp.setScale(0, 0);
            howToPlyGrp.setOrigin(250, 160);

            stage.addActor(howToPlyGrp);
            // Opens right away. Its completion callback checks starScore, which is 0 here, so no
            // stars appear on this popup.
            startPopUpTweenHow(howToPlyGrp);

            playerActor.addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    // Returning true from touchDown is what makes the stage deliver the matching
                    // touchUp, where the popup is closed and the round starts.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {
                    // Closing the popup runs the reset callback in endtPopUpTweenHow, which sets
                    // state to RUNNING.
                    endtPopUpTweenHow(howToPlyGrp);
                    MediaHelper.playBackgroundMusic(bgMusic, "cbse_g09_s02_l13_Mood");
                }
            });

            replayLabel.addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {
                    // Replay uses the same close-and-reset path as the first start. The only
                    // difference is that this popup is the game-over board.
                    endtPopUpTweenHow(gameOvPopUpGroup);
                    MediaHelper.playBackgroundMusic(bgMusic, "cbse_g09_s02_l13_Mood");
                }
            });

            MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l13_t1_03");
            // The stage becomes the input processor only when the start music finishes, so the
            // popup buttons cannot be pressed while it plays.
            startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {
                    Gdx.input.setInputProcessor(stage);
                }
            });

            /*HEADER TITLE BAR*/
            Label.LabelStyle headerTitleStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
            // This texture is loaded directly and not through loadTexture, so it is not in the
            // textures list that dispose() frees.
            Texture footerTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
            Group headerBar = getHeaderBar(Color.valueOf("f57c00"), footerTexture, headerTitleStyle, "Infectious and Non-infectious disease");
            // Placed at y = 490 to fill the top 50 px of the 540 px view, the same band that
            // drawTopBar paints each frame.
            headerBar.setPosition(0, 490);
            stage.addActor(headerBar);
            startHeaderTween(headerBar);
        } else {
            // Reached only when the start music failed to load. Nothing is built, and the dialog
            // runs on the Android UI thread because libGDX calls create() on its own thread.
            UpdateActivity updateActivity = (UpdateActivity) this.activity;
            UpdateCallbackHolder callback = new UpdateCallbackHolder(updateActivity);
            this.activity.runOnUiThread(new UpdateDialogTask(callback, this.activity));
        }
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // The audio exists only when the scene was built, and bgMusic being non-null
                // stands for that. The main player is released in both cases.
                if (bgMusic!= null) {
                    bgMusic.stop();
                    jumpSound.stop();
                    hurtSound.stop();
                    starSound.stop();
                    startMusic.stop();
                }
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    private void addPlatform() {
        // Index 17 is the last platform while the list holds 18, so the new one lands 60 px after
        // it and the even spacing is kept.
        plateformArrayList.add(new Plateform(plateformSprite, plateformArrayList.get(17).x + 60));
    }

    private void removePlatform() {
        plateformArrayList.remove(0);
    }

    /**
     * Moves every platform left at 220 px/s and recycles any that has passed x = -70. For example,
     * the first platform starts at -10 and reaches -70 after 60 px, about 0.27 s. At that moment
     * the last platform is at 950, so a new one goes to 1010 and the first is dropped.
     */
    private void updatePlateform() {
        for (int i = 0; i < plateformArrayList.size(); i++) {
            // The same 220 px/s as updateInfection, so the obstacle appears to stand on the moving
            // ground.
            plateformArrayList.get(i).setX(plateformArrayList.get(i).getX() - Gdx.graphics.getDeltaTime() * 220);
            if (plateformArrayList.get(i).x  <= -70) {
                addPlatform();
                removePlatform();
            }
        }
    }

    /**
     * Tests the character's box against the obstacle's, each shrunk by fixed margins so that a
     * near miss does not count. Touching an infectious disease is a mistake: it hurts, costs 39
     * health and logs "Non-infectious" as the player's answer. Touching a non-infectious disease
     * is correct: it shows its label, plays the star effect and raises starScore.
     */
    private void checkCollision() {
        goldenRectangle.set(world.golden.bounds.x + 12, world.golden.bounds.y + 18, world.golden.bounds.width - 30, world.golden.bounds.height - 54);
        obstacleRectangle.set(obstacleSprite.getX() + 10, obstacleSprite.getY(), obstacleSprite.getWidth() - 16, obstacleSprite.getHeight());
        if (goldenRectangle.overlaps(obstacleRectangle)) {

            // Ignores the overlap while hurt or once this obstacle is handled. Without these
            // checks every frame of one overlap would count again.
            if(state!= STATE.HURT&&isInfectious==false&&isNonInfectious==false) {
                // Saved so render can return to RUNNING, JUMP or FALL once the 0.66 s hurt
                // animation ends.
                prviousState = state;
                if (diseaseLabelGroupList.get(currentIndex).diseasetype.equals("Infectious")) {
                    state = STATE.HURT;
                    MediaHelper.playSoundWithSpeech(hurtSound, "cbse_g09_s02_l13_haaa", 0);
                    Gdx.input.vibrate(300);
                    // Restarting the blast clock makes the non-looping blast play from its first
                    // frame at this obstacle.
                    blastDeltaTime = 0;
                    startLavelTween(fectiousLabelSprite);
                    isInfectious = true;
                    userChoiceArrayList.add("Non-infectious");
                    // Health falls in steps of 39 from 195, so this guard lets it reach 0 exactly
                    // and never go below.
                    if (healthBarHight >= 39)
                        healthBarHight = healthBarHight - 39;
                } else {
                    if(isNonInfectious==false) {
                        isNonInfectious = true;
                        startLavelTween(nonInfectiousLabelSprite);
                        startStarTween();
                        userChoiceArrayList.add("Non-infectious");
                        starScore++;
                    }
                }
                // Restarts the hurt animation clock. With blink at 1, the increment at the top of
                // the next render makes it 2, which is even, so the first hurt frame is drawn.
                hurtDeltaTime = 0;
                blink = 1;
            }

        }
    }

    /**
     * A sequence that tweens the sprite with type 5 to 1 over 0.4 s, holds for 2 s, then tweens
     * back to 0 over 0.4 s. The label therefore shows for about 2.8 s. It runs on tweenManager,
     * which setTimer clears at the end of a round.
     */
    private void startLavelTween(final Sprite sprite) {
        Timeline timeline = Timeline.createSequence();

        Tween tweenUp = Tween.to(sprite, 5, 0.4f);
        tweenUp.target(1);
        timeline.push(tweenUp);
        timeline.pushPause(2f);

        Tween tweenUp2 = Tween.to(sprite, 5, 0.4f);
        tweenUp2.target(0f);
        timeline.push(tweenUp2);

        timeline.start(tweenManager);
    }

    private void starApperanceEffect(int startCount) {

    }

    /**
     * ShapeRenderer needs its own begin and end, so render calls this between its two batch
     * passes. The energy bar draws the full 122 px in red and then energyBarWidth in green over
     * it, so the red part shows energy spent. The health bar is a 28 px wide green column rising
     * from y = 56 to healthBarHight.
     */
    private void createHealthBar() {
        // Blending is enabled so that any alpha in the shape colours is respected.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        //Energy background
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.rect(15, 444, 122, 20);
        shapeRenderer.setColor(Color.GREEN);
        shapeRenderer.rect(15, 444, energyBarWidth, 20);

        shapeRenderer.rect(40, 56, 28, healthBarHight);

        shapeRenderer.end();
    }

    /**
     * Advances to the next disease once the gap has passed. For example, with randomNumber = 3000
     * the next disease comes after more than 7000 ms. When currentIndex reaches 25 it calls
     * setTimer and returns before indexing the list, since 25 is past its end.
     */
    private void createInfection() {
        if (System.currentTimeMillis() - startTime > randomNumber +4000) {
            if (currentIndex < 25) {
                // Clears the handled flags, so the new obstacle can be hit, scored or logged once.
                isNonInfectious = false;
                isInfectious = false;
                isNonInfetAddedToListWhileJump = false;
                currentIndex++;
                if (currentIndex == 25) {
                    setTimer();
                    return;
                }
                startTime = System.currentTimeMillis();
                randomNumber = MathUtils.random(2000, 4000);
                // The obstacle and its name label restart off screen to the right and then scroll
                // left together.
                obstacleSprite.setPosition(1136, 60);
                isScoreIncrease = false;
                if (currentIndex < 25) {
                    ((Label) diseaseLabelGroup.findActor("DISEAS")).setText(diseaseLabelGroupList.get(currentIndex).diseaseName);
                    diseaseLabelGroup.setPosition(1070, 24);
                    ((Label) diseaseLabelGroupTop.findActor("DISEAS")).setText(diseaseLabelGroupList.get(currentIndex).diseaseName);
                }
            }
        }
    }

    /**
     * Scrolls the clouds at 70 px/s with the copy trailing 960 px behind. When the first sprite
     * reaches -960 the copy is at 0, so moving the first back to 0 leaves the picture unchanged.
     * One cycle takes 960 / 70 ≈ 13.7 s.
     */
    private void updateCloudLayer() {
        cloudSprite.setX(cloudSprite.getX() - Gdx.graphics.getDeltaTime() * 70);
        cloudSprite2.setPosition(cloudSprite.getX() + 960, 0);
        if (cloudSprite.getX() <= -960) {
            cloudSprite.setX(0);
        }
    }

    /**
     * Scrolls the houses at 90 px/s, faster than the clouds, with the same wrap (960 / 90 ≈ 10.7 s
     * per cycle). It also drives disease timing and scoring, once per playing frame.
     */
    private void updateHomeLayer() {
        homeSprite.setX(homeSprite.getX() - Gdx.graphics.getDeltaTime() * 90);
        homeSprite2.setPosition(homeSprite.getX() + 960, 0);
        if (homeSprite.getX() <= -960) {
            homeSprite.setX(0);
        }
        createInfection();
        // createInfection may have just set currentIndex to 25. This check keeps updateScore from
        // reading past the end of the 25-entry list.
        if (currentIndex < 25) {
            updateScore();
        }
    }

    /**
     * Treats an obstacle left of x = 60 as passed. An untouched infectious disease that passes
     * adds 20 points, logs "Infectious" and raises starScore. A non-infectious disease that passes
     * logs "Infectious" and is counted. Each branch has its own flag, so it fires once per
     * obstacle.
     */
    private void updateScore() {
        if (!isScoreIncrease && obstacleSprite.getX() < 60 && diseaseLabelGroupList.get(currentIndex).diseasetype.equals("Infectious")) {
            score = score + 20;
            scoreLabel.setText(ViewHelper.newBuilder("").append(score).toString());
            isScoreIncrease = true;
            userChoiceArrayList.add("Infectious");
            starScore++;
        } else if (!isNonInfetAddedToListWhileJump && obstacleSprite.getX() < 60 && diseaseLabelGroupList.get(currentIndex).diseasetype.equals("Non-infectious")) {
            userChoiceArrayList.add("Infectious");
            noOfNonInfectJumpCount++;
            isNonInfetAddedToListWhileJump = true;
        }
    }

    private void updateInfection() {
        // The obstacle and its name label move left at 220 px/s, the same speed as the platforms.
        obstacleSprite.setX(obstacleSprite.getX() - Gdx.graphics.getDeltaTime() * 220);
        diseaseLabelGroup.setPosition(diseaseLabelGroup.getX() - Gdx.graphics.getDeltaTime() * 220, diseaseLabelGroup.getY());
    }


    /**
     * Outlines the collision rectangles as checkCollision last set them: black for the character
     * and green for the obstacle.
     */
    private void drawBoundary() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.BLACK);
        shapeRenderer.rect(goldenRectangle.x, goldenRectangle.y, goldenRectangle.width, goldenRectangle.height);
        shapeRenderer.setColor(Color.GREEN);
        shapeRenderer.rect(obstacleRectangle.x, obstacleRectangle.y, obstacleRectangle.width, obstacleRectangle.height);
        shapeRenderer.end();
    }

    /**
     * Waits 1 s through libGDX's Timer, then fills in and opens the result popup. killAll runs
     * before the popup tween starts, so label and star tweens still in progress stop without
     * stopping the popup. The alphas are then zeroed to hide labels that were cut off midway.
     */
    private void setTimer() {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {

                gameOvPopUpGroup.addActor(tableContainer.getScrolContainer(diseaseLabelGroupList, userChoiceArrayList));
                ((Label) gameOvPopUpGroup.findActor("GAME_END_SCORE_LEVEL")).setText(ViewHelper.newBuilder("").append(score).toString());
                // Two or more correct outcomes earn the congratulation image and title in place of
                // "Game over".
                if (starScore >= 2) {
                    ((Image) gameOvPopUpGroup.findActor("GAME_END")).setDrawable(congratulationDrawable);
                    ((Label) gameOvPopUpGroup.findActor("GAME_END_LEVEL")).setText("Congratulations");
                }
                state = STATE.GAMEOVER;
                tweenManager.killAll();

                fectiousLabelSprite.setAlpha(0);
                nonInfectiousLabelSprite.setAlpha(0);
                startPopUpTweenHow(gameOvPopUpGroup);
                bgMusic.stop();
            }
        }, 1);
    }

    @Override
    public void render() {
        // Counts frames for the hurt flashing, and checkCollision resets it to 1 on a hit.
        blink++;
        // Shared clock for the looping idle and run animations. It wraps to 0 after 2 s, which
        // keeps the value small.
        this.deltaTime = deltaTime + Gdx.graphics.getDeltaTime();
        if (deltaTime > 2) {
            deltaTime = 0;
        }
        // The jump, fall, hurt and blast animations do not loop, so each gets its own clock that
        // can be reset to 0 to start from the first frame.
        jumpDetaTime = jumpDetaTime + Gdx.graphics.getDeltaTime();
        jumpDetaTime2 = jumpDetaTime2 + Gdx.graphics.getDeltaTime();
        hurtDeltaTime = hurtDeltaTime + Gdx.graphics.getDeltaTime();
        blastDeltaTime = blastDeltaTime + Gdx.graphics.getDeltaTime();
        blastDeltaTime1 = blastDeltaTime1 + Gdx.graphics.getDeltaTime();

        // Only RUNNING, JUMP, FALL and HURT move the world. In IDLE and GAMEOVER the scene freezes
        // behind the popup.
        if (state != STATE.IDLE&&state != STATE.GAMEOVER) {
            world.update(Gdx.graphics.getDeltaTime());
            updatePlateform();

            updateHomeLayer();
            updateCloudLayer();
            updateInfection();
        }
        // Tweens update in every state, so the popups can still open and close in IDLE and
        // GAMEOVER.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        // This sprite exists only when create() built the scene. Without it, nothing is drawn and
        // only the clear and the tween update run.
        if (fectiousLabelSprite != null) {
            batch.begin();
            cloudSprite.draw(batch);
            cloudSprite2.draw(batch);
            homeSprite.draw(batch);
            homeSprite2.draw(batch);

            if (state == STATE.IDLE || state == STATE.GAMEOVER) {
                batch.draw(idleAnimation.getKeyFrame(deltaTime, true), world.golden.position.x, world.golden.position.y);
            }
            if (state == STATE.RUNNING) {
                batch.draw(runAnimation.getKeyFrame(deltaTime, true), world.golden.position.x, world.golden.position.y);
            }
            if (state == STATE.HURT) {
                // Blink the hurt animation on every other frame
                if (blink%2 == 0)
                    batch.draw(hurtAnimation.getKeyFrame(hurtDeltaTime, false), world.golden.position.x, world.golden.position.y);
                // After 0.66 s the hurt animation has finished and the saved state returns. The
                // blast below is drawn each frame until then.
                if (hurtAnimation.isAnimationFinished(hurtDeltaTime)){
                    state = prviousState;
                }
                batch.draw(blastAnimation.getKeyFrame(blastDeltaTime, false), obstacleSprite.getX() , 100);
                batch.draw(blastAnimation2.getKeyFrame(blastDeltaTime, false), obstacleSprite.getX() - 10, 50);

            }
            if (isInfectious) {
                // render adds 220 px/s back to x while updateInfection takes the same amount away.
                // During play, a touched obstacle and its label therefore stop moving sideways and
                // fall at 400 px/s, and the verdict label follows the obstacle's x.
                obstacleSprite.setPosition(obstacleSprite.getX() + (Gdx.graphics.getDeltaTime() * 220), obstacleSprite.getY() - (Gdx.graphics.getDeltaTime() * 400));

                diseaseLabelGroup.setPosition(diseaseLabelGroup.getX() + (Gdx.graphics.getDeltaTime() * 220), diseaseLabelGroup.getY() - (Gdx.graphics.getDeltaTime() * 400));
                fectiousLabelSprite.setPosition(obstacleSprite.getX() + 66, 100);
                fectiousLabelSprite.draw(batch);
            }
            if (isNonInfectious) {
                obstacleSprite.setPosition(obstacleSprite.getX() + (Gdx.graphics.getDeltaTime() * 220), obstacleSprite.getY() - (Gdx.graphics.getDeltaTime() * 400));

                diseaseLabelGroup.setPosition(diseaseLabelGroup.getX() + (Gdx.graphics.getDeltaTime() * 220), diseaseLabelGroup.getY() - (Gdx.graphics.getDeltaTime() * 400));
                nonInfectiousLabelSprite.setPosition(obstacleSprite.getX() + 60, 100);
                nonInfectiousLabelSprite.draw(batch);
            }

            if (state == STATE.JUMP) {
                batch.draw(jumpAnimation1.getKeyFrame(jumpDetaTime, false), world.golden.position.x, world.golden.position.y);
                // jumpDetaTime2 is held at 0 while in JUMP, so when state changes to FALL the fall
                // frames start from their first frame.
                jumpDetaTime2 = 0;
            } else if (state == STATE.FALL) {
                batch.draw(jumpAnimation2.getKeyFrame(jumpDetaTime2, false), world.golden.position.x, world.golden.position.y);
            }
            // The stars are drawn every frame but are invisible until startStarTween raises them.
            star1Sprite.draw(batch);
            star2Sprite.draw(batch);
            star3Sprite.draw(batch);
            star4Sprite.draw(batch);
            star5Sprite.draw(batch);
            obstacleSprite.draw(batch);
            for (int i = 0; i < plateformArrayList.size(); i++) {
                batch.draw(plateformArrayList.get(i).sprite, plateformArrayList.get(i).x, 0);
            }
            // The batch must end before ShapeRenderer begins. The bars are drawn between the two
            // batch passes, so the label group and icons sit on top of them.
            batch.end();
            // Draw score and label
            drawTopBar();
            createHealthBar();

            batch.begin();

            diseaseLabelGroup.draw(batch, 1);
            healthSprite.draw(batch);
            energySprite.draw(batch);

            // Runs after this frame's drawing, so it tests the positions just drawn. It draws
            // nothing itself.
            checkCollision();
            batch.end();

            // The stage draws last, so the header, score bar and popups cover the game. Acting
            // after drawing shows each action's change on the next frame.
            stage.draw();
            stage.act(Gdx.graphics.getDeltaTime());
            // A tap jumps only in RUNNING, FALL or HURT. It restarts both jump clocks, plays the
            // sound and counts the jump. Energy shrinks only for jumps 1 to 18, and the 19th ends
            // the round below.
            if (Gdx.input.justTouched()&&state != STATE.JUMP&&state != STATE.IDLE&&state != STATE.GAMEOVER) {
                World.gravity.y = 1000;
                world.state = 1;
                jumpDetaTime = 0;
                jumpDetaTime2 = 0;
                state = STATE.JUMP;

                MediaHelper.playSoundWithSpeech(jumpSound, "cbse_g09_s02_l13_jump", 0);
                Golden.state = 1;
                jumpCount++;
                if (jumpCount < 19) {
                    energyBarWidth = energyBarWidth - 6.7777f;
                }
            }

            // isGameOverBoxShown lets this path schedule setTimer only once per round.
            // endtPopUpTweenHow clears it.
            if (jumpCount == 19 || healthBarHight <= 1) {
                if(!isGameOverBoxShown) {
                    setTimer();
                    isGameOverBoxShown = true;
                }
            }
        }


        if(MediaHelper.loadingFlag){
            // The flag is cleared first, so each request gives one capture. The capture is posted
            // to run on the render thread after this frame.
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap =  ScreenshotHelper.captureScreen();
                }
            });
        }

    }

    /**
     * Makes four white fonts with linear filtering: bold 18 and 36 from one generator, then
     * regular 18 and 16 from a second. fontParameter is reused, so only its size changes between
     * calls. The first generator is disposed once both bold fonts exist.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;
        FreeTypeFontGenerator fontGenerator;
        fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        fontParameter.size = 18;
        bitmapFontBold18 = fontGenerator.generateFont(fontParameter);
        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontBold18);
        bitmapFontBold18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontParameter.size = 36;
        bitmapFontBold36 = fontGenerator.generateFont(fontParameter);
        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontBold36);
        bitmapFontBold36.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontGenerator.dispose();

        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        fontParameter.size = 18;
        bitmapFontRegular18 = fontGenerator.generateFont(fontParameter);
        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontRegular18);
        SpriteHelper.setFontFilter(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontParameter.size = 16;
        bitmapFontRegular16 = fontGenerator.generateFont(fontParameter);
        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontRegular16);
        EditTextUtil.applyFontFilter(bitmapFontRegular16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontGenerator);

    }

    private Texture loadTexture(String file) {
        // Smooths scaling with linear filtering and records the texture for disposal in dispose().
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Makes a width × height texture filled with the colour's RGB, using depth as its alpha.
     */
    public static Texture createPixmap(int width, int height, Color color, float depth) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, depth);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Builds a 960 × 50 group that holds a solid colour strip raised 2 px, the centred title, and
     * a 16 px image hanging 14 px below its bottom edge.
     */
    private Group getHeaderBar(Color color, Texture texture, Label.LabelStyle labelStyle, String text) {
        Group header = androidx.appcompat.widget.UiHelper.newGroup(960, 50);
        Actor barColor = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
        header.addActor(barColor);
        barColor.setPosition(0, 2);
        Label headerTitle = new Label(text, labelStyle);
        headerTitle.setBounds(0, 0, 960, 50);
        Actor bottomImage = DrawHelper.createImageWithLabel(headerTitle, Align.center, header, headerTitle, texture);
        bottomImage.setSize(960, 16);
        bottomImage.setPosition(0, -14);
        header.addActor(bottomImage);
        return header;
    }

    /**
     * Paints a filled bar across the top 50 px (y 490 to 540) and two 1 px lines under it at y 489
     * and 488. The stage header is drawn over the same band later in the frame.
     */
    private void drawTopBar() {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.setProjectionMatrix(orthoCamera.combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0.9254902f, 0.57254905f, 0.19215687f, 1f);

            shapeRenderer.rect(0, 490, 960, 50);
            //border1
            shapeRenderer.setColor(0.7254902f, 0.38431373f, 0.21568628f, 1f);
            shapeRenderer.rect(0, 489, 960, 1);
            //border2
            shapeRenderer.setColor(0.8509804f, 0.5372549f, 0.2901961f, 1f);
            shapeRenderer.rect(0, 488, 960, 1);

            shapeRenderer.end();

    }

    /**
     * After a 4 s delay, runs the header tween that CommonHelper pushes onto a parallel timeline,
     * driven by tweenManager.
     */
    private void startHeaderTween(Group header) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(header,1,0.5f,0,600,timeline);

        timeline.start(tweenManager);

    }

    /**
     * Waits 0.3 s, then tweens the group with type 3 from the (0, 0) set at creation to (1, 1)
     * over 0.6 s, easing out. The callback uses the engine's default trigger, so it fires once the
     * timeline completes. It runs for the how-to-play popup as well as the result popup.
     */
    private void startPopUpTweenHow(Group group) {
        Timeline timeline = Timeline.createSequence();

        timeline.pushPause(0.3f);
        Tween twnSet1 = Tween.to(group, 3, 0.6f);
        twnSet1.ease(Quad.OUT);
        twnSet1.target(1,1);
        timeline.push(twnSet1);

        // Once the popup is open, reveal one star per five points of starScore
        timeline.setCallback(new TweenCallback()
        {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Stars are revealed by band, one after another 0.3 s apart after a 0.2 s pause.
                // For example, starScore 3 shows one star, 12 shows three, 20 or more shows all
                // five, and 0 shows none.
                if (starScore >= 1 && starScore < 5) {
                    Timeline tlStars = Timeline.createSequence();

                    tlStars.pushPause(0.2f);
                    Tween twnSet = Tween.to(starImage1, 3, 0.3f);
                    twnSet.ease(Quad.OUT);
                    twnSet.target(1, 1);
                    tlStars.push(twnSet);
                    tlStars.start(tweenManager);

                } else
                if (starScore >= 5 && starScore <10) {
                    Timeline tlStars = Timeline.createSequence();

                    tlStars.pushPause(0.2f);
                    Tween twnSet = Tween.to(starImage1, 3, 0.3f);
                    twnSet.ease(Quad.OUT);
                    twnSet.target(1,1);
                    tlStars.push(twnSet);
                    Tween twnSet2 = Tween.to(starImage2, 3, 0.3f);
                    twnSet2.ease(Quad.OUT);
                    twnSet2.target(1,1);
                    tlStars.push(twnSet2);

                    tlStars.start(tweenManager);
                } else
                if (starScore >=10 && starScore <15) {
                    Timeline tlStars = Timeline.createSequence();

                    tlStars.pushPause(0.2f);
                    Tween twnSet = Tween.to(starImage1, 3, 0.3f);
                    twnSet.ease(Quad.OUT);
                    twnSet.target(1,1);
                    tlStars.push(twnSet);
                    Tween twnSet2 = Tween.to(starImage2, 3, 0.3f);
                    twnSet2.ease(Quad.OUT);
                    twnSet2.target(1,1);
                    tlStars.push(twnSet2);
                    Tween twnSet3 = Tween.to(starImage3, 3, 0.3f);
                    twnSet3.ease(Quad.OUT);
                    twnSet3.target(1,1);
                    tlStars.push(twnSet3);

                    tlStars.start(tweenManager);
                } else
                if (starScore >=15 && starScore <20) {
                    Timeline tlStars = Timeline.createSequence();

                    tlStars.pushPause(0.2f);
                    Tween twnSet = Tween.to(starImage1, 3, 0.3f);
                    twnSet.ease(Quad.OUT);
                    twnSet.target(1,1);
                    tlStars.push(twnSet);
                    Tween twnSet2 = Tween.to(starImage2, 3, 0.3f);
                    twnSet2.ease(Quad.OUT);
                    twnSet2.target(1,1);
                    tlStars.push(twnSet2);
                    Tween twnSet3 = Tween.to(starImage3, 3, 0.3f);
                    twnSet3.ease(Quad.OUT);
                    twnSet3.target(1,1);
                    tlStars.push(twnSet3);
                    Tween twnSet4 = Tween.to(starImage4, 3, 0.3f);
                    twnSet4.ease(Quad.OUT);
                    twnSet4.target(1,1);
                    tlStars.push(twnSet4);
                    tlStars.start(tweenManager);
                } else if (starScore >= 20) {
                    Timeline tlStars = Timeline.createSequence();

                    tlStars.pushPause(0.2f);
                    Tween twnSet = Tween.to(starImage1, 3, 0.3f);
                    twnSet.ease(Quad.OUT);
                    twnSet.target(1,1);
                    tlStars.push(twnSet);
                    Tween twnSet2 = Tween.to(starImage2, 3, 0.3f);
                    twnSet2.ease(Quad.OUT);
                    twnSet2.target(1,1);
                    tlStars.push(twnSet2);
                    Tween twnSet3 = Tween.to(starImage3, 3, 0.3f);
                    twnSet3.ease(Quad.OUT);
                    twnSet3.target(1,1);
                    tlStars.push(twnSet3);
                    Tween twnSet4 = Tween.to(starImage4, 3, 0.3f);
                    twnSet4.ease(Quad.OUT);
                    twnSet4.target(1,1);
                    tlStars.push(twnSet4);
                    Tween twnSet5 = Tween.to(starImage5, 3, 0.3f);
                    twnSet5.ease(Quad.OUT);
                    twnSet5.target(1,1);
                    tlStars.push(twnSet5);

                    tlStars.start(tweenManager);
                }
            }
        });
        timeline.start(tweenManager);
    }

    /**
     * Shrinks the group back to (0, 0) over 0.6 s, easing in. Only after it completes does the
     * callback reset every round value and set state to RUNNING. Both the how-to-play popup and
     * the replay button use this method.
     */
    private void endtPopUpTweenHow(final Group group) {
        TweenCallback onCompleteCallback = new TweenCallback()
        {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                state = STATE.RUNNING;
                // Back-dating startTime by 8000 ms meets createInfection's 6000 to 8000 ms
                // threshold at once, or on the next frame if randomNumber is 4000.
                startTime = System.currentTimeMillis()-8000;
                randomNumber = MathUtils.random(2000, 4000);

                // Reset the game for a new round
                currentIndex=-1;
                score=0;
                starScore=0;
                scoreLabel.setText(ViewHelper.newBuilder("").append(score).toString());
                jumpCount = 0;
                healthBarHight = 195;
                energyBarWidth = 122;
                isNonInfectious = false;
                isInfectious = false;
                isScoreIncrease = false;
                isGameOverBoxShown = false;
                // The list is shuffled before createInfection picks the first disease, so each
                // round shows the diseases in a fresh order.
                Collections.shuffle(diseaseLabelGroupList);
                createInfection();
                // Puts the character back at x = 106, y = 47 for the new round.
                world.golden.position.x = 318-212;
                world.golden.position.y = 67-20;
                userChoiceArrayList.clear();
                noOfNonInfectJumpCount = 0;
                isNonInfetAddedToListWhileJump = false;
                ((Image) gameOvPopUpGroup.findActor("GAME_END")).setDrawable(gameOverDrawable);
                ((Label) gameOvPopUpGroup.findActor("GAME_END_LEVEL")).setText("Game over");
                starImage1.setScale(0);
                starImage2.setScale(0);
                starImage3.setScale(0);
                starImage4.setScale(0);
                starImage5.setScale(0);
            }
        };

        Timeline timeline = Timeline.createParallel();

        Tween twnSet1 = Tween.to(group, 3, 0.6f);
        twnSet1.ease(Quad.IN);
        twnSet1.target(0,0);
        timeline.push(twnSet1);

        timeline.setCallback(onCompleteCallback);

        timeline.start(tweenManager);
    }


    /**
     * Plays the success sound and runs a two-step sequence on the five star sprites. In the first
     * parallel block every star tweens with type 5 to 1 over 0.4 s and is sent to its own spot.
     * Star 5 is moved directly with a 1 s type 1 tween to (230, 380).
     */
    private void startStarTween() {
        //Star3
        MediaHelper.playSoundWithSpeech(starSound, "cbse_g09_s02_l13_success", 0);
        Timeline timeline = Timeline.createSequence();
        timeline.beginParallel();

        Tween twnSet3 = Tween.to(star3Sprite, 5, 0.4f);
        twnSet3.target(1);
        timeline.push(twnSet3);
        ViewHelper.tweenSprite(star3Sprite,1, 1f, 60, 380, timeline);


        Tween twnSet2 = Tween.to(star2Sprite, 5, 0.4f);
        twnSet2.target(1);
        timeline.push(twnSet2);
        ViewHelper.tweenSprite(star2Sprite,1, 1f, 100, 390, timeline);


        Tween twnSet1 = Tween.to(star1Sprite, 5, 0.4f);
        twnSet1.target(1);
        timeline.push(twnSet1);
        ViewHelper.tweenSprite(star1Sprite,1, 1f, 150, 400, timeline);

        Tween twnSet4 = Tween.to(star4Sprite, 5, 0.4f);
        twnSet4.target(1);
        timeline.push(twnSet4);
        ViewHelper.tweenSprite(star4Sprite,1, 1f, 200, 390, timeline);

        Tween twnSet5 = Tween.to(star5Sprite, 5, 0.4f);
        twnSet5.target(1);
        timeline.push(twnSet5);
        Tween twnSet5pos = Tween.to(star5Sprite, 1, 1f);
        twnSet5pos.target(230, 380);

        timeline.push(twnSet5pos);
        timeline.end();


        // This second parallel block starts only after the first one ends. Its tweens take no
        // time, and the (200, 100) passed is where create() placed every star, so the stars end
        // back at their starting state for the next collection.
        timeline.beginParallel();


        Tween twnSet11 = Tween.to(star1Sprite, 5, 0);
        twnSet11.target(0);
        timeline.push(twnSet11);
        ViewHelper.tweenSprite(star1Sprite,1,  0f,200,100, timeline);



        Tween twnSet22 = Tween.to(star2Sprite, 5, 0);
        twnSet22.target(0);
        timeline.push(twnSet22);
        ViewHelper.tweenSprite(star2Sprite,1, 0f, 200, 100, timeline);

        Tween twnSet33 = Tween.to(star3Sprite, 5, 0);
        twnSet33.target(0);
        timeline.push(twnSet33);
        ViewHelper.tweenSprite(star3Sprite,1, 0f, 200, 100, timeline);

        Tween twnSet44 = Tween.to(star4Sprite, 5, 0);
        twnSet44.target(0);
        timeline.push(twnSet44);
        ViewHelper.tweenSprite(star4Sprite,1, 0f, 200, 100, timeline);

        Tween twnSet55 = Tween.to(star5Sprite, 5, 0);
        twnSet55.target(0);
        timeline.push(twnSet55);

        ViewHelper.tweenSprite(star5Sprite, 1, 0f, 200, 100, timeline);

        timeline.start(tweenManager);
    }

    @Override
    public void dispose() {
        // The stage, batch and shape renderer are made before the branch in create(), so they are
        // disposed in every case.
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        // The fonts, music, sounds and atlas exist only when the scene was built, as in the destroy
        // listener.
        if (bgMusic != null) {
            bitmapFontBold18.dispose();
            bitmapFontBold36.dispose();
            bitmapFontRegular18.dispose();
            bitmapFontRegular16.dispose();
            bgMusic.dispose();
            startMusic.dispose();
            jumpSound.dispose();
            hurtSound.dispose();
            starSound.dispose();
            textureAtlas.dispose();
        }
        // Frees every texture made through loadTexture. Clearing the array afterwards keeps a
        // second call from disposing them again.
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }

    /**
     * IDLE is the state before the first start and GAMEOVER the state after a round. render moves
     * the world only in RUNNING, JUMP, FALL and HURT.
     */
    public enum STATE {IDLE, RUNNING, JUMP, FALL, HURT, GAMEOVER}

}
