/*
 * Runs a libGDX screen where the user puts resistors of 5, 10, 15 and 20 into nine slots laid out
 * as three columns of three, then switches the circuit on to see each column's current, the
 * combined resistance, and the voltage between two chosen points of one column. A radio button
 * stores the picked value in currentResistanceSelected, and a slot tap moves it into resisArray.
 * The offButton/onButton pair toggles between an editing state and a computed state by enabling
 * and disabling widgets. calculateCurrent fills the fields that render draws, and the voltage
 * point buttons call getVoltage, which reads those currents and resisArray. Stage input is
 * attached only after the intro clip ends, and again after the clip played on the first switch-on.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc24;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import textures.TextureFactory;

/**
 * State lives in parallel fields shared by the anonymous listeners built in create: resisArray
 * holds slot values and resisPlacedArray the matching slot buttons, both indexed 0 to 8, where 0
 * to 2 form the first column, 3 to 5 the second and 6 to 8 the third.
 */
public class MultipleResistances extends ApplicationAdapter
{
    private OrthographicCamera orthoCamera;
    private Color bgColor;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    public Stage stage;
    private BitmapFont bitmapFontRegular18;

    private BitmapFont bitmapFontBold16;
    private BitmapFont bitmapFontRegular26;
    private Sprite circuitSprite;
    private Sprite wireSprite;
    private SpriteDrawable resistanceSpriteDr5;
    private SpriteDrawable resistanceSpriteDr10;
    private SpriteDrawable resistanceSpriteDr15;
    private SpriteDrawable resistanceSpriteDr20;


    private Sprite resistanceSprite5;
    private Sprite resistanceSprite10;
    private Sprite resistanceSprite15;
    private Sprite resistanceSprite20;
    private Sprite totalResiSprite;
    private Button resis5ohmBtn;
    private Button resis10ohmBtn;
    private Button resis15ohmBtn;
    private Button resis20ohmBtn;
    private Button onButton;
    private Button offButton;
    /**
     * Uses US symbols so the decimal separator is always a period; calculateCurrent parses the
     * formatted text back with Float.valueOf, which would throw on a comma. The pattern keeps at
     * most two fraction digits, so 8.5714 becomes 8.57.
     */
    public DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Nine slot buttons in slot order; index i matches resisArray index i, and
     * addListnerOnPlacResisBtn receives i + 1 for the same button.
     */
    private Array<Button> resisPlacedArray = new Array<Button>(9);
    /**
     * Resistor value picked with a radio button and waiting to be placed, 0 when none; a slot tap
     * consumes it and sets it back to 0, so one pick places at most one resistor.
     */
    private int currentResistanceSelected;
    /**
     * Value the tapped slot held before the tap, kept so that value's radio button can be released
     * when the slot is emptied.
     */
    private int removeArrayValu;
    /**
     * Value in each slot, 0 when empty; only 0, 5, 10, 15 or 20 is ever stored, since
     * currentResistanceSelected only takes those values.
     */
    private Array<Integer> resisArray = new Array<Integer>(9);
    /**
     * Combined resistance of the three columns, rounded to two decimals by calculateCurrent and
     * drawn by render only while the circuit is on.
     */
    private float totalResistance;
    /**
     * Twelve voltage points, four per column from top to bottom; point 4c+j sits above slot 3c+j
     * and point 4c+j+1 below it, the layout getVoltage relies on.
     */
    private Array<Button> voltagePlacedArray = new Array<Button>(12);
    /**
     * Currents of the three columns, each 18 divided by the sum of that column's slots, or 0 for
     * an empty column, set only by calculateCurrent and zeroed on reset.
     */
    private float currenrI1;
    private float currenrI2;
    private float currenrI3;
    /**
     * Sum of the slot values between the two chosen points, multiplied by the column current to
     * give the displayed voltage.
     */
    private int volatageResis;
    /**
     * Label inside the voltage box, found by the name Volt; shows the last result of getVoltage,
     * or 0 after any reset.
     */
    private Label labelVoltageLab;
    private Music startMusic;
    /**
     * Button inside the voltage box, found by the name Btn; its listener clears the chosen voltage
     * points.
     */
    private Button refVolButton;
    private Music secondMusic;
    /**
     * Every texture loadTexture made, disposed with the screen.
     */
    private Array<Texture> textures = new Array<Texture>();
    /**
     * False until the first tap of offButton, which sets it and starts the second clip, so that
     * clip plays at most once per screen.
     */
    private boolean isFirstTime;
    /**
     * True once getVoltage has found the first checked point in its scan; it must be false before
     * each scan, or the first checked point would be taken as the second.
     */
    private boolean checkSeletedVolPoint;
    /**
     * Indexes into voltagePlacedArray of the first and second checked points of one column; equal
     * when fewer than two are checked, which yields a voltage of 0.
     */
    private int firstVolIndx;
    private int secondVolIndex;


    /**
     * Builds every widget, wires the listeners and starts the intro clip. loadFont must run before
     * the label style uses bitmapFontRegular26, and both button arrays must be filled before the
     * loops near the end add them to the stage. No input processor is set here, so the stage only
     * gets touches once startMusic completes.
     */
    @Override
    public void create ()
    {
        // A 960 by 540 view centred at (480, 270) gives world coordinates from 0 to 960 across and
        // 0 to 540 up, the space every position below uses.
        orthoCamera = new OrthographicCamera(960f, 540);
        orthoCamera.position.set(960 / 2f, 540 / 2f, 0);
        orthoCamera.update();
        bgColor = Color.valueOf("1a272e");
        shapeRenderer = new ShapeRenderer();
        loadFont();
        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Wire piece that render draws over the empty slots of a column holding at least one
        // resistor.
        wireSprite = new Sprite(loadTexture("t3_03p"));

        circuitSprite = new Sprite(loadTexture("t3_03a"));
        circuitSprite.setPosition(40, 25);

        totalResiSprite = new Sprite(loadTexture("t3_03o"));
        totalResiSprite.setPosition(706, 15);

        // Each resistor image is wrapped as a drawable so a slot button can show it as its checked
        // look once that value is placed there.
        resistanceSprite5 = new Sprite(loadTexture("t3_03b"));
        resistanceSpriteDr5 = new SpriteDrawable(resistanceSprite5);
        resistanceSprite10 = new Sprite(loadTexture("t3_03e"));
        resistanceSpriteDr10 = new SpriteDrawable(resistanceSprite10);
        resistanceSprite15 = new Sprite(loadTexture("t3_03c"));
        resistanceSpriteDr15 = new SpriteDrawable(resistanceSprite15);
        resistanceSprite20 = new Sprite(loadTexture("t3_03d"));
        resistanceSpriteDr20 = new SpriteDrawable(resistanceSprite20);

        //creating Button for on/off point for simulator

        Sprite onBtnSpr = new Sprite(loadTexture("t3_01_a03"));
        SpriteDrawable onSpriteDr = new SpriteDrawable(onBtnSpr);
        // onButton and offButton share one position and only one is visible at a time, so together
        // they act as a single switch; offButton is the one shown first.
        onButton = new Button(onSpriteDr);
        onButton.setPosition(64, 65);
        onButton.setVisible(false);
        Sprite offBtnSpr = new Sprite(loadTexture("t3_01_a02"));
        SpriteDrawable offSpriteDr = new SpriteDrawable(offBtnSpr);
        offButton = new Button(offSpriteDr);
        offButton.setPosition(64, 65);

        //button on voltage sign

        Button.ButtonStyle volBtnStyle = new Button.ButtonStyle();
        SpriteDrawable volBtnDownSpr = new SpriteDrawable(new Sprite(loadTexture("t3_03r")));
        SpriteDrawable volBtnUpSpr = new SpriteDrawable(new Sprite(loadTexture("t3_03s")));
        SpriteDrawable volBtnDisabledSpr = new SpriteDrawable(new Sprite(loadTexture("t3_03q")));
        SpriteDrawable volBtnCheckedSpr = new SpriteDrawable(new Sprite(loadTexture("t3_03x")));
        volBtnStyle.down = volBtnDownSpr;
        volBtnStyle.up = volBtnUpSpr;
        volBtnStyle.disabled = volBtnDisabledSpr;
        volBtnStyle.checked = volBtnCheckedSpr;

        // The four points of a column share one style and sit 80 units apart from y 400 down to
        // 160; the name 1, 2 or 3 tells addListnerOnVoltageBtn the column, and the index is the
        // button's place in voltagePlacedArray.
        Button voltage1_1 = new Button(volBtnStyle);
        voltage1_1.setPosition(210, 400);
        voltage1_1.setName("1");
        addListnerOnVoltageBtn(voltage1_1, 0);

        Button voltage1_2 = new Button(volBtnStyle);
        voltage1_2.setPosition(210, 320);
        voltage1_2.setName("1");
        addListnerOnVoltageBtn(voltage1_2, 1);
        Button voltage1_3 = new Button(volBtnStyle);
        voltage1_3.setPosition(210, 240);
        voltage1_3.setName("1");
        addListnerOnVoltageBtn(voltage1_3, 2);
        Button voltage1_4 = new Button(volBtnStyle);
        voltage1_4.setPosition(210, 160);
        voltage1_4.setName("1");
        addListnerOnVoltageBtn(voltage1_4, 3);
        // At most two points of a column can be checked at once and none need be, matching the
        // pair getVoltage reads.
        ButtonGroup buttonGroup1 = new ButtonGroup<Button>(voltage1_1, voltage1_2, voltage1_3, voltage1_4);
        buttonGroup1.setMaxCheckCount(2);
        buttonGroup1.setMinCheckCount(0);
        voltagePlacedArray.add(voltage1_1);
        voltagePlacedArray.add(voltage1_2);
        voltagePlacedArray.add(voltage1_3);
        voltagePlacedArray.add(voltage1_4);

        // Second column, indexes 4 to 7, same layout at x 343.
        Button voltage2_1 = new Button(volBtnStyle);
        voltage2_1.setPosition(343, 400);
        voltage2_1.setName("2");
        addListnerOnVoltageBtn(voltage2_1, 4);
        Button voltage2_2 = new Button(volBtnStyle);
        voltage2_2.setPosition(343, 320);
        voltage2_2.setName("2");
        addListnerOnVoltageBtn(voltage2_2, 5);
        Button voltage2_3 = new Button(volBtnStyle);
        voltage2_3.setPosition(343, 240);
        voltage2_3.setName("2");
        addListnerOnVoltageBtn(voltage2_3, 6);
        Button voltage2_4 = new Button(volBtnStyle);
        voltage2_4.setPosition(343, 160);
        voltage2_4.setName("2");
        addListnerOnVoltageBtn(voltage2_4, 7);
        ButtonGroup buttonGroup2 = new ButtonGroup<Button>(voltage2_1, voltage2_2, voltage2_3, voltage2_4);
        buttonGroup2.setMaxCheckCount(2);
        buttonGroup2.setMinCheckCount(0);
        voltagePlacedArray.add(voltage2_1);
        voltagePlacedArray.add(voltage2_2);
        voltagePlacedArray.add(voltage2_3);
        voltagePlacedArray.add(voltage2_4);

        // Third column, indexes 8 to 11, same layout at x 481.
        Button voltage3_1 = new Button(volBtnStyle);
        voltage3_1.setPosition(481, 400);
        voltage3_1.setName("3");
        addListnerOnVoltageBtn(voltage3_1, 8);
        Button voltage3_2 = new Button(volBtnStyle);
        voltage3_2.setPosition(481, 320);
        voltage3_2.setName("3");
        addListnerOnVoltageBtn(voltage3_2, 9);
        Button voltage3_3 = new Button(volBtnStyle);
        voltage3_3.setPosition(481, 240);
        voltage3_3.setName("3");
        addListnerOnVoltageBtn(voltage3_3, 10);
        Button voltage3_4 = new Button(volBtnStyle);
        voltage3_4.setPosition(481, 160);
        voltage3_4.setName("3");
        addListnerOnVoltageBtn(voltage3_4, 11);
        ButtonGroup buttonGroup3 = new ButtonGroup<Button>(voltage3_1, voltage3_2, voltage3_3, voltage3_4);
        buttonGroup3.setMaxCheckCount(2);
        buttonGroup3.setMinCheckCount(0);
        voltagePlacedArray.add(voltage3_1);
        voltagePlacedArray.add(voltage3_2);
        voltagePlacedArray.add(voltage3_3);
        voltagePlacedArray.add(voltage3_4);

        // creating refresh button placed at right bottom corner of the screen of simulator
        Button.ButtonStyle refreshButtonStyle = new Button.ButtonStyle();
        Sprite refreshDownSpr = new Sprite(loadTexture("t3_03j"));
        SpriteDrawable refreshBtnDownSprDr = new SpriteDrawable(refreshDownSpr);
        Sprite refreshUpSpr = new Sprite(loadTexture("t3_03k"));
        SpriteDrawable refreshBtnUpSprDr = new SpriteDrawable(refreshUpSpr);
        Sprite refreshDisableSpr = new Sprite(loadTexture("t3_03i"));
        SpriteDrawable refreshBtnDisableSprDr = new SpriteDrawable(refreshDisableSpr);
        refreshButtonStyle.down = refreshBtnDownSprDr;
        refreshButtonStyle.up = refreshBtnUpSprDr;

        refreshButtonStyle.disabled = refreshBtnDisableSprDr;
        // Clears every placed resistor; disabled while the circuit is on and enabled again by
        // onButton.
        Button refreshButton = new Button(refreshButtonStyle);
        refreshButton.setPosition(814, 110);

        // creating labelBg for voltage box
        Button.ButtonStyle volLabelStyle = new Button.ButtonStyle();
        SpriteDrawable volLabelDownSpr = new SpriteDrawable(new Sprite(loadTexture("t3_03n")));
        SpriteDrawable volLabelUpSpr = new SpriteDrawable(new Sprite(loadTexture("t3_03m")));
        volLabelStyle.down = volLabelDownSpr;
        volLabelStyle.up = volLabelUpSpr;
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular26, Color.WHITE);
        Sprite refBtnUpSpr = new Sprite(loadTexture("t3_03l"));

        // Declared final so the switch listeners can show and hide it; the two lookups below
        // depend on the group naming its label Volt and its button Btn, since findActor returns
        // null when no child has that name.
        final VoltageBoxGroup voltageBoxGroup = new VoltageBoxGroup(volLabelStyle, labelStyle, refBtnUpSpr);
        voltageBoxGroup.setVisible(false);
        voltageBoxGroup.setPosition(560, 240);
        labelVoltageLab = (Label) voltageBoxGroup.findActor("Volt");
        refVolButton = (Button) voltageBoxGroup.findActor("Btn");

        // Resistance button style (not applied; the buttons below use getButtonStyle)
        Button.ButtonStyle RijNormalStyle = new Button.ButtonStyle();
        SpriteDrawable rijNotPressSprite = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("3BB9FF"), 1.0f)));
        SpriteDrawable rijPressedSprite = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("ffffff"), 0.96f)));
        SpriteDrawable rijCoheckedSprite = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("4c6f90"), 1.0f)));
        SpriteDrawable rijDisableSprite = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(200, 60, Color.valueOf("4c6f99"), 1.0f)));
        RijNormalStyle.down = rijNotPressSprite;
        RijNormalStyle.up = rijPressedSprite;
        RijNormalStyle.checked = rijCoheckedSprite;
        RijNormalStyle.disabled = rijDisableSprite;
        // creating radio  Buton for 5ohm resistor
        resis5ohmBtn = new Button(getButtonStyle(loadTexture("t3_03xa"), loadTexture("t3_03xe"), loadTexture("t3_03xi"), loadTexture("t3_03xm")));
        resis5ohmBtn.setPosition((761 - 4), (424 - 4));

        addListnerOnRadioBtn(resis5ohmBtn, 5);

        //creating Radio Button for 10ohm resistor
        resis10ohmBtn = new Button(getButtonStyle(loadTexture("t3_03xb"), loadTexture("t3_03xf"), loadTexture("t3_03xj"), loadTexture("t3_03xn")));
        resis10ohmBtn.setPosition((761 - 4), (356 - 4));

        addListnerOnRadioBtn(resis10ohmBtn, 10);

        //creating Radio Button for 15ohm resistor
        resis15ohmBtn = new Button(getButtonStyle(loadTexture("t3_03xc"), loadTexture("t3_03xg"), loadTexture("t3_03xk"), loadTexture("t3_03xo")));
        resis15ohmBtn.setPosition((761 - 4), (288 - 4));

        addListnerOnRadioBtn(resis15ohmBtn, 15);

        // creating Radio button for 20ohm resistor
        resis20ohmBtn = new Button(getButtonStyle(loadTexture("t3_03xd"), loadTexture("t3_03xh"), loadTexture("t3_03xl"), loadTexture("t3_03xp")));
        resis20ohmBtn.setPosition((761 - 4), (220 - 4));

        addListnerOnRadioBtn(resis20ohmBtn, 20);

        // Adding Button to place resistance in required positon
        Button.ButtonStyle placResisBtnStyle = new Button.ButtonStyle();

        SpriteDrawable plcResisBtnDownSpr = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(24, 74, Color.valueOf("3BB9FF"), 1.0f)));
        SpriteDrawable plcResisBtnUpSpr = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(24, 74, Color.valueOf("ffffff"), 0f)));

        // The shared checked image only seeds each copy; addListnerOnPlacResisBtn replaces a
        // copy's checked image with whichever value is placed in that slot.
        placResisBtnStyle.checked = resistanceSpriteDr5;
        placResisBtnStyle.down = plcResisBtnDownSpr;
        placResisBtnStyle.up = plcResisBtnUpSpr;


        // Each slot copies the style, so changing the checked image of one slot leaves every other
        // slot's look unchanged.
        Button placeResisBtn1 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        // Slots 1 to 3 fill the first column top to bottom at y 340, 260 and 180, each lying
        // between two voltage points 80 units apart.
        placeResisBtn1.setPosition((221.5f - 3), (344 - 4));
        placeResisBtn1.setVisible(false);
        resisPlacedArray.add(placeResisBtn1);
        addListnerOnPlacResisBtn(placeResisBtn1, 1);

        Button placeResisBtn2 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn2.setPosition((221.5f - 3), (264 - 4));
        resisPlacedArray.add(placeResisBtn2);
        placeResisBtn2.setVisible(false);
        addListnerOnPlacResisBtn(placeResisBtn2, 2);


        Button placeResisBtn3 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn3.setPosition((221.5f - 3), (184 - 4));
        placeResisBtn3.setVisible(false);
        resisPlacedArray.add(placeResisBtn3);
        addListnerOnPlacResisBtn(placeResisBtn3, 3);

        Button placeResisBtn4 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        // Slots 4 to 6 form the second column and 7 to 9 the third, in the same top-to-bottom
        // order.
        placeResisBtn4.setPosition(351.5f, (344 - 4));
        placeResisBtn4.setVisible(false);
        resisPlacedArray.add(placeResisBtn4);
        addListnerOnPlacResisBtn(placeResisBtn4, 4);


        Button placeResisBtn5 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn5.setPosition(351.5f, (264 - 4));
        placeResisBtn5.setVisible(false);
        resisPlacedArray.add(placeResisBtn5);
        addListnerOnPlacResisBtn(placeResisBtn5, 5);


        Button placeResisBtn6 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn6.setPosition(351.5f, (184 - 4));
        placeResisBtn6.setVisible(false);
        resisPlacedArray.add(placeResisBtn6);
        addListnerOnPlacResisBtn(placeResisBtn6, 6);

        Button placeResisBtn7 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn7.setPosition(489.5f, (344 - 4));
        placeResisBtn7.setVisible(false);
        resisPlacedArray.add(placeResisBtn7);
        addListnerOnPlacResisBtn(placeResisBtn7, 7);


        Button placeResisBtn8 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn8.setPosition(489.5f, (264 - 4));
        placeResisBtn8.setVisible(false);
        resisPlacedArray.add(placeResisBtn8);
        addListnerOnPlacResisBtn(placeResisBtn8, 8);


        Button placeResisBtn9 = new Button(new Button.ButtonStyle(placResisBtnStyle));
        placeResisBtn9.setPosition(489.5f, (184 - 4));
        placeResisBtn9.setVisible(false);
        resisPlacedArray.add(placeResisBtn9);
        addListnerOnPlacResisBtn(placeResisBtn9, 9);

        // filing resisArray with 0;
        for (int val = 0; val < 9; val++)
        {
            // All nine entries must exist before any listener calls get or set on a slot index.
            resisArray.add(0);
        }


        this.onButton.addListener(new InputListener()
        {
            // Returning true from touchDown is what makes the stage send the matching touchUp to
            // this listener; every listener in this class does the same.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Switches back to editing: the voltage points are hidden and cleared, the box is
                // hidden and every computed value is zeroed.
                reSetVoltagBtn();
                voltageBoxGroup.setVisible(false);
                currenrI1 = 0;
                currenrI2 = 0;
                currenrI3 = 0;
                firstVolIndx = 0;
                secondVolIndex = 0;
                volatageResis = 0;
                totalResistance = 0;
                checkSeletedVolPoint = false;
                labelVoltageLab.setText("0");

                // All four radio buttons come back first; the loop below disables the values
                // already placed and makes filled slots tappable again, so each value stays placed
                // at most once.
                enableAllResistanceButton();
                onButton.setVisible(false);
                offButton.setVisible(true);
                refreshButton.setDisabled(false);
                refreshButton.setTouchable(Touchable.enabled);


                for (int ind = 0; ind < 9; ind++)
                {

                    if (resisArray.get(ind) != 0)
                    {
                        disableSelectedResisButton(resisArray.get(ind));
                        resisPlacedArray.get(ind).setTouchable(Touchable.enabled);
                    }
                }
            }
        });
        this.offButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // On the first switch-on only, input is detached while the second clip plays; its
                // completion listener near the end of create reattaches the stage.
                if (!isFirstTime)
                {
                    isFirstTime = true;
                    MediaHelper.playBackgroundMusic(secondMusic, "cbse_g10_s02_l12_3_03b");
                    Gdx.input.setInputProcessor(null);
                }
                voltageBoxGroup.setVisible(true);
                visiblityOfVoltagBtn();
                // Must run before any voltage point is tapped, since getVoltage multiplies by the
                // currents set here.
                calculateCurrent();
                // Any pending radio pick is dropped, so switching back on later starts with
                // nothing picked.
                currentResistanceSelected = 0;
                onButton.setVisible(true);
                offButton.setVisible(false);
                // Radio buttons are only blocked from touch here, not disabled, so they keep their
                // current look while the circuit is on.
                resis5ohmBtn.setTouchable(Touchable.disabled);
                resis10ohmBtn.setTouchable(Touchable.disabled);
                resis15ohmBtn.setTouchable(Touchable.disabled);
                resis20ohmBtn.setTouchable(Touchable.disabled);
                refreshButton.setDisabled(true);
                refreshButton.setTouchable(Touchable.disabled);

                // Every slot is locked so resistors cannot change while currents and voltages are
                // shown.
                for (int ind = 0; ind < 9; ind++)
                {
                    resisPlacedArray.get(ind).setTouchable(Touchable.disabled);
                }
            }
        });
        // Empties all nine slots and hides their buttons, then clears the pick, the totals and the
        // voltage points. The voltage box is not hidden here because the refresh button is only
        // enabled while editing, when the box is already hidden.
        refreshButton.addListener(new InputListener()
        {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                enableAllResistanceButton();
                // Both arrays have nine entries, so resisArray.size also bounds resisPlacedArray.
                for (int a = 0; a < resisArray.size; a++)
                {
                    resisArray.set(a, 0);
                    resisPlacedArray.get(a).setVisible(false);
                    resisPlacedArray.get(a).setChecked(false);
                }
                currentResistanceSelected = 0;
                totalResistance = 0;
                removeArrayValu = 0;
                reSetVoltagBtn();
                currenrI1 = 0;
                currenrI2 = 0;
                currenrI3 = 0;
                firstVolIndx = 0;
                secondVolIndex = 0;
                volatageResis = 0;
                checkSeletedVolPoint = false;
                labelVoltageLab.setText("0");
            }
        });

        // Clears the chosen points so a new pair can be picked in any column: every point is
        // unchecked and made tappable and enabled again, undoing the column lock set by
        // addListnerOnVoltageBtn, while the points stay visible.
        this.refVolButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                for (int a = 0; a < voltagePlacedArray.size; a++)
                {
                    voltagePlacedArray.get(a).setChecked(false);
                    voltagePlacedArray.get(a).setTouchable(Touchable.enabled);
                    voltagePlacedArray.get(a).setDisabled(false);


                }
                firstVolIndx = 0;
                secondVolIndex = 0;
                volatageResis = 0;
                checkSeletedVolPoint = false;
                labelVoltageLab.setText("0");
            }
        });

        stage.addActor(resis5ohmBtn);
        stage.addActor(resis10ohmBtn);
        stage.addActor(resis15ohmBtn);
        stage.addActor(resis20ohmBtn);
        stage.addActor(onButton);
        stage.addActor(offButton);
        stage.addActor(refreshButton);
        stage.addActor(voltageBoxGroup);

        // Stage input is attached only when this intro clip completes, so taps are ignored while
        // it plays.
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_3_03a"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_3_03a");
        startMusic.setOnCompletionListener(new Music.OnCompletionListener()
        {
            @Override
            public void onCompletion(Music music)
            {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // Created now but only started by the first offButton tap; its completion also attaches
        // the stage.
        secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_3_03b"));
        secondMusic.setOnCompletionListener(new Music.OnCompletionListener()
        {
            @Override
            public void onCompletion(Music music)
            {
                Gdx.input.setInputProcessor(stage);
            }
        });



        // Actors are drawn in the order they were added, so slot and voltage buttons appear above
        // the radio, switch and refresh buttons.
        for (int add = 0; add < 9; add++)
        {
            stage.addActor(resisPlacedArray.get(add));
        }
        for (int add = 0; add < 12; add++)
        {
            // Voltage points start hidden; offButton shows them and onButton or refresh hides them
            // again.
            voltagePlacedArray.get(add).setVisible(false);
            stage.addActor(voltagePlacedArray.get(add));
        }


        // When the host destroys the screen both clips are stopped and the main player is
        // released; freeing textures and fonts is left to dispose.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                startMusic.stop();
                secondMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();


    }

    /**
     * Loads a PNG by name through MediaHelper, applies linear filtering so scaled images stay
     * smooth, and records the texture so dispose can free it.
     */
    private Texture loadTexture(String imageName)
    {
        Texture texture = new Texture(MediaHelper.getPngFile(imageName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Creates three fonts from two TrueType files by reusing one parameter object and changing its
     * size before each generateFont call: 18 and 26 from the regular file, 16 from the bold one.
     * Each font texture gets linear filtering so scaled glyphs stay smooth.
     */
    private void loadFont()
    {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter1 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter1.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter1);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        parameter1.size = 26;
        bitmapFontRegular26 = generator.generateFont(parameter1);
        bitmapFontRegular26.setColor(Color.WHITE);
        bitmapFontRegular26.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter1.size = 16;
        bitmapFontBold16 = generator1.generateFont(parameter1);
        bitmapFontBold16.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator1, generator);


    }


    /**
     * Draws the header band over the top 50 units, y 490 to 540, with two one-unit lines just
     * below it, using the camera's projection so it lines up with the batch. Blending is switched
     * on so colours with alpha mix with what is already drawn.
     */
    private void drawBg()
    {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("e43003"));
        shapeRenderer.rect(0, 490, 960, 50);
        shapeRenderer.setColor(Color.valueOf("0D1215"));
        shapeRenderer.rect(0, 489, 960, 1);
        shapeRenderer.setColor(Color.valueOf("152024"));
        shapeRenderer.rect(0, 488, 960, 1);
        shapeRenderer.end();

    }

    /**
     * Clears to the background colour, draws the header, then in one batch the circuit, title and
     * values, and last the stage so widgets sit above the sprites. drawBg runs before batch.begin
     * because a ShapeRenderer and a SpriteBatch must not be drawing at the same time.
     */
    @Override
    public void render ()
    {
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);
        drawBg();
        batch.begin();

        circuitSprite.draw(batch);

        bitmapFontRegular18.draw(batch, "Multiple Resistances in a Circuit", 0, 520, 960, 1, false);
        // onButton is visible only while the circuit is on, so wires and the total appear only
        // after calculateCurrent has run.
        if (onButton.isVisible())
        {
            // Each column holding at least one resistor gets a wire over its empty slots; a column
            // with none gets no wire. For example, with only slot 0 filled, wires go over slots 1
            // and 2 of the first column and nothing is drawn in the other two.
            if (resisArray.get(0) != 0 || resisArray.get(1) != 0 || resisArray.get(2) != 0)
            {
                if (resisArray.get(0) == 0)
                {

                    batch.draw(wireSprite, 226, 338);
                }
                if (resisArray.get(1) == 0)
                {

                    batch.draw(wireSprite, 226, 256);
                }
                if (resisArray.get(2) == 0)
                    batch.draw(wireSprite, 226, 173);

            }
            if (resisArray.get(3) != 0 || resisArray.get(4) != 0 || resisArray.get(5) != 0)
            {
                if (resisArray.get(3) == 0)
                    batch.draw(wireSprite, 359, 338);
                if (resisArray.get(4) == 0)
                    batch.draw(wireSprite, 359, 256);
                if (resisArray.get(5) == 0)
                    batch.draw(wireSprite, 359, 173);
            }
            if (resisArray.get(6) != 0 || resisArray.get(7) != 0 || resisArray.get(8) != 0)
            {
                if (resisArray.get(6) == 0)
                    batch.draw(wireSprite, (618 - 121), 338);
                if (resisArray.get(7) == 0)
                    batch.draw(wireSprite, (618 - 121), 256);
                if (resisArray.get(8) == 0)
                    batch.draw(wireSprite, (618 - 121), 173);
            }


            totalResiSprite.draw(batch);
            // Drawn centred in a 100-unit box starting at x 846; the float prints through string
            // concatenation, so 8.57 shows as 8.57 and 0 as 0.0.
            bitmapFontRegular26.draw(batch, "" + totalResistance, (752.5f + 93.5f), (49 + 15), 100, 1, false);
        }
        // Currents are drawn in every state; while editing they are 0 and print as 0.0.
        bitmapFontRegular18.draw(batch, "" + currenrI1, (221.5f - 19.5f), (90), 60, 1, false);
        bitmapFontRegular18.draw(batch, "" + currenrI2, 334, (90), 60, 1, false);
        bitmapFontRegular18.draw(batch, "" + currenrI3, 472, (90), 60, 1, false);

        batch.end();

        // Drawing before act means actions advanced in this act call only become visible on the
        // next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // The flag is cleared before posting so each request queues one capture; posting runs the
        // capture on the render thread after this render call returns.
        if (MediaHelper.loadingFlag)
        {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    /**
     * Each state gets its own Sprite and drawable built from the matching texture, so the four
     * looks of one button never share a drawable.
     */
    private Button.ButtonStyle getButtonStyle(Texture normal, Texture pressed, Texture checked, Texture disabled)
    {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.down = new SpriteDrawable(new Sprite(pressed));
        buttonStyle.up = new SpriteDrawable(new Sprite(normal));
        buttonStyle.checked = new SpriteDrawable(new Sprite(checked));
        buttonStyle.disabled = new SpriteDrawable(new Sprite(disabled));
        return buttonStyle;
    }

    /**
     * Handles a resistor pick: every empty slot is shown and unlocked, filled slots are locked,
     * and all radio buttons are disabled except the picked one, which is enabled and checked.
     * index is the resistor value, and the if chain maps it to its button. The value waits in
     * currentResistanceSelected until a slot is tapped.
     */
    private void addListnerOnRadioBtn(final Button button, final int index)
    {
        button.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {

                offButton.setTouchable(Touchable.enabled);
                for (int ind = 0; ind < 9; ind++)
                {
                    // Filled slots are locked so a pick can only go into an empty slot.
                    if (resisArray.get(ind) == 0)
                    {
                        resisPlacedArray.get(ind).setVisible(true);
                        resisPlacedArray.get(ind).setTouchable(Touchable.enabled);
                    } else
                    {
                        resisPlacedArray.get(ind).setTouchable(Touchable.disabled);
                    }
                }
                disableAllResistanceButton();
                if (index == 5)
                {
                    enableSelectedResisButton(5);
                } else if (index == 10)
                {
                    enableSelectedResisButton(10);
                } else if (index == 15)
                {
                    enableSelectedResisButton(15);
                } else if (index == 20)
                {
                    enableSelectedResisButton(20);
                }
                currentResistanceSelected = index;
            }
        });
    }

    /**
     * indx is 1-based, hence indx - 1 into resisArray. A tap writes the pending value into the
     * slot, replacing what was there, then rebuilds the radio buttons and slot buttons from
     * resisArray as a whole.
     */
    private void addListnerOnPlacResisBtn(final Button button, final int indx)
    {
        button.addListener(new InputListener()
        {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int btn)
            {
                // Read before the overwrite on the next line so the old value can be released
                // below.
                removeArrayValu = resisArray.get(indx - 1);
                resisArray.set(indx - 1, currentResistanceSelected);

                // With no pending pick, the tap removes the resistor: 0 has just been stored and
                // the removed value's radio button is enabled again. For example, tapping a slot
                // holding 15 with nothing picked sets it to 0 and frees resis15ohmBtn.
                if (currentResistanceSelected == 0)
                {
                    if (removeArrayValu == 5)
                    {
                        resis5ohmBtn.setDisabled(false);
                        resis5ohmBtn.setTouchable(Touchable.enabled);
                        resis5ohmBtn.setChecked(false);
                    }
                    else if (removeArrayValu == 10)
                    {
                        resis10ohmBtn.setDisabled(false);
                        resis10ohmBtn.setTouchable(Touchable.enabled);
                        resis10ohmBtn.setChecked(false);
                    }
                    else if (removeArrayValu == 15)
                    {
                        resis15ohmBtn.setDisabled(false);
                        resis15ohmBtn.setTouchable(Touchable.enabled);
                        resis15ohmBtn.setChecked(false);
                    }
                    else if (removeArrayValu == 20)
                    {
                        resis20ohmBtn.setDisabled(false);
                        resis20ohmBtn.setTouchable(Touchable.enabled);
                        resis20ohmBtn.setChecked(false);
                    }
                    removeArrayValu = 0;
                }

                else
                {
                    // With a pending pick, this slot's own style copy takes the picked resistor
                    // image as its checked look, the pick is consumed and that value's radio
                    // button is locked.
                    if (currentResistanceSelected == 5)
                    {
                        button.getStyle().checked = resistanceSpriteDr5;
                        currentResistanceSelected = 0;
                        resis5ohmBtn.setDisabled(true);
                        resis5ohmBtn.setTouchable(Touchable.disabled);
                    }
                    else if (currentResistanceSelected == 10)
                    {
                        button.getStyle().checked = resistanceSpriteDr10;
                        currentResistanceSelected = 0;
                        resis10ohmBtn.setDisabled(true);
                        resis10ohmBtn.setTouchable(Touchable.disabled);
                    }
                    else if (currentResistanceSelected == 15)
                    {
                        button.getStyle().checked = resistanceSpriteDr15;
                        currentResistanceSelected = 0;
                        resis15ohmBtn.setDisabled(true);
                        resis15ohmBtn.setTouchable(Touchable.disabled);
                    }
                    else if (currentResistanceSelected == 20)

                    {
                        button.getStyle().checked = resistanceSpriteDr20;
                        currentResistanceSelected = 0;
                        resis20ohmBtn.setDisabled(true);
                        resis20ohmBtn.setTouchable(Touchable.disabled);
                    }

                }

                // Resetting all four buttons and then disabling every value still found in
                // resisArray makes the result depend only on the slots, so a value replaced by
                // another becomes pickable again. Empty slots are hidden; filled ones are set
                // checked again, which restores the resistor image if the tap itself toggled the
                // check off.
                enableAllResistanceButton();
                for (int ind = 0; ind < 9; ind++)
                {
                    if (resisArray.get(ind) == 0)
                    {
                        resisPlacedArray.get(ind).setVisible(false);
                    }
                    else
                    {
                        resisPlacedArray.get(ind).setTouchable(Touchable.enabled);
                        resisPlacedArray.get(ind).setChecked(true);
                    }
                    if (resisArray.get(ind) != 0)
                    {
                        disableSelectedResisButton(resisArray.get(ind));
                    }
                }
            }
        });
    }

    /**
     * Makes all four radio buttons usable and unchecked; callers then disable the values already
     * placed.
     */
    private void enableAllResistanceButton()
    {
        resis5ohmBtn.setDisabled(false);
        resis5ohmBtn.setTouchable(Touchable.enabled);
        resis5ohmBtn.setChecked(false);
        resis10ohmBtn.setDisabled(false);
        resis10ohmBtn.setTouchable(Touchable.enabled);
        resis10ohmBtn.setChecked(false);
        resis15ohmBtn.setDisabled(false);
        resis15ohmBtn.setTouchable(Touchable.enabled);
        resis15ohmBtn.setChecked(false);
        resis20ohmBtn.setDisabled(false);
        resis20ohmBtn.setTouchable(Touchable.enabled);
        resis20ohmBtn.setChecked(false);
    }

    /**
     * Greys out and blocks all four radio buttons without touching their checked state.
     */
    private void disableAllResistanceButton()
    {
        resis5ohmBtn.setDisabled(true);
        resis5ohmBtn.setTouchable(Touchable.disabled);
        resis10ohmBtn.setDisabled(true);
        resis10ohmBtn.setTouchable(Touchable.disabled);
        resis15ohmBtn.setDisabled(true);
        resis15ohmBtn.setTouchable(Touchable.disabled);
        resis20ohmBtn.setDisabled(true);
        resis20ohmBtn.setTouchable(Touchable.disabled);
    }

    /**
     * Locks the radio button of one value; 0 for an empty slot, or any value other than 5, 10, 15
     * or 20, changes nothing.
     */
    private void disableSelectedResisButton(int selResis)
    {

        if (selResis == 5)
        {
            resis5ohmBtn.setDisabled(true);
            resis5ohmBtn.setTouchable(Touchable.disabled);
        }
        else if (selResis == 10)
        {
            resis10ohmBtn.setDisabled(true);
            resis10ohmBtn.setTouchable(Touchable.disabled);
        }
        else if (selResis == 15)
        {
            resis15ohmBtn.setDisabled(true);
            resis15ohmBtn.setTouchable(Touchable.disabled);
        }
        else if (selResis == 20)
        {
            resis20ohmBtn.setDisabled(true);
            resis20ohmBtn.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Unlocks and checks the button of one value so it shows as the current pick; other values
     * change nothing.
     */
    private void enableSelectedResisButton(int sel)
    {
        if (sel == 5)
        {
            resis5ohmBtn.setDisabled(false);
            resis5ohmBtn.setTouchable(Touchable.enabled);
            resis5ohmBtn.setChecked(true);
        }
        else if (sel == 10)
        {
            resis10ohmBtn.setDisabled(false);
            resis10ohmBtn.setTouchable(Touchable.enabled);
            resis10ohmBtn.setChecked(true);
        }
        else if (sel == 15)
        {
            resis15ohmBtn.setDisabled(false);
            resis15ohmBtn.setTouchable(Touchable.enabled);
            resis15ohmBtn.setChecked(true);
        }
        else if (sel == 20)
        {
            resis20ohmBtn.setDisabled(false);
            resis20ohmBtn.setTouchable(Touchable.enabled);
            resis20ohmBtn.setChecked(true);
        }
    }

    /**
     * On each tap of a point, the previous result is cleared, the points of the other two columns
     * are locked so a pair is always taken within one column, and the voltage for this column is
     * computed again. The button name gives the column; getVoltage receives the column's first
     * index in voltagePlacedArray and its column number.
     */
    private void addListnerOnVoltageBtn(final Button button, final int ind)
    {
        button.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int btn)
            {
                // The scan state must be cleared before getVoltage, or a pair from an earlier tap
                // would carry into this result.
                firstVolIndx = 0;
                secondVolIndex = 0;
                volatageResis = 0;
                checkSeletedVolPoint = false;
                if (button.getName().equals("1"))
                {
                    for (int a = 4; a < 12; a++)
                    {
                        voltagePlacedArray.get(a).setTouchable(Touchable.disabled);
                        voltagePlacedArray.get(a).setDisabled(true);

                    }
                    getVoltage(0, 0);

                }
                else if (button.getName().equals("2"))
                {

                    // Column 2 locks points 0 to 3 and 8 to 11, leaving its own points 4 to 7
                    // usable.
                    voltagePlacedArray.get(0).setDisabled(true);
                    voltagePlacedArray.get(0).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(1).setDisabled(true);
                    voltagePlacedArray.get(1).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(2).setDisabled(true);
                    voltagePlacedArray.get(2).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(3).setDisabled(true);
                    voltagePlacedArray.get(3).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(8).setDisabled(true);
                    voltagePlacedArray.get(8).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(9).setDisabled(true);
                    voltagePlacedArray.get(9).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(10).setDisabled(true);
                    voltagePlacedArray.get(10).setTouchable(Touchable.disabled);

                    voltagePlacedArray.get(11).setDisabled(true);
                    voltagePlacedArray.get(11).setTouchable(Touchable.disabled);
                    getVoltage(4, 1);


                } else
                {
                    for (int a = 0; a < 8; a++)
                    {
                        voltagePlacedArray.get(a).setTouchable(Touchable.disabled);
                        voltagePlacedArray.get(a).setDisabled(true);
                    }
                    getVoltage(8, 2);

                }
            }
        });
    }

    /**
     * Scans the four points starting at st for checked ones, sums the slots between the first and
     * second, and multiplies by that column's current. Point a lies above slot a - k, because
     * column k has points 4k to 4k+3 and slots 3k to 3k+2. Example: k = 1 with points 4 and 6
     * checked reads slots 3 and 4; holding 10 and 5 with slot 5 empty, the sum is 15, the current
     * 1.2, and the label shows 18.
     */
    private void getVoltage(int st, int k)
    {
        for (int a = st; a < (st + 4); a++)
        {
            if (voltagePlacedArray.get(a).isChecked())
            {
                if (!checkSeletedVolPoint)
                {
                    firstVolIndx = a;
                    checkSeletedVolPoint = true;
                } else
                {
                    secondVolIndex = a;
                }
            }
        }
        // With one checked point, or none, the second index falls back to the first, the loop
        // below runs zero times and the label shows 0.
        if (secondVolIndex == 0)
        {
            secondVolIndex = firstVolIndx;
        }
        for (int x = firstVolIndx; x < secondVolIndex; x++)
        {
            volatageResis = volatageResis + resisArray.get(x - k);
        }
        // st selects the column's current; any st other than 0 and 4 uses the third column.
        if (st == 0)
        {
            labelVoltageLab.setText("" + df.format(volatageResis * currenrI1));
        } else if (st == 4)
        {
            labelVoltageLab.setText("" + df.format(volatageResis * currenrI2));
        } else
        {
            labelVoltageLab.setText("" + df.format(volatageResis * currenrI3));
        }

    }

    /**
     * Computes each column's current as 18 divided by the sum of its three slots, 0 for an empty
     * column, and the total as the reciprocal of the summed reciprocals of the non-empty column
     * sums, 0 if all are empty. Each result is formatted with df and parsed back, which rounds it
     * to two decimals. Example: 5 and 10 in column one and 20 in column two give currents 1.2 and
     * 0.9 and total 1 / (1/15 + 1/20) = 8.5714, stored as 8.57.
     */
    private void calculateCurrent()
    {
        NumberFormat numberFormat = this.df;
        // Checking the sum first keeps an empty column at 0 instead of dividing by zero.
        double current1 = (resisArray.get(0) + resisArray.get(1) + resisArray.get(2)) != 0 ? 18.0f / (resisArray.get(0) + resisArray.get(1) + resisArray.get(2)) : (double) 0;
        currenrI1 = Float.valueOf(numberFormat.format(current1));
        NumberFormat numberFormat2 = this.df;
        double current2 = (resisArray.get(3) + resisArray.get(4) + resisArray.get(5)) != 0 ? 18.0f / (resisArray.get(3) + resisArray.get(4) + resisArray.get(5)) : (double) 0;
        currenrI2 = Float.valueOf(numberFormat2.format(current2));
        NumberFormat numberFormat3 = this.df;
        double current3 = (resisArray.get(6) + resisArray.get(7) + resisArray.get(8)) != 0 ? 18.0f / (resisArray.get(6) + resisArray.get(7) + resisArray.get(8)) : (double) 0;
        currenrI3 = Float.valueOf(numberFormat3.format(current3));
        // An empty column adds 0 to the reciprocal sum, so it is left out of the total, and an
        // all-empty circuit gives 0 instead of a division by zero.
        totalResistance = Float.valueOf(this.df.format((((float) (resisArray.get(0) + resisArray.get(1) + resisArray.get(2)) != 0 ? 1.0f / (float) (resisArray.get(0) + resisArray.get(1) + resisArray.get(2)) : (float) 0) + ((float) (resisArray.get(3) + resisArray.get(4) + resisArray.get(5)) != 0 ? 1.0f / (float) (resisArray.get(3) + resisArray.get(4) + resisArray.get(5)) : (float) 0) + ((float) (resisArray.get(6) + resisArray.get(7) + resisArray.get(8)) != 0 ? 1.0f / (float) (resisArray.get(6) + resisArray.get(7) + resisArray.get(8)) : (float) 0) != 0.0f ? 1.0f / (((float) (resisArray.get(0) + resisArray.get(1) + resisArray.get(2)) != 0 ? 1.0f / (float) (resisArray.get(0) + resisArray.get(1) + resisArray.get(2)) : (float) 0) + ((float) (resisArray.get(3) + resisArray.get(4) + resisArray.get(5)) != 0 ? 1.0f / (float) (resisArray.get(3) + resisArray.get(4) + resisArray.get(5)) : (float) 0) + ((float) (resisArray.get(6) + resisArray.get(7) + resisArray.get(8)) != 0 ? 1.0f / (float) (resisArray.get(6) + resisArray.get(7) + resisArray.get(8)) : (float) 0)) : (double) 0)));
    }

    /**
     * Returns all twelve points to unchecked, tappable, enabled and hidden, the state they have
     * while editing.
     */
    private void reSetVoltagBtn()
    {
        for (int ind = 0; ind < 12; ind++)
        {
            voltagePlacedArray.get(ind).setChecked(false);
            voltagePlacedArray.get(ind).setTouchable(Touchable.enabled);
            voltagePlacedArray.get(ind).setDisabled(false);
            voltagePlacedArray.get(ind).setVisible(false);
        }
    }

    /**
     * Shows all twelve points, leaving their checked and enabled state as it is.
     */
    private void visiblityOfVoltagBtn()
    {
        for (int ind = 0; ind < 12; ind++)
        {
            voltagePlacedArray.get(ind).setVisible(true);
        }
    }

    /**
     * Frees both clips, the textures recorded by loadTexture, the three fonts, the shape renderer,
     * the batch and the stage; render uses these, so it must not run after dispose.
     */
    @Override
    public void dispose()
    {
        startMusic.dispose();
        secondMusic.dispose();
        for (Texture texture : textures)
        {
            texture.dispose();
        }
        textures.clear();
        bitmapFontRegular18.dispose();
        bitmapFontRegular26.dispose();
        bitmapFontBold16.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }
}
