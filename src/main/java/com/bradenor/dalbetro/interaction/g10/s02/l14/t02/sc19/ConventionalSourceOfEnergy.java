/*
 * Builds and runs a 960×540 interactive screen that compares four energy sources. Four radio
 * buttons on the right choose a source, and two text buttons choose between its benefits and its
 * limitations. Each radio tap records the source in buttonId and slides the two text buttons
 * beside that row. Each text-button tap records subButtonId, and render picks a block of bullet
 * text from the pair of ids on every frame. Touch input stays off until the opening narration
 * finishes, and dispose frees the textures, fonts, audio and renderers that create allocated.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t02.sc19;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Follows the ApplicationAdapter lifecycle: create builds everything once, render redraws the
 * whole screen each frame from the current ids, and dispose frees what create made.
 */
public class ConventionalSourceOfEnergy extends ApplicationAdapter {

    private SpriteBatch batch;
    private OrthographicCamera orthoCamera;
    private ShapeRenderer shapeRenderer;

    /**
     * bigSprite is the bullet marker drawn beside every line of panel text. rectangleSprite marks
     * the two-line sub-items under a bullet, with one drawn above and one below them.
     */
    private Sprite fossilFuelSprite, waterSprite,
            biomassSprite, windSprite, bigSprite,rectangleSprite;
    private Button fossilFuelButton, waterButton,
            biomassButton, windButton;

    /**
     * The stage holds all six buttons, but it only becomes the input processor when the start
     * music completes.
     */
    public Stage stage;

    private TextButton benefitTButton,limitationTButton;

    private TweenManager tweenManager;

    /**
     * These are the resting positions the text buttons tween to. Each button is first placed 100
     * units to the right of its resting position, so the tween slides it in from the right.
     */
    private float limitX,limitY;
    private float benefitX,benfitY;

    private BitmapFont bitmapFontRegular18White,bitmapFontBold16,
    bitmapFontRegular18,bitmapFontRegular24;

    /**
     * Starts at 0, meaning no source is chosen, which makes render show the instruction prompt.
     * Values 1 to 4 match the four radio buttons from top to bottom.
     */
    private int buttonId;
    /**
     * Starts at 0, which draws no panel; 1 means benefits and 2 means limitations. It is not reset
     * when the source changes, so the tab chosen last stays in force for the next source.
     */
    private int subButtonId;

    private Music startMusic;

    private Color bgColor;

    @Override
    public void create() {

        startMusic = Gdx.audio.newMusic(
                MediaHelper.getAssetFile(2, "cbse_g10_s02_l14_4"));

        // Centring a 960×540 camera at (480, 270) maps world coordinates 0–960 by 0–540 with the
        // origin at the bottom left. Every hard-coded position in this class assumes this mapping.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        // Used only as the GL clear colour; drawBg then paints its own full-size rectangle over
        // it.
        bgColor = Color.valueOf("f5e4fd");
        shapeRenderer = new ShapeRenderer();

        tweenManager = new TweenManager();
        loadFont();
        stage = new Stage();
        // The helper returns the batch that render later projects with orthoCamera.combined.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Accessors must be registered before startBtnTween first runs, because Tween.to looks up
        // the accessor for the target's class.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        // One style object is shared by all four radio buttons. For that reason dispose frees its
        // textures only once, through fossilFuelButton.
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();

        buttonStyle.down = new SpriteDrawable(new Sprite(loadTexture("t3_g")));
        buttonStyle.up = new SpriteDrawable(new Sprite(loadTexture("t3_f")));
        buttonStyle.checked = new SpriteDrawable(new Sprite(loadTexture("t3_h")));

        bigSprite = new Sprite(loadTexture("t3_e"));
        rectangleSprite = new Sprite(loadTexture("t3_i"));

        // The radio rows sit at y = 350, 244, 138 and 32, which is 106 apart. The id passed with
        // each button is the value render branches on.
        fossilFuelButton = new Button(buttonStyle);
        fossilFuelButton.setPosition(856, 350);
        addListnerOnRadioBtn(fossilFuelButton, 1);

        waterButton = new Button(buttonStyle);
        waterButton.setPosition(856, 244);
        addListnerOnRadioBtn(waterButton, 2);

        biomassButton = new Button(buttonStyle);
        biomassButton.setPosition(856, 138);
        addListnerOnRadioBtn(biomassButton, 3);

        windButton = new Button(buttonStyle);
        windButton.setPosition(856, 32);
        addListnerOnRadioBtn(windButton, 4);

        // The group keeps at most one source checked. uncheckAll clears any default selection, so
        // no button starts in its checked drawable, matching buttonId 0.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(fossilFuelButton);
        buttonGroup.add(waterButton);
        buttonGroup.add(biomassButton);
        buttonGroup.add(windButton);

        buttonGroup.uncheckAll();

        // The icons are not stage actors. render draws them after stage.draw so they appear on top
        // of their radio buttons.
        fossilFuelSprite = new Sprite(loadTexture("t3_c"));
        fossilFuelSprite.setPosition(896, 396);

        waterSprite = new Sprite(loadTexture("t3_d"));
        waterSprite.setPosition(898, 290);

        biomassSprite = new Sprite(loadTexture("t3_b"));
        biomassSprite.setPosition(892, 182);

        windSprite = new Sprite(loadTexture("t3_a"));
        windSprite.setPosition(894, 80);

        // These solid-colour 100×49 textures are made in code rather than loaded from files. The
        // style is shared by both text buttons, which is why dispose frees it once.
        TextButton.TextButtonStyle textStyle = new TextButton.TextButtonStyle();
        textStyle.down = new SpriteDrawable(new Sprite(
                TextureFactory.createColorTexture(100, 49, Color.valueOf("1abc9c"), 1)));
        textStyle.up = new SpriteDrawable(new Sprite(
                TextureFactory.createColorTexture(100, 49, Color.valueOf("9f6450"), 1)));
        textStyle.checked = new SpriteDrawable(new Sprite(
                TextureFactory.createColorTexture(100, 49, Color.valueOf("558b2f"), 1)));

        textStyle.font = bitmapFontBold16;

        benefitTButton = new TextButton("Benefits", textStyle);
        benefitTButton.setPosition(860, 403);

        limitationTButton = new TextButton("Limitations", textStyle);
        limitationTButton.setPosition(860, 352);

        // The initial resting spots equal the case-1 values in addListnerOnRadioBtn, which is the
        // fossil fuel row.
        benefitX = 760;
        benfitY = 403;

        limitX = 760;
        limitY = 352;

        ButtonGroup buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(benefitTButton);
        buttonGroup1.add(limitationTButton);
        buttonGroup1.uncheckAll();

        // Returning true from touchDown is required for scene2d to deliver the matching touchUp to
        // this listener.
        benefitTButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // This only switches which panel render draws. The button does not move.
                subButtonId = 1;
            }
        });

        limitationTButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                subButtonId = 2;
            }
        });

        stage.addActor(benefitTButton);
        stage.addActor(limitationTButton);

        stage.addActor(fossilFuelButton);
        stage.addActor(waterButton);
        stage.addActor(biomassButton);
        stage.addActor(windButton);

        // The narration plays first, and the completion listener below turns on touch input once
        // it ends.
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l14_4");

        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {

                // Until this runs, taps on the stage's buttons are ignored.
                Gdx.input.setInputProcessor(stage);
            }
        });

        //DestroyScreen instances
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Stops this screen's music before the shared player is released when the screen
                // is destroyed.
                startMusic.stop();

                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }

    /**
     * Attaches a touch listener that stores the button's id and sets where the text buttons should
     * rest for that row. The resting y values are benefit y = radio y + 53 and limitation y =
     * radio y + 2. For example, for the water button (y 244), the benefit button rests at (760,
     * 297) and the limitation button at (760, 246).
     */
    private void addListnerOnRadioBtn(Button button, final int id) {
        button.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Each branch below re-assigns the same id it just tested, so buttonId ends up
                // unchanged by the branch.
                buttonId = id;
                if (buttonId == 1) {

                    benefitX = 760;
                    benfitY = 403;

                    limitX = 760;
                    limitY = 352;
                    buttonId = 1;
                } else if (buttonId == 2) {

                    benefitX = 760;
                    benfitY = 297;

                    limitX = 760;
                    limitY = 246;
                    buttonId = 2;
                } else if (buttonId == 3) {

                    benefitX = 760;
                    benfitY = 191;

                    limitX = 760;
                    limitY = 140;
                    buttonId = 3;
                } else {

                    // Any id other than 1–3 is treated as the wind row. Only ids 1–4 are passed in
                    // create.
                    benefitX = 760;
                    benfitY = 85;

                    limitX = 760;
                    limitY = 34;
                    buttonId = 4;
                }
                // Jumps both buttons 100 units to the right of their targets, for example x 860
                // when the target is 760, so the tween that follows always slides them leftwards.
                benefitTButton.setPosition(benefitX + 100, benfitY);
                limitationTButton.setPosition(limitX + 100, limitY);

                startBtnTween();
            }
        });
    }

    @Override
    public void render() {
        // Advancing tweens first means the text-button positions are current before the stage
        // draws them this frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        batch.setProjectionMatrix(orthoCamera.combined);
        // The shape renderer draws the background before batch.begin, because a ShapeRenderer and
        // a SpriteBatch should not be drawing at the same time.
        drawBg();
        batch.begin();

        // Centred across the full 960-unit width at y 520, which is inside the 50-unit header band
        // that drawBg paints from y 490.
        bitmapFontRegular18White.draw(batch, "Comparing Conventional Sources", 0, 520,
                960, Align.center, false);

        // Panel layout: the bullet sprite sits at x 102 and its text starts at x 136, with the
        // text's top 20 units above the sprite's y. A bullet whose text wraps to two lines pushes
        // the next one down by 60, and a one-line bullet pushes it down by 40. For example, 365 to
        // 305 after the two-line first bullet, then 305 to 265.
        if (buttonId == 1) {

            if (subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "Easily available - Fossil fuel reserves are high across the world and the \n" +
                        "search for new ones continues.", 136, 385);

                batch.draw(bigSprite, 102, 305);
                bitmapFontRegular18.draw(batch, "Easily combustible", 136, 325);

                batch.draw(bigSprite, 102, 265);
                bitmapFontRegular18.draw(batch, "Produce a large amount of energy", 136, 285);

                batch.draw(bigSprite, 102, 225);
                bitmapFontRegular18.draw(batch, "Easily transported", 136, 245);
                // The two rectangle markers at y 204 and 183 frame the two-line sub-item text
                // placed at x 170, y 215.
                batch.draw(rectangleSprite,152, 204);
                bitmapFontRegular18.draw(batch, "Oil and gas through pipes\nCoal through railways",
                        170, 215);
                batch.draw(rectangleSprite,152, 183);
                batch.draw(bigSprite, 102, 125);
                bitmapFontRegular18.draw(batch,
                        "Cost effective - Due to low installation cost, the overall cost of producing \n" +
                                "electricity is less than hydroelectric, solar, nuclear energy etc.", 136, 145);
            } else if(subButtonId == 2){
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "Global warming - Fossil fuels release carbon dioxide when burning, \n" +
                                "which increase the earth\u2019s temperature.", 136,
                        385);

                batch.draw(bigSprite, 102, 305);
                bitmapFontRegular18.draw(batch,
                        "Acid rain - Sulphur and nitrogen present in fossil fuels form their \n" +
                                "oxides during combustion. These oxides react with rain water \n" +
                                "to cause acid rain.", 136,
                        325);

                batch.draw(bigSprite, 102, 225);
                bitmapFontRegular18.draw(batch,
                        "Deforestation - Mining of coal leads to large scale deforestation \n" +
                                "and affects other dependent life-forms.", 136,
                        245);

                batch.draw(bigSprite, 102, 165);
                bitmapFontRegular18.draw(batch,
                        "Oil spills - Oils spills in the ocean lead to:", 136,
                        185);
                batch.draw(rectangleSprite, 152, 144);

                bitmapFontRegular18.draw(batch,
                        "Pollution of water and air\nDeath of aquatic living organisms",
                        170, 155);
                batch.draw(rectangleSprite, 152, 123);
            }
        }

        else if(buttonId == 2){

            // A source chosen with subButtonId still 0 falls through every inner branch and draws
            // no panel text.
            if(subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "Electricity production is not dependent on day or night.", 136,
                        385);

                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch,
                        "Dams do not consume any water. Water is released and can be used \n" +
                        "downstream after production of electricity.", 136,
                        345);

                batch.draw(bigSprite, 102, 265);
                bitmapFontRegular18.draw(batch,
                        "There is no waste byproduct from a hydroelectric plant.", 136,
                        285);

                batch.draw(bigSprite, 102, 225);
                bitmapFontRegular18.draw(batch,
                        "Dams collect water , which can be released for use when required.", 136,
                        245);

                batch.draw(bigSprite, 102, 175);
                bitmapFontRegular18.draw(batch,
                        "Once constructed, dams last for many years.", 136,
                        195);

                batch.draw(bigSprite, 102, 125);
                bitmapFontRegular18.draw(batch,
                        "There is no pollution of air or water.", 136,
                        145);
            }
            else if(subButtonId == 2){
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "Construction of dams and hydroelectric plants is expensive.", 136,
                        385);

                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch,
                        "Dams can cause flooding upstream or downstream and lead to soil \n" +
                                "erosion.", 136,
                        345);

                batch.draw(bigSprite, 102, 265);
                bitmapFontRegular18.draw(batch,
                        "When a dam is created, downstream areas have less access to water than \n" +
                                "usual, which could lead to water scarcity.", 136,
                        285);

                batch.draw(bigSprite, 102, 205);
                bitmapFontRegular18.draw(batch,
                        "Water stored in a dam is cool. When released, it can affect the aquatic \n" +
                                "animals on the other side of the dam, which are used to warmer water.", 136,
                        222);

            }

        }

        else if(buttonId == 3){

            if(subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "It is a renewable source of energy as it is created from plants and \n" +
                                "animal waste.", 136,
                        385);

                batch.draw(bigSprite, 102, 305);
                bitmapFontRegular18.draw(batch,
                        "It comprises of 75% methane and burns without smoke or ash.", 136,
                        325);

                batch.draw(bigSprite, 102, 265);
                bitmapFontRegular18.draw(batch,
                        "A byproduct is excellent manure.", 136,
                        285);

                batch.draw(bigSprite, 102, 225);
                bitmapFontRegular18.draw(batch,
                        "When sewage and farm waste is utilized to produce energy on a large scale, \n" +
                                "it is also a safe and efficient method of disposing waste.", 136,
                        245);

                batch.draw(bigSprite, 102, 165);
                bitmapFontRegular18.draw(batch,
                        "The cost of producing energy is much less than fossil fuels.", 136,
                        185);
            }

            else if(subButtonId == 2){
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "Bio-gas burns to form carbon dioxide which leads to global warming, though \n" +
                                "in smaller amounts than fossil fuels.", 136,
                        385);


            }

        }

        else if(buttonId == 4) {

            if(subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "It neither pollutes air, water or land, nor produces any waste.", 136,
                        385);

                batch.draw(bigSprite, 102, 320);
                bitmapFontRegular18.draw(batch,
                        "Wind mills can be installed at a wide variety of places like plains, \n" +
                                "coastal areas and oceans.", 136,
                        340);

                batch.draw(bigSprite, 102, 255);
                bitmapFontRegular18.draw(batch,
                        "The process of conversion of wind energy to electrical energy can \n" +
                                "happen throughout the day or night, whenever wind is available.", 136,
                        275);

            }

            else if(subButtonId == 2){
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch,
                        "The amount of electricity produced is not constant or continuous \n" +
                                "and cannot be predicted, as it is dependent on the wind.", 136,
                        385);

                batch.draw(bigSprite, 102, 305);
                bitmapFontRegular18.draw(batch,
                        "Wind mills can harm birds and disturb the biodiversity of \n" +
                                "the region.", 136,
                        325);

            }

        }

        else{

            // Shown only while buttonId is 0, whatever subButtonId holds.
            bitmapFontRegular24.draw(batch, "Tap each of the sources and on benefits and limitations to learn more.",
                    66, 265);

        }

        batch.end();

        drawLine();
        batch.begin();
        batch.end();

        // Drawing the stage after the panel text places the buttons over the background. The icons
        // and labels drawn next go over the buttons.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        batch.begin();
        fossilFuelSprite.draw(batch);
        waterSprite.draw(batch);
        biomassSprite.draw(batch);
        windSprite.draw(batch);

        // Each label is centred within the 104-unit column starting at x 856, which is the radio
        // button column, 24 units above that row's button y.
        bitmapFontBold16.draw(batch, "Fossil Fuel", 856, 374, 104, Align.center, false);
        bitmapFontBold16.draw(batch, "Water", 856, 268, 104, Align.center, false);
        bitmapFontBold16.draw(batch, "Bio-mass", 856, 162, 104, Align.center, false);
        bitmapFontBold16.draw(batch, "Wind", 856, 56, 104, Align.center, false);

        batch.end();

        // A one-shot request: the flag is cleared before the capture is posted, so one screenshot
        // is taken per time the flag is set.
        if (MediaHelper.loadingFlag) {

            MediaHelper.loadingFlag = false;

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // postRunnable defers the capture to the next loop iteration, after this
                    // frame's drawing has finished.
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();

                }
            });
        }


    }

    /**
     * Paints a full-screen fill, a 50-unit header band from y 490 to 540, and two 1-unit lines at
     * y 489 and 488 just under the header. Blending is enabled so colours with alpha would mix
     * with what lies beneath.
     */
    private void drawBg(){

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("fff3e0"));
        shapeRenderer.rect(0, 0, 960, 540);

        shapeRenderer.setColor(Color.valueOf("00695c"));
        shapeRenderer.rect(0, 490, 960, 50);

        shapeRenderer.setColor(Color.valueOf("787169"));
        shapeRenderer.rect(0, 489, 960, 1);

        shapeRenderer.setColor(Color.valueOf("CBC2B3"));
        shapeRenderer.rect(0, 488, 960, 1);

        shapeRenderer.end();
    }

    private void drawLine(){

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.end();
    }

    /**
     * Runs both tweens in parallel over 0.2 seconds. Type 1 with two target values moves each text
     * button from the offset set by the radio listener to its resting benefit or limitation
     * position. The meaning of type 1 comes from whichever registered accessor handles the
     * button's class. A new timeline is started on every radio tap.
     */
    private void startBtnTween() {
        Timeline timeline = Timeline.createParallel();

        Tween tween = Tween.to(benefitTButton, 1, .2f);
        tween.target(benefitX, benfitY);
        timeline.push(tween);

        Tween tween1 = Tween.to(limitationTButton, 1, .2f);
        tween1.target(limitX, limitY);
        timeline.push(tween1);
        timeline.start(tweenManager);
    }

    /**
     * One parameter object is reused for every font, so each size must be set before the
     * generateFont call that uses it. The 18-point regular font is generated twice so that the two
     * copies can keep different colours.
     */
    private void loadFont() {

        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator fontGenerator =
                new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;

        bitmapFontRegular18 = fontGenerator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.valueOf("37474f"));
        bitmapFontRegular18.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        bitmapFontRegular18White = fontGenerator.generateFont(parameter);
        bitmapFontRegular18White.setColor(Color.valueOf("ffffff"));
        SpriteHelper.setFontFilter(bitmapFontRegular18White, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // Raising the size here affects only fonts generated after this line. The two 18-point
        // fonts above are already built.
        parameter.size = 24;
        bitmapFontRegular24 = fontGenerator.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.valueOf("37474f"));
        bitmapFontRegular24.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // The bold face needs its own generator because a generator is bound to a single font
        // file.
        FreeTypeFontGenerator boldGenerator =
                new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size = 16;

        bitmapFontBold16 = boldGenerator.generateFont(parameter);
        bitmapFontBold16.setColor(Color.WHITE);

        // Both generators are handed to the helper together with the bold font and the filter
        // settings.
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, boldGenerator, fontGenerator);
    }

    /**
     * Each call creates a new texture, which the caller owns and must dispose. Linear filtering
     * smooths the image when the viewport scales it.
     */
    private Texture loadTexture(String file) {

        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        return texture;
    }

    /**
     * The radio style and the text style are each shared by several buttons, so each is freed once
     * through a single button. Each sprite has its own texture from loadTexture, so each one is
     * freed separately.
     */
    @Override
    public void dispose() {
        disposeStyleTextures(fossilFuelButton.getStyle());
        disposeStyleTextures(benefitTButton.getStyle());
        bigSprite.getTexture().dispose();
        rectangleSprite.getTexture().dispose();
        fossilFuelSprite.getTexture().dispose();
        waterSprite.getTexture().dispose();
        biomassSprite.getTexture().dispose();
        windSprite.getTexture().dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular18White.dispose();
        bitmapFontRegular24.dispose();
        bitmapFontBold16.dispose();
        startMusic.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }

    /**
     * The casts rely on create having set up, down and checked as SpriteDrawable in both styles
     * passed here.
     */
    private void disposeStyleTextures(Button.ButtonStyle style) {
        ((SpriteDrawable) style.up).getSprite().getTexture().dispose();
        ((SpriteDrawable) style.down).getSprite().getTexture().dispose();
        ((SpriteDrawable) style.checked).getSprite().getTexture().dispose();
    }

}
