/*
 * A libGDX scene for electromagnetic induction, laid out in a fixed 960x540 camera space. create
 * loads the textures, fonts, coil and magnet buttons, and the draggable MagnetBar into a Stage,
 * then starts the narration music. The stage only starts taking touch input when that music
 * completes. On each frame, render reads three things: the static dragValue that MagnetBar writes
 * while it is dragged, the magnet's x position, and which coil and pole orientation the buttons
 * have chosen. From these it sets the needle rotation and the bulb and glow strength, then draws
 * the shapes, the sprite passes and the stage. loadTexture records every texture it creates so
 * that dispose can free it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc02;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import textures.TextureFactory;

/**
 * Button touch-ups change the shared state (coil sprite alphas, cap positions, magnet drawables,
 * field visibility), and render turns that state plus the drag into the meter and bulb output.
 */
public class ElectromagneticInduction extends ApplicationAdapter {

    private SpriteBatch batch;

    private OrthographicCamera orthoCamera;

    private ShapeRenderer shapeRenderer;

    private Color bgColor;

    private BitmapFont bitmapFontRegular18, bitmapFontRegular28, bitmapFontBold16, bitmapFontRegCol18;

    public Stage stage;

    private Sprite circuitSprite, bulbSprite, glowSprite, shortCoilSprite, longCoilSprite, upperCapSprite, lowerCapSprite, lowerCapSpriteLeft;

    private Sprite magnetDirBtnSprite, fieldBtnSprite, longBtnCoilSprite, shortBtnCoilSprite;

    private Sprite needleSprite, barSprite;

    private Button longCoilbButton, shortCoilButton;

    /**
     * Holds the last horizontal drag step in world units. MagnetBar writes it, clamped to -50..50,
     * and resets it to 0 when the touch is released. render reads it every frame.
     */
    public static float dragValue = 0;

    private MagnetBar magnetBar;

    public Image fieldImage;

    private SpriteDrawable magnetFieldSpriteDrNS, magnetFieldSpriteDrSN;
    private SpriteDrawable magnetBarSpriteDrNS, magnetBarSpriteDrSN;

    private Music startMusic;
    /**
     * isSNMagnetBar is flipped by button 3 and starts false, which matches the NS drawables;
     * isFieldActive is flipped by button 4 and decides whether fieldImage is visible.
     */
    private boolean isSNMagnetBar, isFieldActive;

    /**
     * Every texture made by loadTexture goes here so dispose can free it; the generated bar
     * texture is not in this list.
     */
    private final Array<Texture> textures = new Array<Texture>();

    @Override
    public void create() {
        // dragValue is static, so it outlives an instance of this class; it is reset here so a
        // value left from an earlier run cannot deflect the needle on the first frame.
        dragValue = 0;
        // With the 960x540 viewport centred at (480, 270), world (0, 0) is the bottom-left corner,
        // and every setPosition below uses that space.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("e8f5e9");

        shapeRenderer = new ShapeRenderer();
        loadFont();

        stage = new Stage();
        // sprite batch for the stage viewport and camera
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // all textures
        circuitSprite = new Sprite(loadTexture("t2_03_a01"));
        circuitSprite.setPosition(10, 10);

        shortCoilSprite = new Sprite(loadTexture("t2_03_a16"));
        shortCoilSprite.setPosition(366, 112);

        longCoilSprite = new Sprite(loadTexture("t2_03_a17"));
        longCoilSprite.setPosition(366, 112);
        // The long coil starts fully transparent; buttons 1 and 2 swap the alphas of the two coil
        // sprites instead of swapping textures.
        longCoilSprite.setAlpha(0f);

        upperCapSprite = new Sprite(loadTexture("t2_03_a18"));
        upperCapSprite.setPosition(464, 112);

        lowerCapSprite = new Sprite(loadTexture("t2_03_a19"));
        lowerCapSprite.setPosition(480, 112);

        lowerCapSpriteLeft = new Sprite(loadTexture("t2_03_a20"));
        lowerCapSpriteLeft.setPosition(382, 112);

        bulbSprite = new Sprite(loadTexture("t2_03_a02"));
        bulbSprite.setPosition(92, 284);

        glowSprite = new Sprite(loadTexture("t2_03_a21"));
        glowSprite.setPosition(82, 220);
        // The origin is set at the centre so that setScale in render grows and shrinks the glow
        // around its middle.
        glowSprite.setOrigin(glowSprite.getWidth() / 2f, glowSprite.getHeight() / 2f);

        SpriteDrawable spDrawableUp = new SpriteDrawable(new Sprite(loadTexture("t2_03_a09")));
        SpriteDrawable spDrawableDown = new SpriteDrawable(new Sprite(loadTexture("t2_03_a10")));
        SpriteDrawable spDrawableChecked = new SpriteDrawable(new Sprite(loadTexture("t2_03_a11")));

        // One style serves both coil buttons: up, pressed and checked drawables.
        Button.ButtonStyle btnStyle1 = new Button.ButtonStyle(spDrawableUp, spDrawableDown, spDrawableChecked);

        shortCoilButton = new Button(btnStyle1);
        shortCoilButton.setPosition(830, 414);

        longCoilbButton = new Button(btnStyle1);
        longCoilbButton.setPosition(890, 414);

        // The group makes the two coil buttons mutually exclusive. libGDX's default minimum of one
        // checked button checks shortCoilButton as it is added, which matches the short coil being
        // visible at start.
        ButtonGroup<Button> btnGroup = new ButtonGroup<Button>();
        btnGroup.add(shortCoilButton);
        btnGroup.add(longCoilbButton);

        addListnerOnBtn(shortCoilButton, 1);
        addListnerOnBtn(longCoilbButton, 2);

        // These two buttons are outside the group and have no checked drawable; their touchUp
        // handlers keep their on/off state in the boolean fields instead.
        Button magnetDirButton = new Button(spDrawableChecked, spDrawableDown);
        magnetDirButton.setPosition(890, 336);
        addListnerOnBtn(magnetDirButton, 3);

        Button magnetFieldButton = new Button(spDrawableChecked, spDrawableDown);
        magnetFieldButton.setPosition(890, 259);
        addListnerOnBtn(magnetFieldButton, 4);

        // to paint image sprite over button sprite
        shortBtnCoilSprite = new Sprite(loadTexture("t2_03_a15"));
        shortBtnCoilSprite.setPosition(846, 433);

        longBtnCoilSprite = new Sprite(loadTexture("t2_03_a14"));
        longBtnCoilSprite.setPosition(900, 433);

        fieldBtnSprite = new Sprite(loadTexture("t2_03_a12"));
        fieldBtnSprite.setPosition(901, 270);

        magnetDirBtnSprite = new Sprite(loadTexture("t2_03_a13"));
        magnetDirBtnSprite.setPosition(899, 352);

        // needle sprite
        needleSprite = new Sprite(loadTexture("t2_03_a03"));
        needleSprite.setPosition(104, 147);
        // The origin is at the needle's horizontal centre, 10 units above its bottom, so
        // setRotation pivots it about its base.
        needleSprite.setOrigin(needleSprite.getWidth() / 2f, 10f);

        // This 172x2 texture is generated, not loaded through loadTexture, so dispose frees it
        // separately; render draws it three times as separator lines under the labels.
        barSprite = new Sprite(TextureFactory.createColorTexture(172, 2, Color.valueOf("cad1cb"), 1));

        magnetBar = new MagnetBar(loadTexture("t2_03_a06"));
        // x = 660 is MagnetBar's right drag limit, and a step is accepted only if the new x is
        // below 660, so the first effective drag has to go left.
        magnetBar.setPosition(660, 150);

        Group magnetBarGroup = new Group();
        magnetFieldSpriteDrNS = new SpriteDrawable(new Sprite(loadTexture("t2_03_a04")));
        magnetFieldSpriteDrSN = new SpriteDrawable(new Sprite(loadTexture("t2_03_a05")));
        fieldImage = new Image(magnetFieldSpriteDrNS);
        magnetBarGroup.addActor(fieldImage);
        magnetBarGroup.addActor(magnetBar);
        // The field picture is offset (-108, -93) from the magnet; render reapplies the same
        // offset every frame so the field follows the dragged bar.
        fieldImage.setPosition(magnetBar.getX() - 108, magnetBar.getY() - 93);
        fieldImage.setVisible(false);

        magnetBarSpriteDrNS = new SpriteDrawable(new Sprite(loadTexture("t2_03_a06")));
        magnetBarSpriteDrSN = new SpriteDrawable(new Sprite(loadTexture("t2_03_a07")));
        // The starting drawable is the NS one, which matches isSNMagnetBar being false.
        magnetBar.setDrawable(magnetBarSpriteDrNS);

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l13_2_03_a"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l13_2_03_a");
        // In this code the stage becomes the input processor only here, so the buttons and the
        // magnet ignore touches until the narration finishes.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);

            }
        });

        stage.addActor(shortCoilButton);
        stage.addActor(longCoilbButton);

        stage.addActor(magnetDirButton);
        stage.addActor(magnetFieldButton);
        stage.addActor(magnetBarGroup);

        // When the screen is destroyed, the narration is stopped and the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    /**
     * Attaches the touch behaviour chosen by btnindex: 1 selects the short coil, 2 the long coil,
     * 3 flips the magnet's poles and 4 toggles the field lines. Any other index does nothing.
     */
    private void addListnerOnBtn(Button btn, final int btnindex) {
        btn.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp, where the work is done.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                switch (btnindex) {
                case 1:
                    shortCoilSprite.setAlpha(1f);
                    longCoilSprite.setAlpha(0f);
                    // The end caps go back to the short coil's end; case 2 shifts them 90 units
                    // right (464→554, 480→570) to sit at the long coil's end.
                    upperCapSprite.setPosition(464, 112);
                    lowerCapSprite.setPosition(480, 112);
                    break;

                case 2:
                    shortCoilSprite.setAlpha(0f);
                    longCoilSprite.setAlpha(1f);
                    upperCapSprite.setPosition(554, 112);
                    lowerCapSprite.setPosition(570, 112);
                    break;
                case 3:
                    // The bar and field drawables are swapped together so the poles shown on the
                    // magnet always match the field picture.
                    if (isSNMagnetBar) {
                        isSNMagnetBar = false;
                        magnetBar.setDrawable(magnetBarSpriteDrNS);
                        fieldImage.setDrawable(magnetFieldSpriteDrNS);
                    } else {
                        isSNMagnetBar = true;
                        magnetBar.setDrawable(magnetBarSpriteDrSN);
                        fieldImage.setDrawable(magnetFieldSpriteDrSN);
                    }
                    // Flipping the poles also puts the magnet back at its start position, x = 660.
                    magnetBar.setPosition(660, 150);
                    break;

                case 4:
                    if (isFieldActive) {
                        isFieldActive = false;
                        fieldImage.setVisible(false);
                    } else {
                        isFieldActive = true;
                        fieldImage.setVisible(true);
                    }
                    break;

                default:
                    break;
                }
            }
        });

    }

    @Override
    public void render() {
        // outside the coil's ends the needle and bulb stay at rest
        if (!isSNMagnetBar) {
            // Long-coil case (short coil not checked). Intensity is dragValue/20, at most 2.5 in
            // size. The needle turns 2*dragValue degrees left of x 360 and -2*dragValue right of x
            // 530, and rests with zero intensity from 360 to 530. Example: x = 300, dragValue =
            // -10 gives a needle rotation of -20, and the bulb alpha and glow scale become |−0.5|
            // = 0.5.
            if (shortCoilButton.isChecked() == false) {
                float intensity = dragValue / 20;
                if (magnetBar.getX() < 360) {
                    needleSprite.setRotation(2 * dragValue);
                } else if (magnetBar.getX() > 530) {
                    needleSprite.setRotation(-2 * dragValue);
                } else {
                    needleSprite.setRotation(0);
                    intensity = 0;
                }
                bulbSprite.setAlpha(Math.abs(intensity));
                glowSprite.setAlpha(Math.abs(intensity));
                glowSprite.setScale(Math.abs(intensity));

            } else {
                // Short-coil case: half the sensitivity (dragValue/40, and a rotation of one
                // degree per unit) with a narrower rest band of 360 to 420. Example: dragValue =
                // 40 at x = 300 gives a rotation of 40 and an intensity of 1.
                float intensity = dragValue / 40;
                if (magnetBar.getX() < 360) {
                    needleSprite.setRotation(dragValue);
                } else if (magnetBar.getX() > 420) {
                    needleSprite.setRotation(-dragValue);
                } else {
                    needleSprite.setRotation(0);
                    intensity = 0;
                }

                bulbSprite.setAlpha(Math.abs(intensity));
                glowSprite.setAlpha(Math.abs(intensity));
                glowSprite.setScale(Math.abs(intensity));
            }
        } else {
            // The SN orientation repeats both cases with the rotation signs inverted, so the same
            // motion deflects the needle the other way. Bulb and glow use absolute values and so
            // do not change.
            if (shortCoilButton.isChecked() == false) {
                float intensity = dragValue / 20;
                if (magnetBar.getX() < 360) {
                    needleSprite.setRotation(-2 * dragValue);
                } else if (magnetBar.getX() > 530) {
                    needleSprite.setRotation(2 * dragValue);
                } else {
                    needleSprite.setRotation(0);
                    intensity = 0;
                }
                bulbSprite.setAlpha(Math.abs(intensity));
                glowSprite.setAlpha(Math.abs(intensity));
                glowSprite.setScale(Math.abs(intensity));

            } else {
                float intensity = dragValue / 40;
                if (magnetBar.getX() < 360) {
                    needleSprite.setRotation(-dragValue);
                } else if (magnetBar.getX() > 420) {
                    needleSprite.setRotation(dragValue);
                } else {
                    needleSprite.setRotation(0);
                    intensity = 0;
                }

                bulbSprite.setAlpha(Math.abs(intensity));
                glowSprite.setAlpha(Math.abs(intensity));
                glowSprite.setScale(Math.abs(intensity));

            }
        }
        // The screen is cleared only after the needle, bulb and glow state for this frame has been
        // updated.
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        // drawBg runs its own ShapeRenderer begin/end, so it finishes before the SpriteBatch
        // begins; the two cannot be active at the same time.
        drawBg();

        batch.begin();
        // First pass, drawn below the stage: the glow is drawn before the circuit so it sits
        // behind the bulb artwork. The lower caps, labels, separators and title are also drawn
        // here.
        glowSprite.draw(batch);
        circuitSprite.draw(batch);
        needleSprite.draw(batch);
        bulbSprite.draw(batch);

        lowerCapSprite.draw(batch);
        lowerCapSpriteLeft.draw(batch);

        batch.draw(barSprite, 788, 256);
        batch.draw(barSprite, 788, 333);
        batch.draw(barSprite, 788, 410);

        bitmapFontBold16.draw(batch, "Field lines", 788, 275);
        bitmapFontBold16.draw(batch, "Bar magnet", 788, 352);
        bitmapFontBold16.draw(batch, "Coil", 788, 429);

        bitmapFontRegular18.draw(batch, "Electromagnetic Induction", 0, 520, 960, Align.center, false);
        batch.end();

        // The stage (the buttons and the magnet group) is drawn between the two batch passes; act
        // runs after draw, so its updates show on the next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // Second pass, drawn over the stage: the button icons, then the coils and the upper cap,
        // so the magnet seems to pass inside the coil.
        batch.begin();
        shortBtnCoilSprite.draw(batch);
        longBtnCoilSprite.draw(batch);
        fieldBtnSprite.draw(batch);
        magnetDirBtnSprite.draw(batch);

        shortCoilSprite.draw(batch);
        longCoilSprite.draw(batch);
        upperCapSprite.draw(batch);

        // This keeps the field at the magnet's offset; the stage already drew this frame, so the
        // new position appears on the next draw.
        fieldImage.setPosition(magnetBar.getX() - 108, magnetBar.getY() - 93);
        batch.end();
        // loadingFlag acts as a one-shot request: it is cleared at once, and the screen capture is
        // posted to run on the rendering thread before the next frame. The bitmap is stored in
        // MediaHelper.cachedBitmap.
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
     * Draws the title bar with alpha blending enabled: a 50-unit strip from y = 490 to the top
     * edge at 540, plus a 1-unit line just below it.
     */
    private void drawBg() {

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // topBar shape
        shapeRenderer.setColor(Color.valueOf("795548"));
        shapeRenderer.rect(0, 490, 960, 50);

        shapeRenderer.setColor(Color.valueOf("B9C5BB"));
        shapeRenderer.rect(0, 489, 960, 1);

        shapeRenderer.end();
    }

    private void loadFont() {
        // The single param is reused, and each generateFont call uses whatever size is set at that
        // moment (18, 18, 28, then 16); the bold font comes from the second generator.
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();

        FreeTypeFontGenerator generatorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontGenerator generatorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

        param.size = 18;
        bitmapFontRegular18 = generatorRegular.generateFont(param);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        bitmapFontRegCol18 = generatorRegular.generateFont(param);
        bitmapFontRegCol18.setColor(Color.valueOf("013e04"));
        bitmapFontRegCol18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        param.size = 28;
        bitmapFontRegular28 = generatorRegular.generateFont(param);
        bitmapFontRegular28.setColor(Color.WHITE);
        SpriteHelper.setFontFilter(bitmapFontRegular28, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        param.size = 16;
        bitmapFontBold16 = generatorBold.generateFont(param);
        bitmapFontBold16.setColor(Color.valueOf("9ea79f"));
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generatorBold, generatorRegular);

    }

    /**
     * Each call creates a new Texture with linear filtering and records it for dispose. The same
     * file loaded twice, as with "t2_03_a06", gives two separate textures.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);

        return texture;
    }

    @Override
    public void dispose() {
        // barSprite's generated texture is freed on its own because it was never added to
        // textures.
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegCol18.dispose();
        bitmapFontRegular28.dispose();
        bitmapFontBold16.dispose();
        startMusic.dispose();
        barSprite.getTexture().dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        // Clearing the list after disposing means no texture reference stays in it after dispose.
        textures.clear();
    }

}
