/*
 * Runs a libGDX circuit scene in which the user picks one of seven wire materials and toggles a
 * switch to see the meter readings. create loads textures and fonts and puts the material buttons
 * and the switch on a Stage. It also adds listeners that share the wireIndex and ammeterAngle
 * fields. A material button stores its index and needle angle, and render draws only that wire.
 * Pressing the switch applies the stored angle to the ammeter needle and locks the material
 * buttons until the switch is pressed again. Touch input reaches the Stage only after the intro
 * music completes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc08;

import aurelienribon.tweenengine.TweenManager;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLTexture;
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;


import app.helpers.ViewHelper;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Circuit demo: choose a wire material and switch the circuit on to see the
 * ammeter deflection for that material's resistance.
 */
public class Resistance extends ApplicationAdapter {
    private Sprite aluminiumSprite;
    /**
     * Needle rotation in degrees for the chosen material. It is written when a material is
     * selected but reaches ammeterNeddle only when the circuit is switched on. Zero means no
     * material has been chosen yet.
     */
    private int ammeterAngle;
    private Sprite ammeterNeddle;
    private Sprite ammeterSprite;
    private SpriteBatch batch;
    private Sprite batterySprite;
    private Color bgColor;
    private BitmapFont bitmapFontBold16;
    private BitmapFont bitmapFontRegular18;
    private Sprite circuitSprite;
    private Sprite constantanSprite;
    private Sprite copperSprite;
    /**
     * Always drawn, but at alpha 0 it shows nothing. Only the switch listeners change its alpha.
     */
    private Sprite currentFlowSprite;
    private Sprite manganinSprite;
    private Sprite nicromeSprite;
    /**
     * offButton is the switch shown while the circuit is off. Pressing it turns the circuit on and
     * puts onButton in its place.
     */
    private Button offButton;
    /**
     * Hidden until the circuit is on. Pressing it turns the circuit off again.
     */
    private Button onButton;
    private OrthographicCamera orthoCamera;
    private ShapeRenderer shapeRenderer;
    private Sprite silverSprite;
    public Stage stage;
    private Music startMusic;
    private Sprite tungstenSprite;
    /**
     * Updated only in render. Without that update the wire scale tweens would never progress.
     */
    private TweenManager tweenManager;
    private Sprite voltMeterSprite;
    private Sprite voltmeterNeddle;
    /**
     * Selected material, 1 to 7 in button order from Copper to Constantan. The value 0, set in
     * create, means none, so render draws no wire.
     */
    private int wireIndex;

    /**
     * The index selects both the wire sprite and the needle angle in the chain below.
     */
    private void addListnerOnRadioBtn(Button button, int index) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
                // Returning true claims the touch, so scene2d delivers the matching touchUp to
                // this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
                // create leaves offButton untouchable, so the circuit cannot be switched on until
                // a material has been chosen here.
                Resistance.this.offButton.setTouchable(Touchable.enabled);
                // Every wire is enlarged, not just the chosen one, so the selected wire always
                // starts its tween from 1.1 whatever came before.
                Resistance.this.copperSprite.setScale(1.1F);
                Resistance.this.nicromeSprite.setScale(1.1F);
                Resistance.this.tungstenSprite.setScale(1.1F);
                Resistance.this.silverSprite.setScale(1.1F);
                Resistance.this.manganinSprite.setScale(1.1F);
                Resistance.this.aluminiumSprite.setScale(1.1F);
                Resistance.this.constantanSprite.setScale(1.1F);
                // Stops any tween left from a previous selection before a new one starts.
                Resistance.this.tweenManager.killAll();
                // Stored before the branch, so render switches to the new wire on the next frame.
                Resistance.this.wireIndex = index;
                Sprite sprite;
                // Each material gives its own ammeter deflection
                if (index == 1) {
                    // Example: Copper stores -140 and Silver -150, the widest swings. Nichrome's
                    // -10 barely moves the needle when the circuit is later switched on.
                    Resistance.this.ammeterAngle = -140;
                    sprite = Resistance.this.copperSprite;
                } else if (index == 2) {
                    Resistance.this.ammeterAngle = -10;
                    sprite = Resistance.this.nicromeSprite;
                } else if (index == 3) {
                    Resistance.this.ammeterAngle = -70;
                    sprite = Resistance.this.tungstenSprite;
                } else if (index == 4) {
                    Resistance.this.ammeterAngle = -150;
                    sprite = Resistance.this.silverSprite;
                } else if (index == 5) {
                    Resistance.this.ammeterAngle = -30;
                    sprite = Resistance.this.manganinSprite;
                } else if (index == 6) {
                    Resistance.this.ammeterAngle = -100;
                    sprite = Resistance.this.aluminiumSprite;
                } else {
                    // create only passes 1 to 7, so its buttons never reach this return.
                    if (index != 7) {
                        return;
                    }
                    Resistance.this.ammeterAngle = -20;
                    sprite = Resistance.this.constantanSprite;
                }
                Resistance.this.startwireTween(sprite);
            }
        });
    }

    /**
     * Paints the header strip with ShapeRenderer. render calls it before batch.begin because a
     * ShapeRenderer and a SpriteBatch must not be active at the same time.
     */
    private void drawBg() {
        Gdx.gl.glEnable(3042);
        Gdx.gl.glBlendFunc(770, 771);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("e43003"));
        // The 50 pixel bar spans y 490 to 540, the top edge of the 540 high camera. The two 1
        // pixel rows at 489 and 488 form its lower border.
        shapeRenderer.rect(0.0F, 490.0F, 960.0F, 50.0F);
        shapeRenderer.setColor(Color.valueOf("0D1215"));
        shapeRenderer.rect(0.0F, 489.0F, 960.0F, 1.0F);
        shapeRenderer.setColor(Color.valueOf("152024"));
        shapeRenderer.rect(0.0F, 488.0F, 960.0F, 1.0F);
        shapeRenderer.end();
    }

    /**
     * Generates an 18 size regular font for the title and a 16 size bold font for the button
     * labels, using linear filtering.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        BitmapFont font = bitmapFontRegular18 = generator.generateFont(parameter);
        Color color = Color.WHITE;
        font.setColor(color);
        GLTexture texture = bitmapFontRegular18.getRegion().getTexture();
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        texture.setFilter(filter, filter);
        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        // The parameter object is reused, so its size must change before the second generateFont
        // call.
        parameter.size = 16;
        (bitmapFontBold16 = boldGenerator.generateFont(parameter)).setColor(color);
        ViewHelper.setFontFilters(bitmapFontBold16, filter, filter, boldGenerator, generator);
    }

    /**
     * Linear filtering keeps scaled sprites smooth rather than blocky.
     */
    private Texture loadTexture(String name) {
        Texture texture = new Texture(MediaHelper.getPngFile(name));
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        texture.setFilter(filter, filter);
        return texture;
    }

    // Scales the selected wire back from its enlarged size
    private void startwireTween(Sprite sprite) {
        Timeline timeline = Timeline.createParallel();
        // Runs over 0.2 seconds toward 1 from the 1.1 set by the listener. The type code 3 is read
        // by the SpriteAccessor registered for Sprite in create.
        Tween tween = Tween.to(sprite, 3, 0.2F);
        tween.target(1.0F, 1.0F);
        tween.ease(TweenEquations.easeInOutQuad);
        timeline.push(tween);
        // Because the timeline runs on tweenManager, it advances only when render updates that
        // manager.
        timeline.start(tweenManager);
    }

    /**
     * The order of steps matters. loadFont must run before the label style uses bitmapFontBold16,
     * and the accessors must be registered before any tween targets a Sprite.
     */
    @Override
    public void create() {
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_3_02_a"));
        (orthoCamera = new OrthographicCamera(960.0F, 540.0F)).position.set(480.0F, 270.0F, 0.0F);
        orthoCamera.update();
        bgColor = Color.valueOf("1a272e");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        loadFont();
        // The Stage is created here and its viewport is passed with orthoCamera. The returned
        // batch draws all the sprites in render.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch((stage = new Stage()).getViewport(), orthoCamera);
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Label.LabelStyle style = new Label.LabelStyle(bitmapFontBold16, Color.valueOf("3b3b37"));
        (circuitSprite = new Sprite(loadTexture("t3_a05"))).setPosition(70.0F, 125.0F);
        (currentFlowSprite = new Sprite(loadTexture("t3_a07"))).setPosition(50.0F, 105.0F);
        // Starts transparent, and the switch listeners toggle its alpha between 0 and 1.
        currentFlowSprite.setAlpha(0.0F);
        (batterySprite = new Sprite(loadTexture("t3_a12"))).setPosition(44.0F, 200.0F);
        (voltMeterSprite = new Sprite(loadTexture("t3_a03"))).setPosition(583.0F, 215.0F);
        (ammeterSprite = new Sprite(loadTexture("t3_a01"))).setPosition(270.0F, 345.0F);
        // With nothing selected at start, render draws no wire and the ammeter rests at 0.
        wireIndex = 0;
        ammeterAngle = 0;
        (ammeterNeddle = new Sprite(loadTexture("t3_a02"))).setPosition(298.0F, 400.0F);
        // Point 32, 8 is the pivot the needle turns about when the switch listeners set its
        // rotation.
        ammeterNeddle.setOrigin(32.0F, 8.0F);
        ammeterNeddle.setRotation(ammeterAngle);
        (voltmeterNeddle = new Sprite(loadTexture("t3_a04"))).setPosition(611.0F, 270.0F);
        voltmeterNeddle.setOrigin(32.0F, 8.0F);
        voltmeterNeddle.setRotation(0.0F);
        (this.copperSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("bd6631"), 1.0F))).setPosition(489.0F, 196.0F);
        Sprite copperSprite = this.copperSprite;
        copperSprite.setOrigin(copperSprite.getWidth() / 2.0F, this.copperSprite.getHeight() / 2.0F);
        (nicromeSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("ddd9c3"), 1.0F))).setPosition(489.0F, 196.0F);
        (tungstenSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("999999"), 1.0F))).setPosition(489.0F, 196.0F);
        (silverSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("d0cfcf"), 1.0F))).setPosition(489.0F, 196.0F);
        (manganinSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("f8ae81"), 1.0F))).setPosition(489.0F, 196.0F);
        (aluminiumSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("d4cdcd"), 1.0F))).setPosition(489.0F, 196.0F);
        (constantanSprite = new Sprite(TextureFactory.createColorTexture(10, 143, Color.valueOf("e58347"), 1.0F))).setPosition(489.0F, 196.0F);
        (onButton = new Button(new SpriteDrawable(new Sprite(loadTexture("t3_a14"))))).setPosition(260.0F, 125.0F);
        // The two switch images sit side by side at x 260 and 290 and swap visibility on each
        // press. Only offButton is visible at first.
        onButton.setVisible(false);
        (offButton = new Button(new SpriteDrawable(new Sprite(loadTexture("t3_a13"))))).setPosition(290.0F, 125.0F);
        offButton.setTouchable(Touchable.disabled);
        // One style serves all seven material buttons. Up, down and checked each use a 200 by 60
        // colour block that matches the ButtonGroupTxt size.
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.down = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("3BB9FF"), 1.0F)));
        buttonStyle.up = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("ffffff"), 0.96F)));
        buttonStyle.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("4c6f90"), 1.0F)));
        ButtonGroupTxt copperBtn = new ButtonGroupTxt(buttonStyle, "Copper", style, Color.valueOf("bd6631"));
        copperBtn.setPosition(758.0F, 420.0F);
        // Rows step down by 68 pixels, from y 420 for copper to y 12 for constantan, and each
        // button gets its material index.
        addListnerOnRadioBtn((Button) copperBtn.findActor("Btn"), 1);
        ButtonGroupTxt nicromeBtn = new ButtonGroupTxt(buttonStyle, "Nichrome", style, Color.valueOf("ddd9c3"));
        nicromeBtn.setPosition(758.0F, 352.0F);
        addListnerOnRadioBtn((Button) nicromeBtn.findActor("Btn"), 2);
        ButtonGroupTxt tungstenBtn = new ButtonGroupTxt(buttonStyle, "Tungsten", style, Color.valueOf("999999"));
        tungstenBtn.setPosition(758.0F, 284.0F);
        addListnerOnRadioBtn((Button) tungstenBtn.findActor("Btn"), 3);
        ButtonGroupTxt silverBtn = new ButtonGroupTxt(buttonStyle, "Silver", style, Color.valueOf("d0cfcf"));
        silverBtn.setPosition(758.0F, 216.0F);
        addListnerOnRadioBtn((Button) silverBtn.findActor("Btn"), 4);
        ButtonGroupTxt manganinBtn = new ButtonGroupTxt(buttonStyle, "Manganin", style, Color.valueOf("f8ae81"));
        manganinBtn.setPosition(758.0F, 148.0F);
        addListnerOnRadioBtn((Button) manganinBtn.findActor("Btn"), 5);
        ButtonGroupTxt aluminiumBtn = new ButtonGroupTxt(buttonStyle, "Aluminium", style, Color.valueOf("d4cdcd"));
        aluminiumBtn.setPosition(758.0F, 80.0F);
        addListnerOnRadioBtn((Button) aluminiumBtn.findActor("Btn"), 6);
        ButtonGroupTxt constantanBtn = new ButtonGroupTxt(buttonStyle, "Constantan", style, Color.valueOf("e58347"));
        constantanBtn.setPosition(758.0F, 12.0F);
        addListnerOnRadioBtn((Button) constantanBtn.findActor("Btn"), 7);
        // Switching the circuit off resets the meters and unlocks the material buttons
        onButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Resistance.this.voltmeterNeddle.setRotation(0.0F);
                Resistance.this.currentFlowSprite.setAlpha(0.0F);
                Resistance.this.ammeterNeddle.setRotation(0.0F);
                // The material groups become touchable again, so a different wire can be chosen
                // while the circuit is off.
                Actor actor = copperBtn;
                Touchable enabled = Touchable.enabled;
                actor.setTouchable(enabled);
                nicromeBtn.setTouchable(enabled);
                tungstenBtn.setTouchable(enabled);
                silverBtn.setTouchable(enabled);
                manganinBtn.setTouchable(enabled);
                aluminiumBtn.setTouchable(enabled);
                constantanBtn.setTouchable(enabled);
                Resistance.this.onButton.setVisible(false);
                Resistance.this.offButton.setVisible(true);
            }
        });
        // Switching the circuit on shows the current and locks the material buttons
        offButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Resistance.this.currentFlowSprite.setAlpha(1.0F);
                Resistance.this.voltmeterNeddle.setRotation(-110.0F);
                // Applies the angle stored by the last selection, so the ammeter reading matches
                // the wire chosen before switching on.
                Resistance.this.ammeterNeddle.setRotation(Resistance.this.ammeterAngle);
                Resistance.this.onButton.setVisible(true);
                Resistance.this.offButton.setVisible(false);
                Actor actor = copperBtn;
                Touchable disabled = Touchable.disabled;
                // A group set to disabled also blocks hits on its Button, so the material cannot
                // change while the circuit is on.
                actor.setTouchable(disabled);
                nicromeBtn.setTouchable(disabled);
                tungstenBtn.setTouchable(disabled);
                silverBtn.setTouchable(disabled);
                manganinBtn.setTouchable(disabled);
                aluminiumBtn.setTouchable(disabled);
                constantanBtn.setTouchable(disabled);
            }
        });
        // A ButtonGroup lets at most one material button be checked, so the checked style marks
        // only the current choice.
        ButtonGroup<Button> group = new ButtonGroup<>();
        group.add((Button) copperBtn.findActor("Btn"));
        group.add((Button) nicromeBtn.findActor("Btn"));
        group.add((Button) tungstenBtn.findActor("Btn"));
        group.add((Button) silverBtn.findActor("Btn"));
        group.add((Button) manganinBtn.findActor("Btn"));
        group.add((Button) aluminiumBtn.findActor("Btn"));
        group.add((Button) constantanBtn.findActor("Btn"));
        // No button starts checked, which matches a wireIndex of 0.
        group.uncheckAll();
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_3_02_a");
        // Input is only enabled once the intro audio has finished
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(Resistance.this.stage);
            }
        });
        // The Stage draws actors in insertion order, so the switch buttons added last appear above
        // the material list.
        stage.addActor(copperBtn);
        stage.addActor(nicromeBtn);
        stage.addActor(tungstenBtn);
        stage.addActor(silverBtn);
        stage.addActor(manganinBtn);
        stage.addActor(aluminiumBtn);
        stage.addActor(constantanBtn);
        stage.addActor(onButton);
        stage.addActor(offButton);
        MediaHelper.triggerRedraw();
    }

    /**
     * Sprites are drawn in one batch pass before the Stage, so the buttons appear above the
     * circuit.
     */
    @Override
    public void render() {
        // Tweens advance by this frame's delta time.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        GL20 gl = Gdx.gl;
        Color bgColor = this.bgColor;
        gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(16384);
        batch.setProjectionMatrix(orthoCamera.combined);
        drawBg();
        batch.begin();
        circuitSprite.draw(batch);
        // Drawn across the full 960 width at y 520, inside the header bar painted by drawBg.
        bitmapFontRegular18.draw(batch, "Resistance", 0.0F, 520.0F, 960.0F, 1, false);
        int wireIndex = this.wireIndex;
        // Draw only the currently selected wire
        Sprite wireSprite = null;
        if (wireIndex == 1) {
            wireSprite = this.copperSprite;
        } else if (wireIndex == 2) {
            wireSprite = nicromeSprite;
        } else if (wireIndex == 3) {
            wireSprite = tungstenSprite;
        } else if (wireIndex == 4) {
            wireSprite = silverSprite;
        } else if (wireIndex == 5) {
            wireSprite = manganinSprite;
        } else if (wireIndex == 6) {
            wireSprite = aluminiumSprite;
        } else if (wireIndex == 7) {
            wireSprite = constantanSprite;
        }
        if (wireSprite != null) {
            wireSprite.draw(batch);
        }
        // The battery, the meters and the needles follow the wire, so they cover it where they
        // overlap. Each needle is drawn after its meter face.
        batterySprite.draw(batch);
        voltMeterSprite.draw(batch);
        ammeterSprite.draw(batch);
        ammeterNeddle.draw(batch);
        voltmeterNeddle.draw(batch);
        // Drawn last in the batch, so at alpha 1 the current overlay sits over the needles and the
        // wire.
        currentFlowSprite.draw(batch);
        batch.end();
        stage.draw();
        // The Stage is drawn before act, so changes from this frame's act appear on the next
        // frame.
        stage.act(Gdx.graphics.getDeltaTime());
        if (MediaHelper.loadingFlag) {
            // The flag is cleared before posting, so one request yields exactly one capture.
            // postRunnable runs the capture on the rendering thread before a later frame.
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
     * Releases the music, the fonts, the renderers, the batch, the stage and the sprite textures
     * built in create.
     */
    @Override
    public void dispose() {
        startMusic.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold16.dispose();
        shapeRenderer.dispose();
        circuitSprite.getTexture().dispose();
        currentFlowSprite.getTexture().dispose();
        batterySprite.getTexture().dispose();
        voltMeterSprite.getTexture().dispose();
        ammeterSprite.getTexture().dispose();
        ammeterNeddle.getTexture().dispose();
        voltmeterNeddle.getTexture().dispose();
        copperSprite.getTexture().dispose();
        nicromeSprite.getTexture().dispose();
        tungstenSprite.getTexture().dispose();
        silverSprite.getTexture().dispose();
        manganinSprite.getTexture().dispose();
        aluminiumSprite.getTexture().dispose();
        constantanSprite.getTexture().dispose();
        ((SpriteDrawable) onButton.getStyle().up).getSprite().getTexture().dispose();
        ((SpriteDrawable) offButton.getStyle().up).getSprite().getTexture().dispose();
        batch.dispose();
        stage.dispose();
    }
}
