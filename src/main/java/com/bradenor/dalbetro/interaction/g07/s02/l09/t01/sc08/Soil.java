/*
 * Runs a 960 × 540 libGDX scene in which a digging character walks the surface, breaks through a
 * grass block, then digs sideways and downward through five rows of soil blocks, and shows a text
 * card about each row once it is cleared. The left, down and right buttons call checkCollision,
 * which either sets a walk target at once or schedules a one-second Timer task. That task removes
 * a block, may fly a coin to the coin bar, and advances the shared layerNo and
 * currentLayerActiveBlockCount counters. Each arrow press locks all three buttons; doAction, or
 * the layer card's tween callback, later unlocks only the moves that the player's column and layer
 * allow. Each frame, render moves the player toward targetX or targetY according to player.state,
 * then draws the sprites, the title strip, the labels and the Stage. create must run first to
 * build all of this, and dispose frees the fonts, the audio and every texture made through
 * loadTexture.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08;

import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;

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
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

import com.bradenor.dalbetro.interaction.g07.s02.l09.t01.sc08.Player.STATE;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * All game state lives in these fields; input listeners, tween callbacks and libGDX Timer tasks
 * (which the library runs on the render thread) all read and change them between frames.
 */
public class Soil extends ApplicationAdapter {

    private OrthographicCamera orthoCamera;
    private BitmapFont bitmapFontRegular18;
    private BitmapFont bitmapFontRegular24;
    private BitmapFont bitmapFontBold16;
    private BitmapFont bitmapFontItalic24;
    private Color bgColor;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    /**
     * Holds the arrow and info buttons, both dimming overlays and both pop-up boxes; it becomes
     * the input processor only when the intro music finishes.
     */
    public Stage stage;
    private TweenManager tweenManager;

    private Sprite skySprite;
    private Sprite treeSprite;
    private Sprite coinSprite;
    private Sprite coinBarFillSprite;
    private Sprite coinBarSprite;
    /**
     * Being a float, it makes totalCoinCount / LayerBlock.starCount fractional: 2 coins with a
     * star count of 5 gives 0.4, not 0.
     */
    private float totalCoinCount;

    /**
     * Twelve surface blocks, one per 80-unit column at y 360, filled in create; a down press on
     * the surface tests the player's bounds against each of them.
     */
    private Array<GrassBlock> grassSpriteArray = new Array<GrassBlock>();

    /**
     * Rows 0 to 4 are the soil layers from top (y 280) to bottom (y 0), 70 units apart, and
     * columns 0 to 11 sit at x = 80 × column. Only columns 3 to 8 are built with the true flag,
     * and every lookup finds the player's column as (int)(x / 80).
     */
    private LayerBlock soilBlokSprArray[][] = new LayerBlock[5][12];
    private Group layerBox;
    /**
     * Dimming layer shown behind layerBox and wellDoneBox; it is added to the stage above the
     * arrow buttons, so while it is visible, touches land on it rather than on them.
     */
    private Image transparentImageBox;
    private Group wellDoneBox;

    /**
     * One info button per layer, made visible once that layer is cleared and its card is closed;
     * button i reopens the card for map entry i.
     */
    private Array<Button> layerInfoBtnArray = new Array<Button>();

    /**
     * Counts the completed plays of the left dig animation; on the surface the animation stops
     * after two plays.
     */
    private int animCount = 0;
    /**
     * Animation clock for every state's frames, advanced in render and reset to 0 when a dig
     * starts or a left dig loop completes.
     */
    private float stateTime;
    private Player player;
    private float playerSpeed = 7;
    private Animation<TextureRegion> playerAnimationLeft;
    private Animation<TextureRegion> playerAnimationRight;
    private Animation<TextureRegion> soilAnimation;
    private Animation<TextureRegion> blastAnimation;
    /**
     * Gates drawing of the LEFT dig frames; checkCollision sets it, and render clears it when the
     * surface dig animation ends.
     */
    private boolean animate = false;
    private Sprite playerLeftWalkSprite;
    private Sprite playerRightWalkSprite;
    private Button leftBtn, rightBtn, downBtn;
    /**
     * Destination x of the current walk, set 80 units (one column) from wherever the player stood
     * when the walk was set.
     */
    private float targetX;
    /**
     * Destination y of a downward move, 70 units (one soil row) below the player's position when
     * the dig task runs.
     */
    private float targetY;

    /**
     * -1 while on the surface, 0 once the grass is broken, then n while the player is inside soil
     * row n - 1. Sideways digs read row layerNo - 1, and a down dig reads row layerNo.
     */
    private int layerNo = -1;
    /**
     * Progress per second for the current move, 1 / duration; a 0.9 s move gives about 1.11.
     */
    private float rate = 0f;
    // Interpolation progress (0..1) of the current player move
    private float moveProgress = 0f;
    private Image transparentImage;
    /**
     * Blocks already removed from the current row. The down dig that enters a row sets it to 1,
     * and each sideways dig adds one; reaching 6 opens the layer card and the down button. It
     * starts at 6 so that down is available on the surface.
     */
    private int currentLayerActiveBlockCount = 6;
    /**
     * Heading to description for each layer, read by insertion index 0..4, so the insert order in
     * create must follow the row order that layerNo - 1 indexes.
     */
    private ArrayMap<String, String> layerInfoArrayMap = new ArrayMap<String, String>();
    private Music introMusic;
    private Sound starSound;
    /**
     * Every texture made by loadTexture, freed together in dispose.
     */
    private final Array<Texture> textures = new Array<Texture>();

    /**
     * Makes an info button reopen the layer card for entry layerId. touchDown must return true, or
     * scene2d would not deliver the matching touchUp.
     */
    private void addInfoListner(final Button infoButton, final int layerId) {
        infoButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Sets the box origin, which its scale and rotation use, to its left edge at half
                // the button's y; the top info button at y 302 gives an origin of (0, 151).
                layerBox.setOrigin(0, infoButton.getY() - (infoButton.getY() / 2));
                ((Label) layerBox.findActor("HEADER")).setText(layerInfoArrayMap.getKeyAt(layerId));
                ((Label) layerBox.findActor("INFO")).setText(layerInfoArrayMap.getValueAt(layerId));
                // Dims the scene and puts the dim layer between the arrow buttons and any touch
                // while the card is open.
                transparentImageBox.setVisible(true);

                // After 0.1 s, tweens layerBox with accessor type 3 to (1, 1) over 0.4 s; the
                // close button puts the box back with setScale(0).
                Timeline timeline = Timeline.createParallel();
                timeline.delay(0.1f);
                Tween tween = Tween.to(layerBox, 3, 0.4f);
                tween.target(1, 1);
                timeline.push(tween);
                timeline.start(tweenManager);
            }
        });
    }

    /**
     * Connects an arrow button to checkCollision, with id -1 for left, 0 for down and 1 for right;
     * any other id only locks the buttons.
     */
    private void addListner(final Button button, final int id) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
                return true;
            }

            @Override
            public void touchUp(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
                if (id == -1 || id == 0)
                    checkCollision(id);
                else if (id == 1) {
                    checkCollision(id);
                    // Right also restarts the animation clock, which checkCollision leaves alone
                    // when it returns early for a plain walk.
                    stateTime = 0;
                }
                // Every press locks all three buttons, so a second press cannot start a move while
                // one is pending; doAction or the layer card's callback decides which ones to
                // unlock.
                leftBtn.setDisabled(true);
                leftBtn.setTouchable(Touchable.disabled);
                rightBtn.setDisabled(true);
                rightBtn.setTouchable(Touchable.disabled);
                downBtn.setDisabled(true);
                downBtn.setTouchable(Touchable.disabled);
            }
        });
    }

    /**
     * Turns a button direction into either an immediate walk or a dig that finishes one second
     * later in a Timer task. A sideways move inside a row checks the neighbouring block in row
     * layerNo - 1: an inactive block means walk, while an active one means play the dig animation,
     * then remove the block, maybe award a coin, and walk into its space. Any other direction
     * returns without changes.
     */
    private void checkCollision(final int direction) {

        // Each new move restarts interpolation; moveObjectX and moveObjectY advance only while
        // this is below 1.
        moveProgress = 0;

        if (direction == -1) {
            // On the surface no block is tested, and the player just walks one column left.
            if (layerNo == -1) {
                player.state = STATE.LEFT_WALK;
                targetX = player.getX() - 80;
                // The early return leaves stateTime and animate unchanged; doAction unlocks the
                // buttons 0.51 s later.
                doAction();
                return;
            } else {
                // At layerNo 2 and x 409 (column 5) this reads soilBlokSprArray[1][4]. Left is
                // unlocked only above column 3, so the column index used here stays at 3 or more.
                final LayerBlock sprite = soilBlokSprArray[layerNo - 1][((int) (player.getX() / 80)) - 1];

                if (!sprite.isActive()) {
                    player.state = STATE.LEFT_WALK;
                    targetX = player.getX() - 80;
                    doAction();
                    return;
                } else {
                    // The block is removed only after a 1 s delay, while the LEFT dig animation
                    // set below plays.
                    Timer.schedule(new Task() {
                        @Override
                        public void run() {
                            if (sprite.isHaveStar()) {
                                coinSprite.setPosition(sprite.getX(), sprite.getY() + 20);
                                startAnimation();
                            }
                            sprite.setAlpha(0);
                            sprite.setActive(false);
                            player.state = STATE.LEFT_WALK;
                            targetX = player.getX() - 80;

                            // One more block of this row is gone. At 6 the row is finished, so the
                            // layer card opens, and its callback, not doAction, unlocks the
                            // buttons.
                            currentLayerActiveBlockCount += 1;

                            if (currentLayerActiveBlockCount == 6) {
                                startPopUpTween(layerBox);
                            } else
                                doAction();
                        }
                    }, 1);

                    // Shows the dig animation during the delay; the task then switches to
                    // LEFT_WALK so that updatePlayer moves the player.
                    player.state = STATE.LEFT;
                }
            }
        } else if (direction == 1) {
            if (layerNo == -1) {
                player.state = STATE.RIGHT_WALK;
                targetX = player.getX() + 80;
                doAction();
                return;
            } else {
                // Mirror of the left case, reading one column to the right. Right is unlocked only
                // below column 8, so this index stays at 8 or less.
                final LayerBlock sprite = soilBlokSprArray[layerNo - 1][((int) (player.getX() / 80)) + 1];

                if (!sprite.isActive()) {
                    player.state = STATE.RIGHT_WALK;
                    targetX = player.getX() + 80;
                    doAction();
                    return;
                } else {

                    Timer.schedule(new Task() {
                        @Override
                        public void run() {
                            if (sprite.isHaveStar()) {
                                coinSprite.setPosition(sprite.getX(), sprite.getY() + 20);
                                startAnimation();
                            }
                            sprite.setAlpha(0);
                            sprite.setActive(false);

                            player.state = STATE.RIGHT_WALK;
                            targetX = player.getX() + 80;

                            currentLayerActiveBlockCount += 1;

                            if (currentLayerActiveBlockCount == 6) {
                                startPopUpTween(layerBox);
                            } else
                                doAction();
                        }
                    }, 1);

                    // RIGHT draws the mirrored dig frames until the task starts the walk.
                    player.state = STATE.RIGHT;
                }
            }

        } else if (direction == 0) {
            // On the surface, a task is scheduled for each grass block the player's bounds
            // overlap. Each task hides its block, raises layerNo (the first from -1 to 0) and
            // lowers the player by 8 units.
            if (layerNo == -1) {
                for (final GrassBlock block : grassSpriteArray) {
                    if (player.getBoundingRectangle().overlaps(block.getBoundingRectangle())) {
                        Timer.schedule(new Task() {
                            @Override
                            public void run() {
                                block.setAlpha(0);
                                layerNo += 1;

                                player.setPosition(player.getX(), player.getY() - 8);
                                // Left and right stay locked here, and doAction keeps them locked
                                // while layerNo is 0, because a sideways dig would read row
                                // layerNo - 1, that is -1.
                                leftBtn.setDisabled(true);
                                leftBtn.setTouchable(Touchable.disabled);
                                rightBtn.setDisabled(true);
                                rightBtn.setTouchable(Touchable.disabled);
                                doAction();
                            }
                        }, 1.f);
                    }
                }
            } else {
                // Inside the soil, the down dig targets row layerNo, the row below the current
                // one. Just after the grass break (layerNo 0) at x 409, it reads
                // soilBlokSprArray[0][5]. Down is unlocked only while layerNo is below 5, so the
                // row exists.
                final LayerBlock sprite = soilBlokSprArray[layerNo][(int) (player.getX() / 80)];
                if (player.getBoundingRectangle().overlaps(sprite.getBoundingRectangle())) {
                    Timer.schedule(new Task() {
                        @Override
                        public void run() {
                            if (sprite.isHaveStar()) {
                                coinSprite.setPosition(sprite.getX(), sprite.getY() + 20);
                                startAnimation();
                            }

                            sprite.setActive(false);
                            sprite.setAlpha(0);
                            // Entering a new row counts the block just dug as that row's first
                            // removed block.
                            currentLayerActiveBlockCount = 1;
                            layerNo += 1;

                            player.state = STATE.DOWN;
                            // Descends one 70-unit row; the y of 357 left after the grass break
                            // becomes 287.
                            targetY = player.getY() - 70;
                            doAction();
                        }
                    }, 1);
                }
            }
            // Every down press shows the left-facing dig animation during the 1 s wait, whether or
            // not any block overlapped.
            player.state = STATE.LEFT;
        } else {
            return;
        }

        // Reached only for a dig or a down press: restarts the dig animation clock and its play
        // count.
        stateTime = 0;
        animate = true;
        animCount = 0;
    }


    /**
     * Unlocks buttons 0.51 s after a move starts, reading the column from the player's position at
     * that moment. Left needs column > 3 and right needs column < 8; x 329 is column 4, which
     * unlocks both. Neither is unlocked while layerNo is 0. Down needs layerNo below 5 and a
     * finished row (count of 6 or more).
     */
    private void doAction() {
        Timer.schedule(new Task() {
            @Override
            public void run() {
                if (layerNo != 0) {
                    if ((int) (player.getX() / 80) > 3) {
                        leftBtn.setDisabled(false);
                        leftBtn.setTouchable(Touchable.enabled);
                    }

                    if ((int) (player.getX() / 80) < 8) {
                        rightBtn.setDisabled(false);
                        rightBtn.setTouchable(Touchable.enabled);
                    }
                }

                if (layerNo < 5 && currentLayerActiveBlockCount >= 6) {
                    downBtn.setDisabled(false);
                    downBtn.setTouchable(Touchable.enabled);
                }
            }
        }, 0.51f);
    }

    /**
     * Draws the orange title strip over the top 48 units (y 492 to 540), plus two faint shadow
     * lines under it. Blending is enabled so that the 0.3 and 0.1 alpha lines mix with the scene
     * below.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("cc8300"));
        shapeRenderer.rect(0, 492, 960, 48);

        shapeRenderer.setColor(0, 0, 0, 0.3f);
        shapeRenderer.rect(0, 491, 960, 1);
        shapeRenderer.setColor(0, 0, 0, 0.1f);
        shapeRenderer.rect(0, 490, 960, 1);
        shapeRenderer.end();
    }

    /**
     * Copies the three sprites before turning them a quarter turn counterclockwise. rotate90
     * changes a sprite in place, and the same originals back the left button's style.
     */
    private Button.ButtonStyle getDownButtonStyle(Sprite btnUpSprite, Sprite btnDownSprite, Sprite btnDownableSprite) {
        Sprite btnUpSpriteClone = new Sprite(btnUpSprite);
        btnUpSpriteClone.rotate90(false);

        Sprite btnDownSpriteClone = new Sprite(btnDownSprite);
        btnDownSpriteClone.rotate90(false);

        Sprite btnDownableSpriteClone = new Sprite(btnDownableSprite);
        btnDownableSpriteClone.rotate90(false);

        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new SpriteDrawable(btnUpSpriteClone);
        buttonStyle.down = new SpriteDrawable(btnDownSpriteClone);
        buttonStyle.disabled = new SpriteDrawable(btnDownableSpriteClone);
        return buttonStyle;
    }

    /**
     * Uses the shared sprites as they are; the down and right styles change only their own copies.
     */
    private Button.ButtonStyle getLeftButtonStyle(Sprite btnUpSprite, Sprite btnDownSprite, Sprite btnDownableSprite) {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new SpriteDrawable(btnUpSprite);
        buttonStyle.down = new SpriteDrawable(btnDownSprite);
        buttonStyle.disabled = new SpriteDrawable(btnDownableSprite);
        return buttonStyle;
    }

    /**
     * Flips copies horizontally, for the same reason as the down style, so the left button keeps
     * the unflipped originals.
     */
    private Button.ButtonStyle getRightButtonStyle(Sprite btnUpSprite, Sprite btnDownSprite, Sprite btnDownableSprite) {
        Sprite btnUpSpriteClone = new Sprite(btnUpSprite);
        btnUpSpriteClone.flip(true, false);

        Sprite btnDownSpriteClone = new Sprite(btnDownSprite);
        btnDownSpriteClone.flip(true, false);

        Sprite btnDownableSpriteClone = new Sprite(btnDownableSprite);
        btnDownableSpriteClone.flip(true, false);

        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new SpriteDrawable(btnUpSpriteClone);
        buttonStyle.down = new SpriteDrawable(btnDownSpriteClone);
        buttonStyle.disabled = new SpriteDrawable(btnDownableSpriteClone);
        return buttonStyle;
    }

    /**
     * Builds the four bitmap fonts from TrueType files with linear filtering. A single parameter
     * object is reused, so each size must be set right before its generateFont call; the regular
     * generator produces both the 18 and 24 sizes.
     */
    private void loadFont() {
        FreeTypeFontParameter parameters = new FreeTypeFontParameter();

        FreeTypeFontGenerator generatorRegular = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameters.size = 18;
        bitmapFontRegular18 = generatorRegular.generateFont(parameters);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        parameters.size = 24;
        bitmapFontRegular24 = generatorRegular.generateFont(parameters);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);


        FreeTypeFontGenerator generatorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameters.size = 16;
        bitmapFontBold16 = generatorBold.generateFont(parameters);
        bitmapFontBold16.setColor(Color.WHITE);
        bitmapFontBold16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        FreeTypeFontGenerator generatorItalic = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Italic.ttf"));
        parameters.size = 24;
        bitmapFontItalic24 = generatorItalic.generateFont(parameters);
        bitmapFontItalic24.setColor(Color.valueOf("522e24"));
        ViewHelper.setFontFilters(bitmapFontItalic24, TextureFilter.Linear, TextureFilter.Linear, generatorRegular, generatorBold);
        generatorItalic.dispose();
    }

    /**
     * Loads a PNG through MediaHelper, applies linear filtering, and records the texture in
     * textures so that dispose frees it.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Runs when a removed block carries a star. Plays the success sound, counts the coin, pops the
     * coin sprite in over 0.2 s, sends it toward the coin bar, and then tweens the bar fill in
     * 0.05 s. All of these are pushed onto one timeline created as a sequence, which render
     * advances through tweenManager.
     */
    private void startAnimation() {
        MediaHelper.playSoundWithSpeech(starSound, "cbse_g07_s02_l09_success", 0);
        totalCoinCount += 1;
        Timeline timeline = Timeline.createSequence();
        Tween tween = Tween.to(coinSprite, 3, 0.2f);
        tween.ease(easing.Ease.POP);
        tween.target(1, 1);
        CommonHelper.pushTweenPauseAndBeginParallel(timeline, tween, 0.3f);
        // Coin flies to the coin bar while shrinking away
        ViewHelper.tweenSprite(coinSprite, 1, 1.2f, 800f, 460f, timeline);
        ViewHelper.tweenSprite(coinSprite, 3, 1.2f, 0f, 0f, timeline);

        tween = Tween.to(coinBarFillSprite, 3, 0.05f);
        // The fill starts at scale (0, 1) with its origin on its left edge; 3 coins out of a star
        // count of 6 gives 0.5 as the first target value.
        tween.target((totalCoinCount / LayerBlock.starCount), 1);
        timeline.push(tween);
        timeline.start(tweenManager);
    }

    /**
     * Opens the layer card for the row just cleared (map index layerNo - 1). After 0.51 s the box
     * is tweened with a POP ease over 1 s, and when the timeline completes, the callback unlocks
     * the buttons. doAction is not called on this path.
     */
    private void startPopUpTween(Group box) {
        transparentImageBox.setVisible(true);
        // Recentres the origin, which an info-button tap may have moved to the left edge.
        layerBox.setOrigin(layerBox.getWidth() / 2, layerBox.getHeight() / 2);
        ((Label) layerBox.findActor("HEADER")).setText(layerInfoArrayMap.getKeyAt(layerNo - 1));
        ((Label) layerBox.findActor("INFO")).setText(layerInfoArrayMap.getValueAt(layerNo - 1));

        // Applies the same unlock rules as doAction. After a finished row the count is 6, so down
        // is unlocked unless layerNo is 5.
        TweenCallback tpc = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (layerNo != 0) {
                    if ((int) (player.getX() / 80) > 3) {
                        leftBtn.setDisabled(false);
                        leftBtn.setTouchable(Touchable.enabled);
                    }

                    if ((int) (player.getX() / 80) < 8) {
                        rightBtn.setDisabled(false);
                        rightBtn.setTouchable(Touchable.enabled);
                    }
                }
                if (layerNo < 5 && currentLayerActiveBlockCount >= 6) {
                    downBtn.setDisabled(false);
                    downBtn.setTouchable(Touchable.enabled);
                }
            }
        };

        Timeline timeline = Timeline.createParallel();
        timeline.delay(0.51f);
        Tween tween = Tween.to(box, 3, 1f);
        tween.ease(easing.Ease.POP);
        tween.target(1, 1);
        timeline.push(tween);
        timeline.setCallback(tpc);
        timeline.start(tweenManager);

    }

    /**
     * Writes the score label from LayerBlock.starCount. After 4 s it runs a 0.5 s type-3 group
     * tween toward (0, 0) through CommonHelper, and on completion it hides the dim layer.
     */
    private void startWellDoneTween(Group box) {
        Label label = ((Label) box.findActor("SCORE"));
        label.setText("Coins Collected : " + LayerBlock.starCount);

        TweenCallback tpc = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                transparentImageBox.setVisible(false);
            }
        };

        Timeline timeline = Timeline.createParallel();
        timeline.delay(4f);
        CommonHelper.pushGroupTweenTo(box, 3, 0.5f, 0, 0, timeline);
        timeline.setCallback(tpc);
        timeline.start(tweenManager);
    }

    /**
     * Builds the whole scene once: camera, fonts, batch, tween accessors, layer texts, the 12
     * grass blocks and the 5 × 12 soil blocks, player animations, buttons, pop-up boxes and audio.
     * The stage gets no input until the intro music completes, and the arrow buttons stay
     * untouchable until the full-screen overlay is tapped.
     */
    @Override
    public void create() {
        // A world of 960 × 540 units with the camera centred, so (0, 0) is the bottom-left corner
        // and every position below uses these units.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0f);
        orthoCamera.update();
        bgColor = Color.valueOf("272727");

        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        loadFont();
        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Accessors must be registered before any Tween.to on these types, or the tween engine has
        // nothing to drive them with.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());


        LabelStyle headingLabelStyle = new LabelStyle(bitmapFontRegular24, Color.valueOf("223138"));
        LabelStyle infoLabelStyle = new LabelStyle(bitmapFontBold16, Color.valueOf("223138"));
        LabelStyle wellDoneLabelStyle = new LabelStyle(bitmapFontItalic24, Color.valueOf("522e24"));
        LabelStyle scorelabelStyle = new LabelStyle(bitmapFontBold16, Color.valueOf("522e24"));

        // Index order 0 to 4 runs from the top row to the bottom, which is what layerNo - 1 relies
        // on.
        layerInfoArrayMap.insert(0, "Horizon O", "This is the uppermost layer of the soil which is very thin and is made" +
                "\n up of decomposed plants and leaves. It's very dark in colour and very " +
                "\nrich in humus and is often called the organic layer.");
        layerInfoArrayMap.insert(1, "Horizon A", "This is the top layer of the soil, known as top soil. It is made up of " +
                "\ndecomposed organic matter and is rich in humus and minerals.\nThis layer of soil is very fertile and provides nouirishment for plants " +
                "\nto grow. It also supports living organisms such as worms, rodents and " +
                "\nbeetles. It is very dark in colour, soft, porous and retains more water.");
        layerInfoArrayMap.insert(2, "Horizon B", "This is the middle layer of the soil which is known as the subsoil layer.\nThis layer consists of clay and mineral deposits but is low in humus " +
                "\ncontent. This layer is harder, compact and lighter in colour \nthan top soil.");
        layerInfoArrayMap.insert(3, "Horizon C", "This is the fourth layer from the top. It is mainly made up of parent " +
                "\nmaterials like weathered rock fragments, volcanic ash or sediments " +
                "\nand little bits of organic matter. It has little or no plant or animal life.");
        layerInfoArrayMap.insert(4, "Horizon R", "This is the bottom layer of the soil. It contains unweathered parent " +
                "\nmaterial, also known as bedrock.");

        skySprite = new Sprite(loadTexture("t1_3a_i"));
        skySprite.setPosition(0, 360);

        treeSprite = new Sprite(loadTexture("t1_3a_h"));
        treeSprite.setPosition(0, 335);

        Texture grassBlockTexture = loadTexture("t1_3a_j");
        // Columns 0 to 2 and 9 to 11 get the false flag and columns 3 to 8 get true, the same
        // range the 249..649 clamp allows the player.
        for (int i = 0; i < 12; i++) {
            GrassBlock blk;

            if (i == 0)
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, false);
            else if (i == 1)
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, false);
            else if (i == 2)
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, false);
            else if (i == 9)
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, false);
            else if (i == 10)
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, false);
            else if (i == 11)
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, false);
            else
                blk = new GrassBlock(grassBlockTexture, 80 * i, 360, true);

            grassSpriteArray.add(blk);
        }

        Texture layerBlockTexture;
        layerBlockTexture = loadTexture("t1_3a_k");
        // Row 0 at y 280 with a layer argument of 1; the following loops repeat the same column
        // split at y 210, 140 and 70 and 0 with arguments 2 to 5.
        for (int i = 0; i < 12; i++) {
            LayerBlock blk;

            if (i == 0)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, false);
            else if (i == 1)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, false);
            else if (i == 2)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, false);
            else if (i == 9)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, false);
            else if (i == 10)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, false);
            else if (i == 11)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, false);
            else
                blk = new LayerBlock(layerBlockTexture, 80 * i, 280, 1, true);
            // Each block keeps its column index.
            blk.setBlockId(i);
            soilBlokSprArray[0][i] = blk;
        }

        layerBlockTexture = loadTexture("t1_3a_l");
        for (int i = 0; i < 12; i++) {
            LayerBlock blk;

            if (i == 0)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, false);
            else if (i == 1)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, false);
            else if (i == 2)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, false);
            else if (i == 9)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, false);
            else if (i == 10)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, false);
            else if (i == 11)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, false);
            else
                blk = new LayerBlock(layerBlockTexture, 80 * i, 210, 2, true);

            blk.setBlockId(i);
            soilBlokSprArray[1][i] = blk;
        }

        layerBlockTexture = loadTexture("t1_3a_m");
        for (int i = 0; i < 12; i++) {
            LayerBlock blk;

            if (i == 0)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, false);
            else if (i == 1)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, false);
            else if (i == 2)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, false);
            else if (i == 9)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, false);
            else if (i == 10)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, false);
            else if (i == 11)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, false);
            else
                blk = new LayerBlock(layerBlockTexture, 80 * i, 140, 3, true);

            blk.setBlockId(i);
            soilBlokSprArray[2][i] = blk;
        }

        layerBlockTexture = loadTexture("t1_3a_n");
        for (int i = 0; i < 12; i++) {
            LayerBlock blk;

            if (i == 0)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, false);
            else if (i == 1)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, false);
            else if (i == 2)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, false);
            else if (i == 9)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, false);
            else if (i == 10)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, false);
            else if (i == 11)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, false);
            else
                blk = new LayerBlock(layerBlockTexture, 80 * i, 70, 4, true);

            blk.setBlockId(i);
            soilBlokSprArray[3][i] = blk;
        }

        // The bottom row sits at y 0; digging into it makes layerNo 5, which keeps the down button
        // locked.
        layerBlockTexture = loadTexture("t1_3a_o");
        for (int i = 0; i < 12; i++) {
            LayerBlock blk;

            if (i == 0)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, false);
            else if (i == 1)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, false);
            else if (i == 2)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, false);
            else if (i == 9)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, false);
            else if (i == 10)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, false);
            else if (i == 11)
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, false);
            else
                blk = new LayerBlock(layerBlockTexture, 80 * i, 0, 5, true);

            blk.setBlockId(i);
            soilBlokSprArray[4][i] = blk;
        }

        Texture tex = loadTexture("t1_3a_c");
        // Starts at x 409 (column 5) and y 365, 5 units above the grass blocks' y.
        player = new Player(tex, 409, 365);

        TextureRegion playerAnimationFrames[] = new TextureRegion[4];
        playerAnimationFrames[0] = new Sprite(loadTexture("t1_3a_d"));
        playerAnimationFrames[1] = new Sprite(loadTexture("t1_3a_e"));
        playerAnimationFrames[2] = new Sprite(loadTexture("t1_3a_f"));
        playerAnimationFrames[3] = new Sprite(loadTexture("t1_3a_g"));

        // Four frames at 0.11 s make one left dig loop last 0.44 s, which render counts with
        // isAnimationFinished.
        playerAnimationLeft = new Animation<TextureRegion>(0.11f, playerAnimationFrames);

        TextureRegion playerAnimationFramesRight[] = new TextureRegion[4];
        // The right frames are flipped copies, so flipping them leaves the left frames unflipped.
        playerAnimationFramesRight[0] = new Sprite(playerAnimationFrames[0]);
        playerAnimationFramesRight[0].flip(true, false);
        playerAnimationFramesRight[1] = new Sprite(playerAnimationFrames[1]);
        playerAnimationFramesRight[1].flip(true, false);
        playerAnimationFramesRight[2] = new Sprite(playerAnimationFrames[2]);
        playerAnimationFramesRight[2].flip(true, false);
        playerAnimationFramesRight[3] = new Sprite(playerAnimationFrames[3]);
        playerAnimationFramesRight[3].flip(true, false);

        TextureRegion soilAnimFrames[] = new TextureRegion[2];
        soilAnimFrames[0] = new Sprite(loadTexture("t1_3a_z"));
        soilAnimFrames[1] = new Sprite(loadTexture("t1_3a_z1"));

        soilAnimation = new Animation<TextureRegion>(0.11f, soilAnimFrames);

        // The right animation runs at 0.13 s per frame, 0.52 s per cycle.
        playerAnimationRight = new Animation<TextureRegion>(0.13f, playerAnimationFramesRight);

        TextureRegion blastAnimFrames[] = new TextureRegion[10];

        // Ten burst frames named by SpriteHelper.concatInt with i from 1 to 10 fill slots 0 to 9;
        // at 0.055 s each, one loop takes 0.55 s.
        for (int i = 1; i <= 10; i++) {
            blastAnimFrames[i - 1] = new Sprite(loadTexture(SpriteHelper.concatInt("t1_03_blust", i)));
        }

        blastAnimation = new Animation<TextureRegion>(0.055f, blastAnimFrames);
        playerLeftWalkSprite = new Sprite(loadTexture("t1_3a_c2"));

        // The right walk pose is a flipped copy of the left one.
        playerRightWalkSprite = new Sprite(playerLeftWalkSprite);
        playerRightWalkSprite.flip(true, false);
        playerRightWalkSprite.setOriginCenter();

        Sprite btnUpSprite = new Sprite(loadTexture("t1_3a_x"));
        Sprite btnDownSprite = new Sprite(loadTexture("t1_3a_y"));
        // The disabled look is a copy of the up sprite at 40% alpha.
        Sprite btnDisableSprite = new Sprite(btnUpSprite);
        btnDisableSprite.setAlpha(0.4f);

        leftBtn = new Button(getLeftButtonStyle(btnUpSprite, btnDownSprite, btnDisableSprite));
        leftBtn.setPosition(790, 14);
        addListner(leftBtn, -1);


        downBtn = new Button(getDownButtonStyle(btnUpSprite, btnDownSprite, btnDisableSprite));
        downBtn.setPosition(845, 12);
        addListner(downBtn, 0);

        rightBtn = new Button(getRightButtonStyle(btnUpSprite, btnDownSprite, btnDisableSprite));
        rightBtn.setPosition(900, 14);
        addListner(rightBtn, 1);

        // A full-screen intro overlay. Because the buttons start untouchable, a tap anywhere
        // reaches it, and it then removes itself and makes the buttons touchable.
        transparentImage = new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.4f));
        transparentImageBox = new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.4f));
        transparentImageBox.setVisible(false);

        SpriteDrawable btnUpDresble, btnDownDrble;
        btnUpDresble = new SpriteDrawable(new Sprite(loadTexture("t1_3a_q")));
        btnDownDrble = new SpriteDrawable(new Sprite(loadTexture("t1_3a_s")));

        final Button.ButtonStyle btnStyle = new Button.ButtonStyle(btnUpDresble, btnDownDrble, btnUpDresble);

        layerBox = new Group();
        layerBox.setSize(747, 317);
        layerBox.setOrigin(layerBox.getWidth() / 2, layerBox.getHeight() / 2);
        Image layerBoxImage = new Image(loadTexture("t1_3a_p"));
        layerBox.addActor(layerBoxImage);

        Button closeButton = new Button(btnStyle);
        closeButton.setPosition(630, 236);
        layerBox.addActor(closeButton);

        Label headingLabel = new Label(layerInfoArrayMap.getKeyAt(0), headingLabelStyle);
        headingLabel.setPosition(306, 210);
        headingLabel.setName("HEADER");
        layerBox.addActor(headingLabel);

        Label infoLabel = new Label(layerInfoArrayMap.getValueAt(0), infoLabelStyle);
        infoLabel.setBounds(117, 110, 513, 77);
        infoLabel.setAlignment(Align.center);
        infoLabel.setName("INFO");
        layerBox.addActor(infoLabel);

        // Centres the 747 × 317 card, shifted 50 units right: x = 480 - 373.5 + 50 = 156.5 and y =
        // 270 - 158.5 = 111.5. Scale 0 keeps it invisible until it is tweened.
        layerBox.setPosition(480 - layerBox.getWidth() / 2 + 50, 270 - layerBox.getHeight() / 2);
        layerBox.setScale(0);

        wellDoneBox = new Group();
        wellDoneBox.setSize(277, 208);
        wellDoneBox.setOrigin(wellDoneBox.getWidth() / 2, wellDoneBox.getHeight() / 2);
        Image wellDoneImage = new Image(loadTexture("t1_3a_v"));
        wellDoneBox.addActor(wellDoneImage);

        Image coinImage = new Image(loadTexture("t1_3a_w"));
        coinImage.setPosition(32, 110);
        wellDoneBox.addActor(coinImage);

        // The first text shows totalCoinCount, which is 0.0 at this point; startWellDoneTween
        // rewrites it.
        Label coinLabel = new Label("Coins Collected : " + totalCoinCount, scorelabelStyle);
        coinLabel.setPosition(80, 100);
        coinLabel.setName("SCORE");
        wellDoneBox.addActor(coinLabel);

        Label wellDoneLabel = new Label("Welldone !", wellDoneLabelStyle);
        wellDoneLabel.setPosition(114, 68);
        wellDoneBox.addActor(wellDoneLabel);

        // Centred on the screen at (341.5, 166) and hidden until the last card is closed.
        wellDoneBox.setPosition(480 - wellDoneBox.getWidth() / 2, 270 - wellDoneBox.getHeight() / 2);
        wellDoneBox.setVisible(false);

        // The arrow buttons stay untouchable until the overlay is tapped, and disabled (below)
        // until the intro music ends.
        leftBtn.setTouchable(Touchable.disabled);
        rightBtn.setTouchable(Touchable.disabled);
        downBtn.setTouchable(Touchable.disabled);

        coinSprite = new Sprite(loadTexture("t1_3a_w"));
        coinSprite.setPosition(400, 300);
        float coinOriginX = coinSprite.getWidth() / 2;
        EditTextUtil.setSpriteOrigin(coinSprite, 2, coinSprite, coinOriginX);
        // The coin starts invisible at scale 0 until startAnimation tweens it.
        coinSprite.setScale(0);

        coinBarSprite = new Sprite(loadTexture("t1_3a_a"));
        coinBarSprite.setPosition(780, 438);

        // A 118 × 26 solid fill anchored at its left middle and started at zero width scale, so
        // tweening the first scale value widens it to the right.
        coinBarFillSprite = new Sprite(TextureFactory.createColorTexture(118, 26, Color.valueOf("ae800b"), 1));
        coinBarFillSprite.setPosition(826, 452);
        coinBarFillSprite.setOrigin(0, coinBarFillSprite.getHeight() / 2);
        coinBarFillSprite.setScale(0, 1);

        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l09_t1_3a"));
        starSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l09_success"));

        leftBtn.setDisabled(true);
        rightBtn.setDisabled(true);
        downBtn.setDisabled(true);

        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l09_t1_3a");
        // Only when the intro music finishes does the stage receive input, so no button or overlay
        // responds before then; this also re-enables all three arrow buttons whatever the player's
        // column.
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);

                leftBtn.setDisabled(false);
                rightBtn.setDisabled(false);
                downBtn.setDisabled(false);
            }
        });

        // Closes the layer card. If the current row is finished, it reveals that row's info button
        // (index layerNo - 1). After the last row (layerNo 5) it shows the well-done box once, and
        // keeps the dim layer visible behind it.
        closeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
                return true;
            }

            @Override
            public void touchUp(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
                if (currentLayerActiveBlockCount == 6)
                    layerInfoBtnArray.get(layerNo - 1).setVisible(true);

                layerBox.setScale(0);
                transparentImageBox.setVisible(false);

                if (layerNo == 5 && !wellDoneBox.isVisible() && currentLayerActiveBlockCount == 6) {
                    wellDoneBox.setVisible(true);
                    startWellDoneTween(wellDoneBox);
                    transparentImageBox.setVisible(true);
                }
            }
        });

        SpriteDrawable infoBtnDrawable = new SpriteDrawable(new Sprite(loadTexture("t1_3a_z2")));
        SpriteDrawable infoBtnPressDrawable = new SpriteDrawable(new Sprite(loadTexture("t1_3a_z3")));

        final Button.ButtonStyle infoStyle = new Button.ButtonStyle(infoBtnDrawable, infoBtnPressDrawable, infoBtnDrawable);

        for (int i = 0; i < 5; i++) {
            layerInfoBtnArray.add(new Button(infoStyle));
            // The info buttons line up with the rows at y 302, 232, 162 and 92, and the last one
            // at 16, shifted down a further 6.
            layerInfoBtnArray.get(i).setPosition(120, 302 - i * 70 - ((i == 4) ? 6 : 0));
            // Added before the overlays, so they are drawn beneath them.
            stage.addActor(layerInfoBtnArray.get(i));
            layerInfoBtnArray.get(i).setVisible(false);

            addInfoListner(layerInfoBtnArray.get(i), i);
        }

        transparentImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
                return true;
            }

            @Override
            public void touchUp(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
                transparentImage.remove();
                leftBtn.setTouchable(Touchable.enabled);
                rightBtn.setTouchable(Touchable.enabled);
                downBtn.setTouchable(Touchable.enabled);
            }
        });

        // Stage order sets both drawing and hit order: later actors are drawn on top and are
        // tested first for touches.
        stage.addActor(transparentImage);
        stage.addActor(leftBtn);
        stage.addActor(rightBtn);
        stage.addActor(downBtn);
        stage.addActor(transparentImageBox);
        stage.addActor(layerBox);
        stage.addActor(wellDoneBox);

        // When MediaHelper reports that the screen is destroyed, the intro music stops and the
        // main player is released.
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
     * Each frame adds rate × delta to moveProgress and lerps from the player's current x, not the
     * start, toward targetX. A 0.9 s move at 60 fps adds about 0.0185 per frame, so progress
     * reaches 1 after about 54 frames; because each step starts from the new position, most of the
     * distance is covered early.
     */
    public void moveObjectX(float time) {
        rate = 1f / time;
        if (moveProgress < 1f) {
            moveProgress = moveProgress + rate * Gdx.graphics.getDeltaTime();
            player.setPosition(MathUtils.lerp(player.getX(), targetX, moveProgress), player.getY());
        }
    }

    /**
     * The same scheme on y toward targetY. It shares moveProgress with moveObjectX, which works
     * because only one state moves the player at a time.
     */
    public void moveObjectY(float time) {
        rate = 1f / time;
        if (moveProgress < 1f) {
            moveProgress = moveProgress + rate * Gdx.graphics.getDeltaTime();
            player.setPosition(player.getX(), MathUtils.lerp(player.getY(), targetY, moveProgress));
        }
    }

    private void updatePlayer() {
        switch (player.state) {
            case LEFT_WALK:
                moveObjectX(0.9f);
                break;
            case RIGHT_WALK:
                moveObjectX(0.9f);
                break;
            case DOWN:
                moveObjectY(0.9f);
                break;
            case LEFT:
            case RIGHT:
            case IDLE:
            default:
                break;
        }

        // Keeps the column between (int)(249 / 80) = 3 and (int)(649 / 80) = 8 whatever the
        // interpolation produces.
        player.setX(MathUtils.clamp(player.getX(), 249, 649));
    }

    /**
     * Each frame: advance the player and the tweens, clear, draw the sprites back to front, draw
     * the player according to its state, then the title strip, the labels and finally the stage on
     * top.
     */
    @Override
    public void render() {
        updatePlayer();

        stateTime += Gdx.graphics.getDeltaTime();
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();

        skySprite.draw(batch);

        // All 60 blocks are drawn every frame; removed ones stay in the grid with alpha 0.
        for (LayerBlock layerSprArr[] : soilBlokSprArray) {
            for (LayerBlock layerSpr : layerSprArr) {
                layerSpr.draw(batch);
            }
        }

        treeSprite.draw(batch);

        for (GrassBlock block : grassSpriteArray) {
            block.draw(batch);
        }
        coinBarFillSprite.draw(batch);
        coinBarSprite.draw(batch);
        coinSprite.draw(batch);

        if (player.state != STATE.IDLE) {
            switch (player.state) {
                // Right dig: the mirrored dig frames plus soil and burst effects offset to the
                // player's right, looping until the dig task changes the state.
                case RIGHT:
                    batch.draw(playerAnimationRight.getKeyFrame(stateTime, true), player.getX(), player.getY());
                    batch.draw(soilAnimation.getKeyFrame(stateTime, true), player.getX() + 60, player.getY() + 10);
                    batch.draw(soilAnimation.getKeyFrame(stateTime, true), player.getX() + 50, player.getY() + 10);
                    batch.draw(soilAnimation.getKeyFrame(stateTime, true), player.getX() + 55, player.getY());
                    batch.draw(blastAnimation.getKeyFrame(stateTime, true), player.getX() + 15, player.getY() - 33);
                    break;
                case LEFT:
                    // Each time a 0.44 s loop finishes, the clock restarts and the loop is
                    // counted. On the surface (layerNo -1) the animation ends after two loops,
                    // about 0.88 s, and the player goes IDLE; inside the soil it keeps looping.
                    if (playerAnimationLeft.isAnimationFinished(stateTime)) {
                        animCount += 1;
                        stateTime = 0;
                        if (animCount >= 2 && layerNo == -1) {
                            animate = false;
                            player.state = STATE.IDLE;

                        }
                    }
                    if (animate) {
                        batch.draw(playerAnimationLeft.getKeyFrame(stateTime, true), player.getX(), player.getY());

                        batch.draw(soilAnimation.getKeyFrame(stateTime, true), player.getX() - 20, player.getY() + 10);
                        batch.draw(soilAnimation.getKeyFrame(stateTime, true), player.getX() - 30, player.getY() + 10);
                        batch.draw(soilAnimation.getKeyFrame(stateTime, true), player.getX() - 25, player.getY());
                        batch.draw(blastAnimation.getKeyFrame(stateTime, true), player.getX() - 35, player.getY() - 35);
                    }
                    break;
                // Moving down draws the player sprite itself rather than an animation frame.
                case DOWN:
                    player.draw(batch);
                    break;
                // Walking shows a single static pose, mirrored for the right.
                case LEFT_WALK:
                    batch.draw(playerLeftWalkSprite, player.getX(), player.getY());
                    break;
                case RIGHT_WALK:
                    batch.draw(playerRightWalkSprite, player.getX(), player.getY());
                    break;
                case IDLE:
                default:
                    break;
            }
        } else {
            player.draw(batch);
        }

        // The batch ends before drawBg uses the ShapeRenderer, then begins again for the text, so
        // the strip lies over the sprites and under the labels.
        batch.end();

        drawBg();

        batch.begin();
        // The title is centred across the full width; each horizon label is centred in the left
        // 120 units at the height of its row.
        bitmapFontRegular18.draw(batch, "Layers of Soil", 0, 520, 960, Align.center, false);
        bitmapFontRegular24.draw(batch, "Horizon O", 0, 334, 120, Align.center, false);
        bitmapFontRegular24.draw(batch, "Horizon A", 0, 264, 120, Align.center, false);
        bitmapFontRegular24.draw(batch, "Horizon B", 0, 194, 120, Align.center, false);
        bitmapFontRegular24.draw(batch, "Horizon C", 0, 124, 120, Align.center, false);
        bitmapFontRegular24.draw(batch, "Horizon R", 0, 46, 120, Align.center, false);
        batch.end();

        // The stage draws its current state before act advances its actions by this frame's delta.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // The flag is cleared at once so only one capture is queued; postRunnable runs the capture
        // on the render thread before the next frame.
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
     * Releases the GPU and audio resources created in create; textures covers every loadTexture
     * result and is emptied afterwards so it holds no disposed textures.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular24.dispose();
        bitmapFontBold16.dispose();
        bitmapFontItalic24.dispose();
        introMusic.dispose();
        starSound.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }
}
