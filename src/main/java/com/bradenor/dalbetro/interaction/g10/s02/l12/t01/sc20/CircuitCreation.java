/*
 * Builds an interactive circuit board on a 960×540 stage where the user takes a 10 Ω resistor or a
 * battery from a palette on the right, drops it into one of eleven slots around a loop, can add
 * wire to bridge the empty slots, and closes a switch to see a current and voltage readout and a
 * bulb glow. What each slot holds is kept in resisArray, index for index with the slot buttons in
 * resisPlacedArray. The listeners built in create keep the palette counts, slot visibility and the
 * two battery direction buttons in step with that array. Closing the switch runs calculateCurrent
 * and locks editing; opening it zeroes the results and unlocks editing, and refresh empties the
 * board. Each frame, render draws the board, then the stage, then the readouts and bulbs.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc20;

import app.helpers.ViewHelper;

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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import textures.TextureFactory;

/**
 * A libGDX application: create builds every widget and listener once, render draws each frame, and
 * dispose frees the audio, fonts, renderers and every texture gathered in the textures list.
 */
public class CircuitCreation extends ApplicationAdapter {

    public Stage stage;
    /**
     * Palette button for resistors; it shows its checked image while selected, and also once no
     * resistors are left, because enableAllResistanceButton checks it then.
     */
    private Button resis10ohmBtn;
    private Button batteryBtn;
    private Button wireHeaderBtn;
    /**
     * Outside the closed-circuit state exactly one of Add and Remove is enabled, mirroring isWire;
     * the two count labels are text buttons used only to show resistanceCount and batteryCount.
     */
    private TextButton wireAddTxtButton, wireRemoveTxtButton, resistanceTxtBtn;
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private BitmapFont bitmapFontRegular18, bitmapFontRegular24, bitmapFontBold16;
    private Color bgColor;
    private Sprite resistanceSprite10, bulb1Sprite, bulb2Sprite, bulb3Sprite, circuitSprite, wireSprite;
    /**
     * Two images of one switch, only one of them visible at a time: offButton shows while the
     * circuit is open and closes it when tapped, and onButton shows while it is closed and opens
     * it.
     */
    private Button onButton, offButton;
    /**
     * A battery slot's style.checked points at either batterySpriteDr or batterySpriteDrRevers,
     * and the direction listeners tell which by reference comparison with batterySpriteDrRevers,
     * so these instances must not be replaced.
     */
    private SpriteDrawable batterySpriteDr, resistanceSpriteDr10, batterySpriteDrRevers;
    /**
     * Slot buttons; the button at index i shows the content of resisArray index i, and every loop
     * in this class walks indices 0 to 10.
     */
    private Array<Button> resisPlacedArray = new Array<Button>(11);
    // slot contents: 0 = empty, 10 = 10 ohm resistor, 9 / -9 = battery in either direction
    private Array<Integer> resisArray = new Array<Integer>(11);
    /**
     * currentResistanceSelected is 0 when nothing is picked, 10 for a resistor and 9 for a
     * battery; a slot tap places when it is non-zero and removes when it is 0. battery1Index and
     * battery2Index hold the slot index served by each direction button, or -1.
     */
    private int currentResistanceSelected, resistanceCount, batteryCount, removeArrayValu, battery1Index, battery2Index;
    private Button battery1DirBtn, battery2DirBtn;
    /**
     * Without wire, calculateCurrent reports zero current and voltage whatever is placed, and
     * render draws no wire pieces.
     */
    private boolean isWire;
    /**
     * These hold the results of calculateCurrent and are shown by render. calculateCurrent adds
     * onto the totals rather than resetting them, so they must be zero before each call; the
     * onButton and refresh listeners zero them.
     */
    private float current, totalVoltage, totalResistance;
    private Music startMusic;
    /**
     * Every texture loadTexture made, disposed with the screen.
     */
    private Array<Texture> textures = new Array<Texture>();

    /**
     * Locale.US symbols make the decimal separator a dot on every device, so Float.valueOf can
     * parse what df.format returns in calculateCurrent.
     */
    public DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
    private TextButton batteryTxtBtn;

    @Override
    public void create() {

        // The stage gets no input until this track finishes; only its completion listener below
        // hands input to the stage.
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_7"));
        // A 960×540 view centred on (480, 270) puts the world origin at the bottom-left corner,
        // and every position in this class is given in that space.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("1a272e");

        shapeRenderer = new ShapeRenderer();
        loadFont();
        stage = new Stage();
        // render sets the projection on this batch again every frame, so later camera changes
        // reach it.
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        wireSprite = new Sprite(loadTexture("t7_02"));
        circuitSprite = new Sprite(loadTexture("t7_18"));
        circuitSprite.setPosition(26, 70);

        bulb1Sprite = new Sprite(loadTexture("t7_08"));
        bulb1Sprite.setPosition(616, 212);
        bulb2Sprite = new Sprite(loadTexture("t7_10"));
        bulb2Sprite.setPosition(616, 200);
        // bulb2Sprite and bulb3Sprite are glow overlays that start fully transparent; the switch
        // listeners later set their alpha from current.
        bulb2Sprite.setAlpha(0);
        bulb3Sprite = new Sprite(loadTexture("t7_09"));
        bulb3Sprite.setPosition(646, 208);
        bulb3Sprite.setAlpha(0);
        resistanceSprite10 = new Sprite(loadTexture("t7_20"));
        resistanceSpriteDr10 = new SpriteDrawable(resistanceSprite10);

        Sprite batterySprite = new Sprite(loadTexture("t7_19"));
        // The origin is centred so the 180° rotation below turns the sprite in place rather than
        // swinging it around its corner.
        batterySprite.setOrigin(batterySprite.getWidth() / 2, batterySprite.getHeight() / 2);
        Sprite batterySpriteRevers = new Sprite(loadTexture("t7_19"));
        batterySpriteRevers.setOrigin(batterySpriteRevers.getWidth() / 2, batterySpriteRevers.getHeight() / 2);
        batterySpriteRevers.setRotation(180);
        batterySpriteRevers.flip(true, true);

        // The forward drawable wraps its own new sprite, so the rotation and flip applied to
        // batterySpriteRevers do not touch it.
        batterySpriteDr = new SpriteDrawable(new Sprite(loadTexture("t7_19")));
        batterySpriteDrRevers = new SpriteDrawable(batterySpriteRevers);


        onButton = new Button(new SpriteDrawable(new Sprite(loadTexture("t7_06"))));
        onButton.setPosition(255, 75);
        onButton.setVisible(false);

        offButton = new Button(new SpriteDrawable(new Sprite(loadTexture("t7_05"))));
        offButton.setPosition(264, 75);

        // Label style for the two counts; disabledFontColor greys a count while its palette button
        // is disabled.
        TextButton.TextButtonStyle ts = new TextButton.TextButtonStyle();
        ts.font = bitmapFontRegular24;
        ts.checkedFontColor = Color.valueOf("ffffff");
        ts.disabledFontColor = Color.valueOf("5d5e61");
        ts.downFontColor = Color.valueOf("3BB9FF");
        ts.fontColor = Color.valueOf("ffffff");

        // The palette starts with three resistors and two batteries, and refresh restores these
        // numbers.
        resistanceCount = 3;
        batteryCount = 2;
        isWire = false;
        // -1 means the direction button serves no slot; the battery2DirBtn listener checks
        // battery1Index for this before indexing.
        battery1Index = -1;
        battery2Index = -1;
        current = 0;
        totalVoltage = 0;
        totalResistance = 0;

        // The counts are shown on non-touchable text buttons so that setDisabled can grey the
        // digit in step with its palette button.
        resistanceTxtBtn = new TextButton(ViewHelper.newBuilder("").append(resistanceCount).toString(), ts);
        resistanceTxtBtn.setTouchable(Touchable.disabled);
        resistanceTxtBtn.setSize(60, 60);
        resistanceTxtBtn.setPosition(761, 283);
        batteryTxtBtn = new TextButton(ViewHelper.newBuilder("").append(batteryCount).toString(), ts);
        batteryTxtBtn.setTouchable(Touchable.disabled);
        batteryTxtBtn.setSize(60, 60);
        batteryTxtBtn.setPosition(761, 220);
        resistanceTxtBtn.setText(ViewHelper.newBuilder("").append(resistanceCount).toString());
        batteryTxtBtn.setText(ViewHelper.newBuilder("").append(batteryCount).toString());

        Button.ButtonStyle wireRadioBtnStyle = new Button.ButtonStyle();
        wireRadioBtnStyle.down = new SpriteDrawable(new Sprite(loadTexture("t3_03r")));
        wireRadioBtnStyle.up = new SpriteDrawable(new Sprite(loadTexture("t3_03s")));
        wireRadioBtnStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("t3_03q")));
        wireRadioBtnStyle.checked = new SpriteDrawable(new Sprite(loadTexture("t3_03x")));

        Button r1left, r1middle, r1right, r2left, r2middle, r2right, r3left, r3middle, r3right;

        r1left = new Button(wireRadioBtnStyle);
        r1left.setPosition(210, 400);
        r1left.setName("1");
        r1middle = new Button(wireRadioBtnStyle);
        r1middle.setPosition(210, 320);
        r1middle.setName("1");
        r1right = new Button(wireRadioBtnStyle);
        r1right.setPosition(210, 240);
        r1right.setName("1");
        Button r1OffBtn = new Button(wireRadioBtnStyle);
        r1OffBtn.setPosition(210, 160);
        r1OffBtn.setName("1");
        final ButtonGroup R1 = new ButtonGroup(r1left, r1middle, r1right, r1OffBtn);
        R1.setMaxCheckCount(2);
        R1.setMinCheckCount(0);

        r2left = new Button(wireRadioBtnStyle);
        r2left.setPosition(343, 400);
        r2left.setName("2");
        r2middle = new Button(wireRadioBtnStyle);
        r2middle.setPosition(343, 320);
        r2middle.setName("2");
        r2right = new Button(wireRadioBtnStyle);
        r2right.setPosition(343, 240);
        r2right.setName("2");
        Button r2OffBtn = new Button(wireRadioBtnStyle);
        r2OffBtn.setPosition(343, 160);
        r2OffBtn.setName("2");
        final ButtonGroup R2 = new ButtonGroup(r2left, r2middle, r2right, r2OffBtn);
        R2.setMaxCheckCount(2);
        R2.setMinCheckCount(0);

        r3left = new Button(wireRadioBtnStyle);
        r3left.setPosition(481, 400);
        r3left.setName("3");
        r3middle = new Button(wireRadioBtnStyle);
        r3middle.setPosition(481, 320);
        r3middle.setName("3");
        r3right = new Button(wireRadioBtnStyle);
        r3right.setPosition(481, 240);
        r3right.setName("3");
        Button r3OffBtn = new Button(wireRadioBtnStyle);
        r3OffBtn.setPosition(481, 160);
        r3OffBtn.setName("3");
        final ButtonGroup R3 = new ButtonGroup(r3left, r3middle, r3right, r3OffBtn);
        R3.setMaxCheckCount(2);
        R3.setMinCheckCount(0);

        Button.ButtonStyle refreshBtnStyle = new Button.ButtonStyle();
        refreshBtnStyle.down = new SpriteDrawable(new Sprite(loadTexture("t3_03j")));
        refreshBtnStyle.up = new SpriteDrawable(new Sprite(loadTexture("t3_03k")));
        refreshBtnStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("t3_03i")));
        // Refresh is disabled and untouchable while the circuit is closed, and the two switch
        // listeners toggle it.
        final Button refreshButton = new Button(refreshBtnStyle);
        refreshButton.setPosition(814, 30);

        Button.ButtonStyle btnStyle = new Button.ButtonStyle();
        btnStyle.down
                = new SpriteDrawable(new Sprite(colorTexture(200, 60, Color.valueOf("3BB9FF"), 1)));
        btnStyle.up
                = new SpriteDrawable(new Sprite(colorTexture(200, 60, Color.valueOf("ffffff"), 0.96f)));
        btnStyle.checked
                = new SpriteDrawable(new Sprite(colorTexture(200, 60, Color.valueOf("4c6f90"), 1)));
        btnStyle.disabled
                = new SpriteDrawable(new Sprite(colorTexture(200, 60, Color.valueOf("4c6f99"), 1)));

        // getButtonStyle takes textures in the order up, down, checked, disabled.
        resis10ohmBtn = new Button(getButtonStyle(loadTexture("t7_21"), loadTexture("t7_25"), loadTexture("t7_27"), loadTexture("t7_29")));

        resis10ohmBtn.setPosition(757, 280);
        // A tap here selects type 10; every placed resistor stores 10 in its slot.
        addListnerOnRadioBtn(resis10ohmBtn, 10);

        batteryBtn = new Button(getButtonStyle(loadTexture("t7_22"), loadTexture("t7_26"), loadTexture("t7_28"), loadTexture("t7_30")));

        batteryBtn.setPosition(757, 216);
        // A tap here selects type 9, so a newly placed battery always starts as 9, facing forward.
        addListnerOnRadioBtn(batteryBtn, 9);

        wireHeaderBtn = new Button(getButtonStyle(loadTexture("t7_23"), loadTexture("t7_23"), loadTexture("t7_23"), loadTexture("t7_24")));
        wireHeaderBtn.setPosition(757, 188);
        // Only a heading for the wire buttons; the switch listeners disable it so it shows its
        // disabled image while the circuit is closed.
        wireHeaderBtn.setTouchable(Touchable.disabled);

        TextButton.TextButtonStyle txtBtnStyle
                = new TextButton.TextButtonStyle(
                new SpriteDrawable(new Sprite(colorTexture(100, 40, Color.valueOf("00a651"), 1))),
                new SpriteDrawable(new Sprite(colorTexture(100, 40, Color.valueOf("3BB9FF"), 1))),
                new SpriteDrawable(new Sprite(colorTexture(100, 40, Color.valueOf("00a651"), 1))),
                bitmapFontBold16);
        txtBtnStyle.disabled = new SpriteDrawable(new Sprite(colorTexture(100, 40, Color.valueOf("37594a"), 1)));
        txtBtnStyle.fontColor = bitmapFontBold16.getColor();
        txtBtnStyle.disabledFontColor = Color.valueOf("5d5e61");
        wireAddTxtButton = new TextButton("Add", txtBtnStyle);
        wireAddTxtButton.setPosition(760, 151);
        // isWire starts false, so Add starts enabled and Remove starts disabled.
        wireAddTxtButton.setDisabled(false);
        wireAddTxtButton.setTouchable(Touchable.enabled);
        wireRemoveTxtButton = new TextButton("Remove", txtBtnStyle);
        wireRemoveTxtButton.setPosition(860, 151);
        wireRemoveTxtButton.setDisabled(true);
        wireRemoveTxtButton.setTouchable(Touchable.disabled);

        Button.ButtonStyle pbtnStyle = new Button.ButtonStyle();
        pbtnStyle.down = new SpriteDrawable(new Sprite(colorTexture(89, 45, Color.valueOf("3BB9FF"), 1)));
        // The up image has alpha 0, so a visible empty slot is invisible until pressed, when it
        // flashes the blue down image; a filled slot is shown through its checked drawable.
        pbtnStyle.up = new SpriteDrawable(new Sprite(colorTexture(89, 45, Color.valueOf("ffffff"), 0f)));
        pbtnStyle.checked = new SpriteDrawable(resistanceSprite10);

        // Each slot gets its own copy of pbtnStyle, so assigning getStyle().checked on one slot
        // leaves the others unchanged.
        Button p1 = new Button(new Button.ButtonStyle(pbtnStyle));
        p1.setPosition(92, 384);
        p1.setOrigin(p1.getWidth() / 2, p1.getHeight() / 2);
        // p1 starts with the reversed battery as its checked image, but placing any component
        // replaces the drawable, and p1 is the only slot not hidden at start.
        p1.getStyle().checked = batterySpriteDrRevers;
        resisPlacedArray.add(p1);

        // Slot listeners take a 1-based index and the handler subtracts 1, so p1 maps to
        // resisArray index 0.
        addListnerOnPlacResisBtn(p1, 1);

        Button p2 = new Button(new Button.ButtonStyle(pbtnStyle));
        p2.setPosition(181, 384);
        p2.setOrigin(p2.getWidth() / 2, p2.getHeight() / 2);
        resisPlacedArray.add(p2);
        p2.setVisible(false);
        addListnerOnPlacResisBtn(p2, 2);

        Button p3 = new Button(new Button.ButtonStyle(pbtnStyle));
        p3.setPosition(270, 384);
        p3.setVisible(false);
        resisPlacedArray.add(p3);
        addListnerOnPlacResisBtn(p3, 3);

        Button p4 = new Button(new Button.ButtonStyle(pbtnStyle));
        p4.setPosition(359, 384);
        p4.setVisible(false);
        resisPlacedArray.add(p4);
        addListnerOnPlacResisBtn(p4, 4);

        Button p5 = new Button(new Button.ButtonStyle(pbtnStyle));
        p5.setPosition(448, 384);
        p5.setVisible(false);
        resisPlacedArray.add(p5);
        addListnerOnPlacResisBtn(p5, 5);

        Button p6 = new Button(new Button.ButtonStyle(pbtnStyle));
        p6.setPosition(537, 384);
        p6.setVisible(false);
        resisPlacedArray.add(p6);
        addListnerOnPlacResisBtn(p6, 6);

        Button p7 = new Button(new Button.ButtonStyle(pbtnStyle));
        // The bottom row at y 56 has no slot at x 270; that gap is where the switch images sit, at
        // x 255 and 264.
        p7.setPosition(92, 56);
        p7.setVisible(false);
        resisPlacedArray.add(p7);
        addListnerOnPlacResisBtn(p7, 7);

        Button p8 = new Button(new Button.ButtonStyle(pbtnStyle));
        p8.setPosition(181, 56);
        p8.setVisible(false);
        resisPlacedArray.add(p8);
        addListnerOnPlacResisBtn(p8, 8);

        Button p9 = new Button(new Button.ButtonStyle(pbtnStyle));
        p9.setPosition(359, 56);
        p9.setVisible(false);
        resisPlacedArray.add(p9);
        addListnerOnPlacResisBtn(p9, 9);

        Button p10 = new Button(new Button.ButtonStyle(pbtnStyle));
        p10.setPosition(448, 56);
        p10.setVisible(false);
        resisPlacedArray.add(p10);
        addListnerOnPlacResisBtn(p10, 10);

        Button p11 = new Button(new Button.ButtonStyle(pbtnStyle));
        p11.setPosition(537, 56);
        p11.setVisible(false);
        resisPlacedArray.add(p11);
        addListnerOnPlacResisBtn(p11, 11);

        Button p12 = new Button(new Button.ButtonStyle(pbtnStyle));
        p12.setPosition(626, 56);
        p12.setVisible(false);
        resisPlacedArray.add(p12);
        addListnerOnPlacResisBtn(p12, 12);

        battery1DirBtn = new Button(getButtonStyle(loadTexture("t7_15"), loadTexture("t7_16"), loadTexture("t7_15"), loadTexture("t7_17")));
        // Each direction button sits 20 to the right of and 50 below its battery's slot. The
        // listeners find which battery a button belongs to by comparing these offsets, so the +20
        // and -50 must stay the same everywhere they appear.
        battery1DirBtn.setPosition(resisPlacedArray.get(5).getX() + 20, resisPlacedArray.get(5).getY() - 50);
        battery1DirBtn.setVisible(false);
        battery1DirBtn.setDisabled(false);
        battery1DirBtn.setTouchable(Touchable.enabled);


        battery2DirBtn = new Button(getButtonStyle(loadTexture("t7_15"), loadTexture("t7_16"), loadTexture("t7_15"), loadTexture("t7_17")));
        battery2DirBtn.setPosition(resisPlacedArray.get(6).getX() + 20, resisPlacedArray.get(6).getY() - 50);
        battery2DirBtn.setDisabled(false);
        battery2DirBtn.setTouchable(Touchable.enabled);
        battery2DirBtn.setVisible(false);

        // Eleven zeros, one for each empty slot.
        for (int i = 0; i < 11; i++) {
            resisArray.add(0);
        }

        onButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // libGDX delivers touchUp to an InputListener only if its touchDown returned true,
                // so every listener here returns true to act on release.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Results are zeroed first, so the alpha lines at the end of this handler compute
                // 0.724 × 0 = 0 and turn off both glows.
                current = 0;
                totalVoltage = 0;
                totalResistance = 0;
                // enableAllResistanceButton sets each palette button from its count, and the loop
                // then calls disableSelectedResisButton for each filled slot.
                enableAllResistanceButton();
                onButton.setVisible(false);
                offButton.setVisible(true);

                refreshButton.setDisabled(false);
                refreshButton.setTouchable(Touchable.enabled);
                // Filled slots become tappable again so they can be removed, while empty slots
                // stay hidden.
                for (int i = 0; i < 11; i++) {
                    if (resisArray.get(i) != 0) {
                        disableSelectedResisButton(resisArray.get(i));
                        resisPlacedArray.get(i).setTouchable(Touchable.enabled);
                    }
                }

                battery1DirBtn.setDisabled(false);
                battery1DirBtn.setTouchable(Touchable.enabled);
                battery2DirBtn.setDisabled(false);
                battery2DirBtn.setTouchable(Touchable.enabled);

                wireHeaderBtn.setDisabled(false);
                // The wire buttons return to the state that matches isWire, since closing the
                // circuit disabled both.
                if (isWire) {
                    wireRemoveTxtButton.setTouchable(Touchable.enabled);
                    wireRemoveTxtButton.setDisabled(false);
                    wireAddTxtButton.setTouchable(Touchable.disabled);
                    wireAddTxtButton.setDisabled(true);
                } else {
                    wireAddTxtButton.setTouchable(Touchable.enabled);
                    wireAddTxtButton.setDisabled(false);
                    wireRemoveTxtButton.setTouchable(Touchable.disabled);
                    wireRemoveTxtButton.setDisabled(true);
                }
                bulb2Sprite.setAlpha(0.724f * current);
                bulb3Sprite.setAlpha(0.724f * current);
            }
        });
        offButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Closing the circuit: the readout is computed first, then every editing control
                // is locked until onButton reopens it.
                calculateCurrent();
                // Clearing the selection means the next slot tap after reopening removes a
                // component instead of placing one.
                currentResistanceSelected = 0;
                onButton.setVisible(true);
                offButton.setVisible(false);

                resis10ohmBtn.setTouchable(Touchable.disabled);
                batteryBtn.setTouchable(Touchable.disabled);

                refreshButton.setDisabled(true);
                refreshButton.setTouchable(Touchable.disabled);
                for (int i = 0; i < 11; i++) {
                    resisPlacedArray.get(i).setTouchable(Touchable.disabled);
                }

                battery1DirBtn.setDisabled(true);
                battery1DirBtn.setTouchable(Touchable.disabled);
                battery2DirBtn.setDisabled(true);
                battery2DirBtn.setTouchable(Touchable.disabled);

                wireHeaderBtn.setDisabled(true);
                wireAddTxtButton.setDisabled(true);
                wireRemoveTxtButton.setDisabled(true);
                wireAddTxtButton.setTouchable(Touchable.disabled);
                wireRemoveTxtButton.setTouchable(Touchable.disabled);

                // With at most two batteries and three resistors, current can only be one of 0,
                // 0.21, 0.27, 0.39, 0.42, 0.55, 0.69, 0.78 or 1.38, and only 18 / 13 = 1.38
                // exceeds 1. It is parsed from the text "1.38", so it equals the 1.38f literal
                // exactly, and that case gets full glow.
                if (current == 1.38f) {
                    bulb2Sprite.setAlpha(1);
                    bulb3Sprite.setAlpha(1);
                } else {
                    // Any other value becomes the alpha directly; for example, one battery and no
                    // resistors gives 0.69.
                    bulb2Sprite.setAlpha(current);
                    bulb3Sprite.setAlpha(current);
                }

            }
        });

        refreshButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Refresh empties the board: the wire goes back to absent, counts go back to 3 and
                // 2, and every slot is cleared.
                isWire = false;
                wireAddTxtButton.setDisabled(false);
                wireAddTxtButton.setTouchable(Touchable.enabled);
                wireRemoveTxtButton.setDisabled(true);
                wireRemoveTxtButton.setTouchable(Touchable.disabled);

                resistanceCount = 3;
                batteryCount = 2;
                bulb2Sprite.setAlpha(0);

                enableAllResistanceButton();
                for (int i = 0; i < 11; i++) {
                    // Each of the eleven slots is zeroed, hidden and unchecked, so it shows
                    // nothing until a palette item is picked again.
                    resisArray.set(i, 0);
                    resisPlacedArray.get(i).setVisible(false);
                    resisPlacedArray.get(i).setChecked(false);
                }
                currentResistanceSelected = 0;
                removeArrayValu = 0;
                totalVoltage = 0;
                totalResistance = 0;
                // Both batteries are gone, so both direction buttons lose their slot and are
                // hidden below.
                battery1Index = -1;
                battery2Index = -1;
                resistanceTxtBtn.setText(ViewHelper.newBuilder("").append(resistanceCount).toString());
                batteryTxtBtn.setText(ViewHelper.newBuilder("").append(batteryCount).toString());
                battery1DirBtn.setVisible(false);
                battery1DirBtn.setDisabled(false);
                battery1DirBtn.setTouchable(Touchable.enabled);
                battery2DirBtn.setDisabled(false);
                battery2DirBtn.setTouchable(Touchable.enabled);

                battery2DirBtn.setVisible(false);
            }
        });

        wireAddTxtButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Adding wire only sets the flag; render draws the pieces and calculateCurrent
                // checks the flag the next time the circuit is closed.
                isWire = true;
                wireAddTxtButton.setDisabled(true);
                wireAddTxtButton.setTouchable(Touchable.disabled);
                wireRemoveTxtButton.setDisabled(false);
                wireRemoveTxtButton.setTouchable(Touchable.enabled);
            }
        });

        wireRemoveTxtButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isWire = false;
                wireAddTxtButton.setDisabled(false);
                wireAddTxtButton.setTouchable(Touchable.enabled);
                wireRemoveTxtButton.setDisabled(true);
                wireRemoveTxtButton.setTouchable(Touchable.disabled);
            }
        });

        battery1DirBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This button normally serves battery1Index. The position check confirms that
                // battery1Index's slot is the one this button sits under; if not, the else branch
                // flips the battery at battery2Index.
                if ((resisPlacedArray.get(battery1Index).getX() + 20 == battery1DirBtn.getX()) && (resisPlacedArray.get(battery1Index).getY() - 50 == battery1DirBtn.getY())) {
                    if (resisPlacedArray.get(battery1Index).getStyle().checked == batterySpriteDrRevers) {
                        resisPlacedArray.get(battery1Index).getStyle().checked = batterySpriteDr;
                        // Forward batteries store 9 and reversed ones store -9, and
                        // calculateCurrent uses that sign.
                        resisArray.set(battery1Index, 9);
                    } else {
                        resisPlacedArray.get(battery1Index).getStyle().checked = batterySpriteDrRevers;
                        resisArray.set(battery1Index, -9);
                    }
                } else {
                    if (resisPlacedArray.get(battery2Index).getStyle().checked == batterySpriteDrRevers) {
                        resisPlacedArray.get(battery2Index).getStyle().checked = batterySpriteDr;
                        resisArray.set(battery2Index, 9);
                    } else {
                        resisPlacedArray.get(battery2Index).getStyle().checked = batterySpriteDrRevers;
                        resisArray.set(battery2Index, -9);
                    }
                }
            }
        });

        battery2DirBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // the first battery may already have been removed (index -1)
                if (battery1Index >= 0 && (resisPlacedArray.get(battery1Index).getX() + 20 == battery2DirBtn.getX()) && (resisPlacedArray.get(battery1Index).getY() - 50 == battery2DirBtn.getY())) {
                    if (resisPlacedArray.get(battery1Index).getStyle().checked == batterySpriteDrRevers) {
                        resisPlacedArray.get(battery1Index).getStyle().checked = batterySpriteDr;
                        resisArray.set(battery1Index, 9);
                    } else {
                        resisPlacedArray.get(battery1Index).getStyle().checked = batterySpriteDrRevers;
                        resisArray.set(battery1Index, -9);
                    }
                } else {
                    if (resisPlacedArray.get(battery2Index).getStyle().checked == batterySpriteDrRevers) {
                        resisPlacedArray.get(battery2Index).getStyle().checked = batterySpriteDr;
                        resisArray.set(battery2Index, 9);
                    } else {
                        resisPlacedArray.get(battery2Index).getStyle().checked = batterySpriteDrRevers;
                        resisArray.set(battery2Index, -9);
                    }
                }
            }
        });

        // The background track is played through MediaHelper, and its completion unlocks input
        // through the listener below.
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_7");
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // This is the only place the stage becomes the input processor, so no widget
                // responds before the music ends.
                Gdx.input.setInputProcessor(stage);
            }
        });

        stage.addActor(resis10ohmBtn);
        stage.addActor(batteryBtn);
        stage.addActor(wireHeaderBtn);
        stage.addActor(wireAddTxtButton);
        stage.addActor(wireRemoveTxtButton);

        stage.addActor(onButton);
        stage.addActor(offButton);
        stage.addActor(refreshButton);
        stage.addActor(resistanceTxtBtn);
        stage.addActor(batteryTxtBtn);

        // Actors draw in the order they are added, so the direction buttons added next appear
        // above the slots they sit under.
        for (int i = 0; i < 11; i++) {
            stage.addActor(resisPlacedArray.get(i));
        }
        stage.addActor(battery1DirBtn);
        stage.addActor(battery2DirBtn);


        // When the host destroys the screen, the music is stopped and MediaHelper's player
        // released; texture and font cleanup stays in dispose.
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
     * Palette selection: a tap shows every empty slot and makes it tappable, locks filled slots,
     * disables both palette buttons, and then re-enables and checks only the chosen type if any
     * remain. After this, only empty slots accept a tap, so the next slot tap places value i.
     */
    private void addListnerOnRadioBtn(Button button, final int i) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                offButton.setTouchable(Touchable.enabled);
                // Filled slots are made untouchable here, so a slot tap while a type is selected
                // always lands on an empty slot.
                for (int in = 0; in < 11; in++) {
                    if (resisArray.get(in) == 0) {
                        resisPlacedArray.get(in).setVisible(true);
                        resisPlacedArray.get(in).setTouchable(Touchable.enabled);
                    } else {
                        resisPlacedArray.get(in).setTouchable(Touchable.disabled);
                    }
                }
                // Both are disabled first so that only the chosen one ends up enabled and checked,
                // marking the current selection.
                disableAllResistanceButton();
                enableSelectedResisButton(i);
                currentResistanceSelected = i;
            }
        });
    }

    /**
     * Slot tap. When a type is selected it places that type into the empty slot; when none is
     * selected it removes what the slot held and returns it to the palette. Either way, the
     * selection ends at 0, empty slots are hidden and filled ones are shown checked, and both
     * count labels are redrawn. For example, a resistor placed at index 2 lowers resistanceCount
     * from 3 to 2, and tapping that slot again raises it back to 3.
     */
    private void addListnerOnPlacResisBtn(final Button button, final int index) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {

                // The old content is kept before the slot is overwritten, so a removal, which
                // stores 0, still knows what to give back.
                removeArrayValu = resisArray.get(index - 1);
                resisArray.set(index - 1, currentResistanceSelected);

                // No selection means a removal: the slot was just set to 0 and its component goes
                // back to the palette.
                if (currentResistanceSelected == 0) {
                    if (removeArrayValu == 9 || removeArrayValu == -9) {
                        batteryBtn.setDisabled(false);
                        batteryBtn.setTouchable(Touchable.enabled);
                        batteryTxtBtn.setDisabled(false);
                        batteryBtn.setChecked(false);
                        batteryCount += 1;
                        // The direction button whose position is the removed slot's +20, -50 is
                        // the one serving it; if battery1DirBtn is not there, battery2DirBtn is
                        // taken to be.
                        if ((button.getX() + 20 == battery1DirBtn.getX()) && (button.getY() - 50 == battery1DirBtn.getY())) {
                            battery1DirBtn.setVisible(false);
                            battery1Index = -1;

                        } else {
                            battery2DirBtn.setVisible(false);
                            battery2Index = -1;
                        }
                    } else if (removeArrayValu == 10) {
                        resis10ohmBtn.setDisabled(false);
                        resistanceTxtBtn.setDisabled(false);
                        resis10ohmBtn.setTouchable(Touchable.enabled);
                        resis10ohmBtn.setChecked(false);
                        resistanceCount += 1;
                    }
                    // The old value is consumed so it does not carry over into a later tap.
                    removeArrayValu = 0;
                }
                if (currentResistanceSelected == 10) {

                    // The slot's checked drawable is set before the loop below checks the slot, so
                    // it shows the resistor image.
                    resisPlacedArray.get(index - 1).getStyle().checked = resistanceSpriteDr10;
                    currentResistanceSelected = 0;
                    resis10ohmBtn.setDisabled(true);
                    resistanceTxtBtn.setDisabled(true);
                    resis10ohmBtn.setTouchable(Touchable.disabled);
                    resistanceCount -= 1;
                } else if (currentResistanceSelected == 9 || currentResistanceSelected == -9) {

                    // A new battery always shows the forward image to match the 9 stored in its
                    // slot; the direction buttons switch both together later.
                    resisPlacedArray.get(index - 1).getStyle().checked = batterySpriteDr;
                    currentResistanceSelected = 0;
                    batteryBtn.setDisabled(true);
                    batteryTxtBtn.setDisabled(true);
                    batteryBtn.setTouchable(Touchable.disabled);
                    batteryCount -= 1;

                    // The first battery placed gets battery1DirBtn and a second one gets
                    // battery2DirBtn. For example, batteries at indices 0 and 7 end with
                    // battery1Index 0, its button at (112, 334), and battery2Index 7.
                    if (battery1DirBtn.isVisible()) {
                        battery2DirBtn.setPosition(resisPlacedArray.get(index - 1).getX() + 20, resisPlacedArray.get(index - 1).getY() - 50);
                        battery2DirBtn.setVisible(true);
                        battery2Index = index - 1;

                    } else {
                        battery1DirBtn.setPosition(resisPlacedArray.get(index - 1).getX() + 20, resisPlacedArray.get(index - 1).getY() - 50);
                        battery1DirBtn.setVisible(true);
                        battery1Index = index - 1;
                    }
                }

                // Palette buttons are rebuilt from the new counts, and then every slot is made to
                // match resisArray.
                enableAllResistanceButton();
                for (int i = 0; i < 11; i++) {
                    if (resisArray.get(i) == 0) {
                        resisPlacedArray.get(i).setVisible(false);
                    } else {
                        resisPlacedArray.get(i).setTouchable(Touchable.enabled);
                        resisPlacedArray.get(i).setChecked(true);
                    }
                    if (resisArray.get(i) != 0) {
                        disableSelectedResisButton(resisArray.get(i));
                    }
                }
                resistanceTxtBtn.setText(ViewHelper.newBuilder("").append(resistanceCount).toString());
                batteryTxtBtn.setText(ViewHelper.newBuilder("").append(batteryCount).toString());
            }
        });
    }

    /**
     * i is the palette type, 10 or 9. Nothing happens when that type has none left, so a used-up
     * palette button stays disabled.
     */
    private void enableSelectedResisButton(int i) {
        if (i == 10 && resistanceCount > 0) {
            resis10ohmBtn.setDisabled(false);
            resistanceTxtBtn.setDisabled(false);
            resis10ohmBtn.setTouchable(Touchable.enabled);
            resis10ohmBtn.setChecked(true);
        } else if (i == 9 && batteryCount > 0) {
            batteryTxtBtn.setDisabled(false);
            batteryBtn.setDisabled(false);
            batteryBtn.setTouchable(Touchable.enabled);
            batteryBtn.setChecked(true);
        }
    }

    /**
     * Acts only when i is 10 or 9 and the matching count is below zero; in every other case the
     * palette is left unchanged.
     */
    private void disableSelectedResisButton(int i) {
        if (i == 10 && resistanceCount < 0) {
            resis10ohmBtn.setDisabled(true);
            resis10ohmBtn.setTouchable(Touchable.disabled);
            resistanceTxtBtn.setDisabled(true);
        } else if (i == 9 && batteryCount < 0) {
            batteryBtn.setDisabled(true);
            batteryBtn.setTouchable(Touchable.disabled);
            batteryTxtBtn.setDisabled(true);
        }
    }

    /**
     * A type with stock left is enabled and unchecked. A used-up type is disabled and checked,
     * which shows its checked image and greys its count label.
     */
    private void enableAllResistanceButton() {
        if (resistanceCount > 0) {
            resis10ohmBtn.setDisabled(false);
            resis10ohmBtn.setTouchable(Touchable.enabled);
            resis10ohmBtn.setChecked(false);
            resistanceTxtBtn.setDisabled(false);
        } else {
            resis10ohmBtn.setDisabled(true);
            resis10ohmBtn.setTouchable(Touchable.disabled);
            resis10ohmBtn.setChecked(true);
            resistanceTxtBtn.setDisabled(true);
        }
        if (batteryCount > 0) {
            batteryBtn.setDisabled(false);
            batteryBtn.setTouchable(Touchable.enabled);
            batteryBtn.setChecked(false);
            batteryTxtBtn.setDisabled(false);
        } else {
            batteryBtn.setDisabled(true);
            batteryBtn.setTouchable(Touchable.disabled);
            batteryBtn.setChecked(true);
            batteryTxtBtn.setDisabled(true);
        }
    }

    /**
     * Only types with stock left are disabled, since enableAllResistanceButton has already
     * disabled and checked the used-up ones.
     */
    private void disableAllResistanceButton() {
        if (resistanceCount > 0) {
            resis10ohmBtn.setDisabled(true);
            resis10ohmBtn.setTouchable(Touchable.disabled);
            resistanceTxtBtn.setDisabled(true);
        }
        if (batteryCount > 0) {
            batteryBtn.setDisabled(true);
            batteryBtn.setTouchable(Touchable.disabled);
            batteryTxtBtn.setDisabled(true);
        }
    }

    /**
     * Sums battery voltages with a sign that depends on row and direction, adds the resistances
     * plus a fixed 13, and divides the voltage by that total when wire is present. The totals are
     * added to, not set, so callers must have zeroed them first.
     */
    private void calculateCurrent() {

        for (int i = 0; i < 11; i++) {
            if (resisArray.get(i) == 9 || resisArray.get(i) == -9) {
                // Top-row batteries (indices 0–5) add their stored value and bottom-row ones
                // (6–10) subtract it. For example, 9 at index 1 with 9 at index 7 gives 9 − 9 = 0,
                // while 9 at index 1 with −9 at index 7 gives 18.
                if (i == 6 || i == 7 || i == 8 || i == 9 || i == 10) {
                    totalVoltage = totalVoltage + (-resisArray.get(i));
                } else {
                    totalVoltage = totalVoltage + (resisArray.get(i));
                }
            }
            // Each resistor slot adds 10, so three resistors give 30.
            if (resisArray.get(i) == 10) {
                totalResistance += resisArray.get(i);
            }
        }
        // The fixed 13 keeps the divisor above zero even with no resistors; with one resistor the
        // total is 23.
        totalResistance += 13;

        if (isWire) {
            // Only the magnitude is kept, so two batteries that both count −9 give the same 18 as
            // two that count +9.
            totalVoltage = Math.abs(totalVoltage);
            // df rounds to at most two decimals before parsing. For example, 18 / 23 = 0.7826… is
            // formatted "0.78" and becomes 0.78, and 9 / 43 = 0.2093… becomes 0.21.
            current = Float.valueOf(df.format(totalVoltage / totalResistance));
        } else {
            // Without wire, the voltage readout is also forced to 0, not only the current.
            totalVoltage = 0;
            current = 0;
        }

    }

    /**
     * Builds a style that uses each texture through its own new sprite, so two styles made from
     * the same textures do not share sprite state.
     */
    private Button.ButtonStyle getButtonStyle(Texture upTexture, Texture downTexture, Texture checkedTexture, Texture disabledTexture) {
        Button.ButtonStyle style
                = new Button.ButtonStyle();
        style.down
                = new SpriteDrawable(new Sprite(downTexture));
        style.up
                = new SpriteDrawable(new Sprite(upTexture));
        style.checked
                = new SpriteDrawable(new Sprite(checkedTexture));
        style.disabled
                = new SpriteDrawable(new Sprite(disabledTexture));

        return style;
    }

    /**
     * Draws the 50-pixel red title band across the top with two 1-pixel dark lines under it;
     * blending is enabled so colour alpha takes effect.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("e43003"));
        shapeRenderer.rect(0, 540 - 50, 960, 50);
        shapeRenderer.setColor(Color.valueOf("0D1215"));
        shapeRenderer.rect(0, 540 - 51, 960, 1);
        shapeRenderer.setColor(Color.valueOf("152024"));
        shapeRenderer.rect(0, 540 - 52, 960, 1);
        shapeRenderer.end();
    }

    /**
     * One parameter object is reused and only its size changes between generateFont calls, so each
     * font takes the size set just before its call.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 24;
        bitmapFontRegular24 = generator.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

        parameter.size = 16;
        bitmapFontBold16 = generator1.generateFont(parameter);
        bitmapFontBold16.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator1, generator);

    }

    //loading textures
    private Texture loadTexture(String file) {
        // Every texture is added to textures so that dispose frees it; creating one outside this
        // method or colorTexture would leave it out of that cleanup.
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    // One-colour textures go in the same list as the loaded ones, so dispose frees them too.
    private Texture colorTexture(int width, int height, Color color, float alpha) {
        Texture texture = TextureFactory.createColorTexture(width, height, color, alpha);
        textures.add(texture);
        return texture;
    }

    @Override
    public void render() {
        // The whole frame is cleared to bgColor before anything is drawn.
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        // drawBg begins and ends its own ShapeRenderer pass before batch.begin, since the two must
        // not be active at the same time.
        drawBg();

        batch.begin();
        circuitSprite.draw(batch);
        // A target width of 960 with alignment 1 (centre) centres the title across the screen, 20
        // pixels below the top.
        bitmapFontRegular18.draw(batch, "Make Your Own Circuit", 0, 540 - 20, 960, 1, false);

        // Wire pieces are drawn only over empty slots, at positions that follow the slot rows, so
        // placed components are never covered.
        if (isWire) {
            if (resisArray.get(0) == 0) {
                batch.draw(wireSprite, 86, 401);
            }
            if (resisArray.get(1) == 0) {
                batch.draw(wireSprite, 176, 401);
            }
            if (resisArray.get(2) == 0) {
                batch.draw(wireSprite, 265, 401);
            }
            if (resisArray.get(3) == 0) {
                batch.draw(wireSprite, 354, 401);
            }
            if (resisArray.get(4) == 0) {
                batch.draw(wireSprite, 444, 401);
            }
            if (resisArray.get(5) == 0) {
                batch.draw(wireSprite, 532, 401);
            }
            if (resisArray.get(6) == 0) {
                batch.draw(wireSprite, 86, 74);
            }

            if (resisArray.get(7) == 0) {
                batch.draw(wireSprite, 176, 74);
            }

            if (resisArray.get(8) == 0) {
                batch.draw(wireSprite, 354, 74);
            }

            if (resisArray.get(9) == 0) {
                batch.draw(wireSprite, 444, 74);
            }

            if (resisArray.get(10) == 0) {
                batch.draw(wireSprite, 532, 74);
            }
        }
        batch.end();

        // The stage is drawn between two batch passes so the readouts and bulbs below appear on
        // top of the widgets.
        stage.draw();
        // The stage acts after drawing, so changes made by its actions show on the next frame.
        stage.act(Gdx.graphics.getDeltaTime());


        batch.begin();
        // Current is drawn on the left of the board and total voltage on the right, both centred
        // in a 60-pixel-wide box.
        bitmapFontRegular18.draw(batch, ViewHelper.newBuilder("").append(current).toString(), 57, 227, 60, 1, false);
        bitmapFontRegular18.draw(batch, ViewHelper.newBuilder("").append(totalVoltage).toString(), 484, 227, 60, 1, false);

        // The order puts the bulb2 glow under the bulb body and the bulb3 glow over it.
        bulb2Sprite.draw(batch);
        bulb1Sprite.draw(batch);
        bulb3Sprite.draw(batch);
        batch.end();
        // The flag is cleared before posting, so each request queues only one screen capture; the
        // capture runs from Gdx.app.postRunnable on the render thread.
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
        // Frees what create allocated; the music is disposed here, while the destroy listener only
        // stops it.
        startMusic.dispose();
        // This covers every texture made through loadTexture and colorTexture, including those
        // held only inside button styles.
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
        bitmapFontRegular18.dispose();
        bitmapFontRegular24.dispose();
        bitmapFontBold16.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }
}
