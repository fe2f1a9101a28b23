/*
 * Shows one 960x540 screen that compares four non-conventional energy sources. Four radio buttons
 * on the right pick a source, a Benefits/Limitations button pair picks a list, and render() draws
 * the matching bullet list every frame. The touch listeners only write the shared ints buttonId
 * and subButtonId, plus the pair's target coordinates, and render() reads them to choose what to
 * draw. create() must run before render(), because it builds the camera, fonts, textures, stage
 * and tween manager. Taps reach the stage only after the start music completes, and dispose()
 * frees what create() built.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc23;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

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

import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Runs as a libGDX application: create() once, render() every frame, dispose() at the end. All
 * drawing uses one fixed 960x540 world space defined by orthoCamera.
 */
public class NonConventionalSourceOfEnergy extends ApplicationAdapter {

    public Stage stage;
    private OrthographicCamera orthoCamera;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;
    private BitmapFont bitmapFontRegular18, bitmapFontRegular18White, bitmapFontRegular24, bitmapFontBold16;
    private SpriteBatch batch;
    /**
     * The four source radio buttons share one ButtonStyle and one ButtonGroup, so at most one of
     * them is checked at a time.
     */
    private Button sunButton, seaButton, geoThermalButton, nuclearButton;
    /**
     * bigSprite is the bullet for each top-level line and rectangleSprite the smaller bullet for
     * each indented sub-line. The four source sprites are icons drawn over the radio buttons after
     * the stage.
     */
    private Sprite bigSprite, rectangleSprite, sunSprite, seaSprite, geoThermalSprite, nuclearSprite;
    private TweenManager tweenManager;
    private TextButton benefitTButton, limitationTButton;
    /**
     * Selection state read by render(). buttonId 0 (the default) means no source is chosen yet and
     * shows the instruction text; 1 to 4 pick Sun, Sea, Geothermal and Nuclear. subButtonId 0
     * means no list is chosen, 1 means Benefits and 2 means Limitations.
     */
    private int buttonId, subButtonId;
    private Music startMusic;
    /**
     * Resting coordinates of the Benefits and Limitations buttons, used as the end points of the
     * slide tween. Limitations always sits 51 units below Benefits.
     */
    private float benefitX, benfitY, limitX, limitY;

    @Override
    public void create() {
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l14_4"));
        orthoCamera = new OrthographicCamera(960f, 540f);
        // Centering the camera at half its viewport puts world (0,0) at the bottom-left corner and
        // (960,540) at the top-right, which is the space all the hard-coded coordinates below
        // assume.
        orthoCamera.position.set(orthoCamera.viewportWidth / 2f, orthoCamera.viewportHeight / 2f, 0f);
        orthoCamera.update();
        bgColor = Color.valueOf("f5e4fd");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        loadFont();

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // The accessors let the tween engine animate these types. The two text buttons are
        // animated as Group instances in startBtnTween().
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        // One style object is shared by all four radio buttons, so disposing its textures once in
        // dispose() covers every button.
        Button.ButtonStyle radioBtnStyle = new Button.ButtonStyle();

        radioBtnStyle.down = new SpriteDrawable(new Sprite(loadTexture("t3_g")));
        radioBtnStyle.up = new SpriteDrawable(new Sprite(loadTexture("t3_f")));
        radioBtnStyle.checked = new SpriteDrawable((new Sprite(loadTexture("t3_h"))));

        bigSprite = new Sprite(loadTexture("t3_e"));
        rectangleSprite = new Sprite(loadTexture("t3_i"));

        sunButton = new Button(radioBtnStyle);
        // The radio buttons are stacked 106 units apart (350, 244, 138, 32) at x=856. The ids
        // given to the listeners, 1 to 4, are the buttonId values that render() checks.
        sunButton.setPosition(856, 350);
        addListnerOnRadioBtn(sunButton, 1);

        seaButton = new Button(radioBtnStyle);
        seaButton.setPosition(856, 244);
        addListnerOnRadioBtn(seaButton, 2);

        geoThermalButton = new Button(radioBtnStyle);
        geoThermalButton.setPosition(856, 138);
        addListnerOnRadioBtn(geoThermalButton, 3);

        nuclearButton = new Button(radioBtnStyle);
        nuclearButton.setPosition(856, 32);
        addListnerOnRadioBtn(nuclearButton, 4);

        ButtonGroup radioBtnGrp = new ButtonGroup();
        radioBtnGrp.add(sunButton);
        radioBtnGrp.add(seaButton);
        radioBtnGrp.add(geoThermalButton);
        radioBtnGrp.add(nuclearButton);

        // uncheckAll() lets the group start with nothing checked, even though a libGDX ButtonGroup
        // normally requires at least one checked button. The screen therefore opens on the
        // instruction text.
        radioBtnGrp.uncheckAll();

        // Each icon is placed inside its radio button, about 33 to 38 units right of the button's
        // x and 46 to 54 units above its y.
        sunSprite = new Sprite(loadTexture("t4_d"));
        sunSprite.setPosition(889, 396);

        seaSprite = new Sprite(loadTexture("t4_c"));
        seaSprite.setPosition(892, 296);

        geoThermalSprite = new Sprite(loadTexture("t4_a"));
        geoThermalSprite.setPosition(892, 192);

        nuclearSprite = new Sprite(loadTexture("t4_b"));
        nuclearSprite.setPosition(894, 86);


        // Up, down and checked use plain 100x49 color textures. Being in a ButtonGroup, the active
        // list button keeps the checked color.
        TextButton.TextButtonStyle textButtonStyel = new TextButton.TextButtonStyle();

        textButtonStyel.down = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(100, 49, Color.valueOf("1abc9c"), 1f)));
        textButtonStyel.up = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(100, 49, Color.valueOf("9f6450"), 1f)));
        textButtonStyel.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(100, 49, Color.valueOf("558b2f"), 1f)));
        textButtonStyel.font = bitmapFontBold16;

        benefitTButton = new TextButton("Benefits", textButtonStyel);
        benefitTButton.setPosition(860, 403);
        limitationTButton = new TextButton("Limitations", textButtonStyel);
        limitationTButton.setPosition(860, 352);

        // Starting target coordinates match the Sun row. The buttons themselves are placed 100
        // units further right, at x=860, which is also where a source tap puts them before the
        // slide tween starts.
        benefitX = 760;
        benfitY = 403;
        limitX = 760;
        limitY = 352;

        ButtonGroup subBtnGrp = new ButtonGroup();
        subBtnGrp.add(benefitTButton);
        subBtnGrp.add(limitationTButton);

        // As with the radio group, nothing is checked at first, so subButtonId stays 0 and no list
        // is drawn until Benefits or Limitations is tapped.
        subBtnGrp.uncheckAll();

        benefitTButton.addListener(new InputListener() {
            // Returning true from touchDown is what makes the stage deliver the matching touchUp
            // to this listener.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // subButtonId is left unchanged when another source is tapped, so the chosen list
                // type carries over. For example, picking Benefits under Sun and then tapping Sea
                // shows Sea's benefits right away.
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
        stage.addActor(sunButton);
        stage.addActor(seaButton);
        stage.addActor(geoThermalButton);
        stage.addActor(nuclearButton);

        // The stage becomes the input processor only in the completion callback below. Until the
        // music finishes, every button ignores touches.
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l14_4");
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(NonConventionalSourceOfEnergy.this.stage);
            }
        });

        // When the host screen is destroyed, playback stops and the main player is released,
        // separately from dispose().
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {
        // Advancing tweens first means the text buttons' positions are current before the stage
        // draws them later in this frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        // drawBg() fills the whole 960x540 area, so the glClear color only shows where that fill
        // leaves gaps.
        drawBg();

        batch.begin();

        // White title drawn centered across the full 960 width at y=520, inside the 50-unit-high
        // header bar drawn by drawBg().
        bitmapFontRegular18White.draw(batch, "Comparing Non-conventional Sources", 0, 520, 960, Align.center, false);

        // The outer branch picks the source and the inner branch picks the list. Each bullet
        // sprite is drawn at x=102 and its text at x=136, with the text baseline 20 units above
        // the sprite's y. If a source is set but subButtonId is still 0, nothing is drawn in the
        // content area.
        if (buttonId == 1) {
            if (subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "Sunlight is free and readily available on most of the earth.", 136, 385);
                batch.draw(bigSprite, 102, 322);
                bitmapFontRegular18.draw(batch, "It is indefinitely renewable.", 136, 342);
                batch.draw(bigSprite, 102, 274);
                bitmapFontRegular18.draw(batch, "Solar panels can be placed in remote and inaccessible areas too.", 136, 294);
                batch.draw(bigSprite, 102, 229);
                bitmapFontRegular18.draw(batch, "Solar energy does not produce any waste or pollutant.", 136, 249);
                batch.draw(bigSprite, 102, 179);
                bitmapFontRegular18.draw(batch, "Once installed, solar panels require very little maintenance.", 136, 199);
                batch.draw(bigSprite, 102, 129);
                bitmapFontRegular18.draw(batch, "Solar panels do not make any noise.", 136, 149);
            } else if (subButtonId == 2) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "High installation and initial cost", 136, 385);
                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch, "Limited availability - the process only works:", 136, 345);
                // Indented sub-bullets: one rectangleSprite per line of the following two-line
                // string, placed 21 units apart (302, 281) with the text starting at x=170.
                batch.draw(rectangleSprite, 152, 302);
                bitmapFontRegular18.draw(batch, "During the day\nOn sunny days, but not on cloudy or rainy days", 170, 313);
                batch.draw(rectangleSprite, 152, 281);
                batch.draw(bigSprite, 102, 225);
                bitmapFontRegular18.draw(batch, "The panels need a large area.", 136, 245);
                batch.draw(bigSprite, 102, 185);
                bitmapFontRegular18.draw(batch, "Special grade silicon required to make solar cells is limited in nature.", 136, 205);
                batch.draw(bigSprite, 102, 145);
                bitmapFontRegular18.draw(batch, "Solar panels are made up of harmful substances like silicon, lead, mercury and \ncadmium. Their production and disposal can lead to pollution of air, water and soil.", 136, 165);
            }
        } else if (buttonId == 2) {
            if (subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "A sustainable source of electricity", 136, 385);
                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch, "Involves no fuel and there is no emission of greenhouse gases.", 136, 345);
                batch.draw(bigSprite, 102, 280);
                bitmapFontRegular18.draw(batch, "Does not lead to any kind of pollution", 136, 300);
                batch.draw(bigSprite, 102, 239);
                bitmapFontRegular18.draw(batch, "Produces much more electricity than a wind mill", 136, 257);
                batch.draw(bigSprite, 102, 196);
                bitmapFontRegular18.draw(batch, "Has low cost of production of electricity", 136, 215);
            } else if (subButtonId == 2) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "High installation cost", 136, 385);
                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch, "The process can disturb the ecology of the oceans", 136, 345);
                batch.draw(bigSprite, 102, 280);
                bitmapFontRegular18.draw(batch, "Parts corrode frequently and maintenance is difficult", 136, 300);
            }
        } else if (buttonId == 3) {
            if (subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "The cost of running a power plant is low.", 136, 385);
                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch, "No fuel is involved", 136, 345);
                batch.draw(bigSprite, 102, 280);
                bitmapFontRegular18.draw(batch, "No emission of greenhouse gases", 136, 300);
                batch.draw(bigSprite, 102, 239);
                bitmapFontRegular18.draw(batch, "Electricity can be produced 24/7", 136, 257);
                batch.draw(bigSprite, 102, 196);
                bitmapFontRegular18.draw(batch, "Does not lead to any kind of pollution", 136, 215);
            } else if (subButtonId == 2) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "Power stations can only be set up at a few locations.", 136, 385);
                batch.draw(bigSprite, 102, 325);
                bitmapFontRegular18.draw(batch, "The cost of setting-up a power plant is high.", 136, 345);
                batch.draw(bigSprite, 102, 280);
                bitmapFontRegular18.draw(batch, "It is difficult to drill hot rocks.", 136, 300);
                batch.draw(bigSprite, 102, 239);
                bitmapFontRegular18.draw(batch, "Some harmful gases from within the earth can escape into the \natmosphere from the drilled holes.", 136, 257);
            }
        } else if (buttonId == 4) {
            if (subButtonId == 1) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "A nuclear power plant does not:", 136, 385);
                // Three sub-bullets at y=344, 323 and 302 match the three newline-separated lines
                // of the string drawn at y=355.
                batch.draw(rectangleSprite, 152, 344);
                bitmapFontRegular18.draw(batch, "Require a lot of space\nRelease carbon dioxide\nPollute air", 170, 355);
                batch.draw(rectangleSprite, 152, 323);
                batch.draw(rectangleSprite, 152, 302);
                batch.draw(bigSprite, 102, 255);
                bitmapFontRegular18.draw(batch, "Electricity can be produced at all times through the year.", 136, 275);
                batch.draw(bigSprite, 102, 215);
                bitmapFontRegular18.draw(batch, "Output can be controlled depending on the need.", 136, 235);
                batch.draw(bigSprite, 102, 175);
                bitmapFontRegular18.draw(batch, "The amount of energy produced by a nuclear power plant is \nmuch higher than from other sources.", 136, 195);

            } else if (subButtonId == 2) {
                batch.draw(bigSprite, 102, 365);
                bitmapFontRegular18.draw(batch, "Construction of a nuclear power plant is expensive.", 136, 385);
                batch.draw(bigSprite, 102, 315);
                bitmapFontRegular18.draw(batch, "Nuclear waste emits harmful radiation. It should be disposed in\n a way that does not pollute the environment.", 136, 335);
                batch.draw(bigSprite, 102, 245);
                bitmapFontRegular18.draw(batch, "The reactor requires a large amount of water for cooling so \nthe power plant needs to be built near a large body of water.", 136, 265);
                batch.draw(bigSprite, 102, 175);
                bitmapFontRegular18.draw(batch, "Meltdown of nuclear power plants caused the Chernobyl and \nFukushima disasters.", 136, 195);
            }
        } else {
            // Shown only while buttonId is 0, that is, before any source has been tapped.
            bitmapFontRegular24.draw(batch, "Tap each of the sources and on benefits and limitations to learn more.", 66, 265);
        }

        batch.end();

        drawLine();

        batch.begin();

        batch.end();

        // The stage draws the radio and text buttons here, after the list text and before the
        // icons below, so the icons and labels appear on top of the buttons.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        batch.begin();

        // Icons and labels are drawn with the batch every frame instead of as stage actors, so
        // they stay at fixed positions and never receive touches.
        sunSprite.draw(batch);
        seaSprite.draw(batch);
        geoThermalSprite.draw(batch);
        nuclearSprite.draw(batch);

        bitmapFontBold16.draw(batch, "Sun", 856, 381, 104, Align.center, false);
        bitmapFontBold16.draw(batch, "Sea", 856, 278, 104, Align.center, false);
        // The two-line labels pass wrap=true with a width of 104, so libGDX centers each line
        // within that width.
        bitmapFontBold16.draw(batch, "Geothermal \nEnergy", 859, 180, 104, Align.center, true);
        bitmapFontBold16.draw(batch, "Nuclear \nEnergy", 856, 74, 104, Align.center, true);

        batch.end();

        // Capture the screen on the GL thread when requested
        if (MediaHelper.loadingFlag) {
            // Clearing the flag before posting means one request produces exactly one capture. The
            // posted runnable runs on the rendering thread before the next render() call.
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
     * Attaches the tap handler that selects a source. On touchUp it sets buttonId, moves the
     * Benefits/Limitations pair next to that source's row and starts the slide tween.
     */
    private void addListnerOnRadioBtn(final Button button, final int id) {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Move the Benefits/Limitations buttons next to the selected source
                buttonId = id;
                // Each branch drops the pair's targets 106 units per row, matching the radio
                // button spacing. For example, id 2 (Sea, button at y=244) gives Benefits y=297
                // and Limitations y=246. Any id other than 1 to 3 falls to the last branch and
                // becomes 4.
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
                    benefitX = 760;
                    benfitY = 85;
                    limitX = 760;
                    limitY = 34;
                    buttonId = 4;
                }

                // The buttons are first placed 100 units to the right of their target x.
                // startBtnTween() then receives (benefitX, benfitY) and (limitX, limitY) as end
                // values, so each tap starts the slide again from the right.
                benefitTButton.setPosition(benefitX + 100, benfitY);
                limitationTButton.setPosition(limitX + 100, limitY);
                startBtnTween();
            }
        });
    }

    /**
     * Paints the page background, the teal header bar from y=490 to 540, and two one-unit lines at
     * y=489 and y=488 under it. Blending is turned on so that any alpha in these colors takes
     * effect.
     */
    private void drawBg() {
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

    /**
     * Sets up blending and the shape renderer with the same camera, then opens and closes a filled
     * batch with no shapes in between.
     */
    private void drawLine() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.end();
    }

    /**
     * One FreeTypeFontParameter is reused, so the size field must be set before each
     * generateFont() call. Both size-18 fonts are generated before the size is changed to 24 and
     * then 16.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        FreeTypeFontGenerator regularFontTTF = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        freeTypeFontParameter.size = 18;
        bitmapFontRegular18 = regularFontTTF.generateFont(freeTypeFontParameter);
        bitmapFontRegular18.setColor(Color.valueOf("37474f"));
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // A second size-18 font is generated because BitmapFont color is per instance: the dark
        // body font and the white title font cannot share one object.
        bitmapFontRegular18White = regularFontTTF.generateFont(freeTypeFontParameter);
        bitmapFontRegular18White.setColor(Color.valueOf("ffffff"));
        SpriteHelper.setFontFilter(bitmapFontRegular18White, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        freeTypeFontParameter.size = 24;
        bitmapFontRegular24 = regularFontTTF.generateFont(freeTypeFontParameter);
        bitmapFontRegular24.setColor(Color.valueOf("37474f"));
        bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator boldFontTTF = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        freeTypeFontParameter.size = 16;
        bitmapFontBold16 = boldFontTTF.generateFont(freeTypeFontParameter);
        bitmapFontBold16.setColor(Color.WHITE);
        // The bold font is white because it is drawn over the colored text buttons and the source
        // labels.
        ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, boldFontTTF, regularFontTTF);

    }

    /**
     * Runs both button tweens in parallel over 0.2 seconds on tweenManager. Each uses tween type 1
     * with two target values taken from the fields set by the radio listener, and render()
     * advances them every frame.
     */
    private void startBtnTween() {
        Timeline tl = Timeline.createParallel();

        Tween tween = Tween.to(benefitTButton, 1, 0.2f);
        tween.target(benefitX, benfitY);
        tl.push(tween);

        Tween tween1 = Tween.to(limitationTButton, 1, 0.2f);
        tween1.target(limitX, limitY);
        tl.push(tween1);

        // Starting the new timeline does not cancel one still running from an earlier tap. Both
        // stay registered with the manager until they finish.
        tl.start(tweenManager);
    }

    /**
     * Loads a PNG resolved by MediaHelper and sets linear filtering so scaled sprites render
     * smoothly. The caller owns the returned texture and must dispose it.
     */
    private Texture loadTexture(String name) {
        Texture t = new Texture(MediaHelper.getPngFile(name));
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return t;
    }

    @Override
    public void dispose() {
        // Each style is shared: sunButton's style is used by all four radio buttons and
        // benefitTButton's by both text buttons. Each is disposed exactly once.
        disposeStyleTextures(sunButton.getStyle());
        disposeStyleTextures(benefitTButton.getStyle());
        bigSprite.getTexture().dispose();
        rectangleSprite.getTexture().dispose();
        sunSprite.getTexture().dispose();
        seaSprite.getTexture().dispose();
        geoThermalSprite.getTexture().dispose();
        nuclearSprite.getTexture().dispose();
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
     * Frees the textures behind a style's up, down and checked drawables. It assumes all three are
     * SpriteDrawable, as both styles built in create() are.
     */
    private void disposeStyleTextures(Button.ButtonStyle style) {
        ((SpriteDrawable) style.up).getSprite().getTexture().dispose();
        ((SpriteDrawable) style.down).getSprite().getTexture().dispose();
        ((SpriteDrawable) style.checked).getSprite().getTexture().dispose();
    }
}
