/*
 * Builds and runs a single 960 by 540 interactive screen about treating infections. create() loads
 * textures, fonts and narration, lays out two selectable buttons, an info panel and several
 * collapsed content groups on a scene2d Stage, and wires their listeners; render() then advances
 * the shared TweenManager and draws a fixed backdrop, the stage and overlay text each frame.
 * Releasing either button collapses the other button's three groups and plays a timed sequence
 * that expands its own three groups one after another. Touch input reaches the stage only after
 * the narration finishes, and every new touch starts a closing tween on the info panel.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc02;

import app.helpers.DrawHelper;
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
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Treating Infections
 */

public class TreatingInfection extends ApplicationAdapter {
    private OrthographicCamera orthoCamera;
    private Stage stage;
    private SpriteBatch batch;
    private Color bgColor;

    private BitmapFont bitmapFont16Bold;
    private BitmapFont bitmapFontRegular16;
    private BitmapFont bitmapFontRegular24;
    private BitmapFont bitmapFontRegular18;
    private BitmapFont bitmapFont18Bold;

    /**
     * Textures handed to ReduceWhich; create() fills it with 11 entries in a fixed order and
     * dispose() releases them.
     */
    private Array<Texture> textureArray = new Array<Texture>();
    /**
     * Textures handed to KillWhich; create() fills it with 6 entries and dispose() releases them.
     */
    private Array<Texture> virusTextureArray = new Array<Texture>();

    /**
     * Pop-up panel kept at scale 0 while closed; the info button reads its X scale to decide
     * whether to open it.
     */
    private InfoGroup infoGroup;
    private Sprite bgSprite, tratingInfeSprite, reduceSymptomSprite, killInfeSprite;

    private ShapeRenderer shapeRenderer;
    /**
     * One manager runs every timeline here; render() advances it each frame, and both content
     * buttons call killAll on it, so any running animation, the delayed header one included, stops
     * when a button is released.
     */
    private TweenManager tweenManager;
    /**
     * Narration track; its completion is what hands touch input to the stage.
     */
    private Music startMusic;

    @Override
    public void create() {
        // A 960 by 540 view centred at (480, 270) makes the visible world span 0 to 960 across and
        // 0 to 540 up, the space every position below is written in.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2f, 540 / 2f, 0);
        orthoCamera.update();
        shapeRenderer = new ShapeRenderer();

        tweenManager = new TweenManager();

        loadFont();
        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        bgColor = Color.valueOf("FDF0BB");

        // Accessors must be registered before any Tween.to call on these types, or the tween
        // engine has no way to read or write their values.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());

        bgSprite = new Sprite(loadTexture("t3_02_25"));
        bgSprite.setPosition(2, 2);

        tratingInfeSprite = new Sprite(loadTexture("t3_02_03"));
        tratingInfeSprite.setPosition(346f, 490f);

        reduceSymptomSprite = new Sprite(loadTexture("t3_02_04"));
        reduceSymptomSprite.setPosition(846f, 352f);

        killInfeSprite = new Sprite(loadTexture("t3_02_05"));
        killInfeSprite.setPosition(854f, 102f);

        // textureArray order matters to ReduceWhich: t3_02_21 first, then the loop with ctr 1 to 4
        // appends ctr + 5 after the prefix t3_02_0, giving t3_02_06 to t3_02_09.
        Texture texture = loadTexture("t3_02_21");
        textureArray.add(texture);

        for (int ctr = 1; ctr < 5; ctr++) {
            texture = loadTexture(ViewHelper.newBuilder("t3_02_0")
                    .append(ctr + 5).toString());
            textureArray.add(texture);
        }

        // The prefix drops its zero because ctr + 5 is now two digits: ctr 5 to 10 gives t3_02_10
        // to t3_02_15, for 11 textures in all.
        for (int ctr = 5; ctr < 11; ctr++) {
            texture = loadTexture(ViewHelper.newBuilder("t3_02_")
                    .append(ctr + 5).toString());
            textureArray.add(texture);
        }

        // virusTextureArray starts with t3_02_23, then ctr 1 to 5 with ctr + 15 adds t3_02_16 to
        // t3_02_20, six textures passed in this order to KillWhich.
        texture = loadTexture("t3_02_23");
        virusTextureArray.add(texture);

        for (int ctr = 1; ctr < 6; ctr++) {
            texture = loadTexture(ViewHelper.newBuilder("t3_02_")
                    .append(ctr + 15).toString());
            virusTextureArray.add(texture);
        }

        final ImageButton.ImageButtonStyle infoButtonStyle = new ImageButton.ImageButtonStyle();
        infoButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(
                loadTexture("t3_02_01")));
        infoButtonStyle.imageDown = new TextureRegionDrawable(
                new TextureRegion(loadTexture("t3_02_02")));
        // Only the up and down drawables are used; the style object itself is not given to this
        // button.
        ImageButton infoButton = new ImageButton(infoButtonStyle.imageUp,
                infoButtonStyle.imageDown);
        infoButton.setPosition(815f, 486f);

        ImageButton.ImageButtonStyle rsButtonStyle = new ImageButton.ImageButtonStyle();
        // Each 150 by 237 solid region comes from createPixmap; down and checked share the pink
        // colour, so the checked button keeps the pressed look while the other returns to blue.
        rsButtonStyle.imageUp = new TextureRegionDrawable(createPixmap(150, 237, Color.valueOf("3949ab"),1f));
        rsButtonStyle.imageDown = new TextureRegionDrawable(createPixmap(150, 237, Color.valueOf("ff4081"),1f));
        rsButtonStyle.imageChecked = new TextureRegionDrawable(createPixmap(150, 237, Color.valueOf("ff4081"),1f));
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(rsButtonStyle.imageUp, rsButtonStyle.imageDown, rsButtonStyle.imageChecked, bitmapFontRegular16);
        TextButton reduceSymptomBtn = new TextButton("", textButtonStyle);
        // The two buttons stack in the right column: this one covers y 238 to 475 and killInfeBtn
        // covers y 0 to 237.
        reduceSymptomBtn.setPosition(810f, 238f);

        TextButton killInfeBtn = new TextButton("", textButtonStyle);
        killInfeBtn.setPosition(810f, 0f);

        // With libGDX's default limit of one checked button per group, checking one unchecks the
        // other; adding the first button checks it, so uncheckAll clears that and both start
        // unselected.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(reduceSymptomBtn);
        buttonGroup.add(killInfeBtn);
        buttonGroup.uncheckAll();

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont18Bold, Color.BLACK);
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(bitmapFontRegular16, Color.WHITE);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(bitmapFontRegular24, Color.WHITE);

        // infoGroup starts at scale 0 around origin (484, 195), so it stays invisible until
        // infoTween grows it from that point.
        infoGroup = new InfoGroup(loadTexture("t3_02_22"), labelStyle, labelStyle1);
        infoGroup.setOrigin(484f, 195f);
        infoGroup.setScale(0f);

        // One 390 by 50 texture backs both header boxes.
        Texture plainBoxTexture = TextureFactory.createColorTexture(390, 50, Color.valueOf("fd669a"), 1f);

        // The How? and Which? headers stay hidden until either content button is released.
        final Image howBoxImage = new Image(plainBoxTexture);
        howBoxImage.setPosition(15f, 415f);
        howBoxImage.setVisible(false);

        final Label howLabel = new Label("How?", labelStyle1);
        howLabel.setBounds(15f, 415f, 390f, 50f);
        howLabel.setAlignment(Align.center);
        howLabel.setVisible(false);

        final Image whichBoxImage = new Image(plainBoxTexture);
        // x 407 places this box 2 pixels right of the first one, which ends at 15 + 390 = 405.
        whichBoxImage.setPosition(407f, 415f);
        whichBoxImage.setVisible(false);

        final Label whichLabel = new Label("Which?", labelStyle1);
        whichLabel.setBounds(407f, 415f, 390f, 50f);
        whichLabel.setAlignment(Align.center);
        whichLabel.setVisible(false);

        // First How? panel of the reduce path: a 390 by 202 pale box with a numbered badge and a
        // description, placed at (15, 212) so its top edge is at 414, just under the headers at
        // 415.
        final Group reduceHowGroup = new Group();
        reduceHowGroup.setPosition(15, 212);
        Image plainChoiceBox = new Image(TextureFactory.createColorTexture(390, 202, Color.valueOf("fffde7"), 1f));
        reduceHowGroup.addActor(plainChoiceBox);

        Image smallPlainBox = new Image(TextureFactory.createColorTexture(40, 40, Color.valueOf("ff80ab"), 1f));
        smallPlainBox.setPosition(0f, 86f);
        reduceHowGroup.addActor(smallPlainBox);

        Label numLabel = new Label("01", labelStyle2);
        numLabel.setBounds(0f, 86f, 40f, 40f);
        numLabel.setAlignment(Align.center);
        reduceHowGroup.addActor(numLabel);

        Label desLabel = new Label("The body mechanism fights \nthe infection on its own.", labelStyle1);
        desLabel.setBounds(0f, 10f, 390f, 202f);
        desLabel.setAlignment(Align.center);
        desLabel.setColor(Color.BLACK);
        // setColor copies the colour into the label, so lowering the alpha of getColor()
        // afterwards dims only this label's text to 80 percent.
        desLabel.getColor().a = 0.8f;
        reduceHowGroup.addActor(desLabel);
        reduceHowGroup.setScaleY(0f);
        // Origin (195, 202) is the top centre of the 390 by 202 box; with Y scale 0 the group is
        // flat, and a Y-scale tween unfolds it downward from its top edge.
        reduceHowGroup.setOrigin(195f, 202f);

        // Each loadTexture call makes a new Texture, so this t3_02_23 is a separate instance from
        // the one in virusTextureArray.
        final ReduceHowSecond reduceHowSecondGrp = new ReduceHowSecond(loadTexture("t3_02_23"), labelStyle2, labelStyle1);
        reduceHowSecondGrp.setScaleY(0f);
        reduceHowSecondGrp.setOrigin(195f, 202f);

        final ReduceWhich reduceWhich = new ReduceWhich(textureArray, labelStyle2, labelStyle1);
        reduceWhich.setScaleY(0f);
        reduceWhich.setOrigin(195f, 406f);

        final KillWhich killWhich = new KillWhich(virusTextureArray, labelStyle1);
        killWhich.setScaleY(0f);
        killWhich.setOrigin(195f, 406f);

        // The kill path mirrors the reduce path: a first box at (15, 212) and a second at (15, 8),
        // both collapsed with the same top-centre origin.
        final Group killInfecHowGroup = new Group();
        killInfecHowGroup.setPosition(15, 212);
        killInfecHowGroup.addActor(new Image(TextureFactory.createColorTexture(390, 202, Color.valueOf("fffde7"), 1f)));

        Label plainLabel = new Label("Identify and use medicines  to block \ncritical biochemical process of the \ninfection-causing organism.", labelStyle1);
        plainLabel.setBounds(0f, 10f, 390f, 202f);
        plainLabel.setAlignment(Align.center);
        plainLabel.setColor(Color.BLACK);
        plainLabel.getColor().a = 0.8f;
        killInfecHowGroup.addActor(plainLabel);
        killInfecHowGroup.setScaleY(0f);
        killInfecHowGroup.setOrigin(195f, 202f);

        final Group killInfecHowGroupSecd = new Group();
        // y 8 makes this box span 8 to 210, just below the first box, which starts at 212.
        killInfecHowGroupSecd.setPosition(15, 8);
        killInfecHowGroupSecd.addActor(new Image(TextureFactory.createColorTexture(390, 202, Color.valueOf("fffde7"), 1f)));

        plainLabel = new Label("For example:", labelStyle2);
        plainLabel.setBounds(0f, 60f, 390f, 202f);
        plainLabel.setAlignment(Align.center);
        plainLabel.setColor(Color.BLACK);
        plainLabel.getColor().a = 0.7f;
        killInfecHowGroupSecd.addActor(plainLabel);

        plainLabel = new Label("Bacteria has a cell wall around it while \nhuman cells don't. There are antibiotics \nwhich identify these cell walls and kill \nthe bacteria.", labelStyle1);
        // A negative y moves the label's area 10 below the group's origin, so its centred text
        // sits under the For example heading.
        plainLabel.setBounds(0f, -10f, 390f, 202f);
        plainLabel.setAlignment(Align.center);
        plainLabel.setColor(Color.BLACK);
        plainLabel.getColor().a = 0.8f;
        killInfecHowGroupSecd.addActor(plainLabel);
        killInfecHowGroupSecd.setScaleY(0f);
        killInfecHowGroupSecd.setOrigin(195f, 202f);

        // Add order is draw order: infoGroup comes after all content and the header last, so the
        // panel covers the content and the header covers everything.
        stage.addActor(reduceSymptomBtn);
        stage.addActor(killInfeBtn);
        stage.addActor(infoButton);

        stage.addActor(howBoxImage);
        stage.addActor(whichBoxImage);
        stage.addActor(howLabel);
        stage.addActor(whichLabel);
        stage.addActor(reduceHowGroup);
        stage.addActor(reduceHowSecondGrp);
        stage.addActor(reduceWhich);
        stage.addActor(killInfecHowGroup);
        stage.addActor(killInfecHowGroupSecd);
        stage.addActor(killWhich);
        stage.addActor(infoGroup);

        Label.LabelStyle headingLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        Group header = getHeaderBar(Color.valueOf("f57c00"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), headingLabelStyle, "Treating Infection");
        header.setPosition(0, 490);
        stage.addActor(header);


        startHeaderTween(header);

        infoButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Opens only from a fully closed state; while the panel is open or mid-animation
                // this tap does nothing here.
                if (infoGroup.getScaleX() == 0f)
                    infoTween();
            }
        });

        reduceSymptomBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The panel is closed instantly rather than tweened because the killAll that
                // follows would halt any tween on it.
                infoGroup.setScale(0f);
                // Clearing the manager first stops a reveal from the other button, or an
                // unfinished one from a previous press, from continuing to change groups that are
                // reset just below.
                tweenManager.killAll();

                howBoxImage.setVisible(true);
                howLabel.setVisible(true);
                whichBoxImage.setVisible(true);
                whichLabel.setVisible(true);

                // Collapsing the kill path's groups leaves only the reduce path on screen once its
                // reveal runs.
                killInfecHowGroup.setScaleY(0f);
                killInfecHowGroupSecd.setScaleY(0f);
                killWhich.setScaleY(0f);

                startTween(reduceHowGroup, reduceHowSecondGrp, reduceWhich);
            }
        });

        killInfeBtn.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                infoGroup.setScale(0f);
                tweenManager.killAll();

                howBoxImage.setVisible(true);
                howLabel.setVisible(true);
                whichBoxImage.setVisible(true);
                whichLabel.setVisible(true);

                // Same reset as the reduce handler, mirrored: the reduce path's three groups
                // collapse so only the kill path shows.
                reduceWhich.setScaleY(0f);
                reduceHowSecondGrp.setScaleY(0f);
                reduceHowGroup.setScaleY(0f);

                startTween(killInfecHowGroup, killInfecHowGroupSecd, killWhich);
            }
        });

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_t3_02"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l13_t3_02");
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // The stage becomes the input processor only here, so no button responds until the
                // narration has played through.
                Gdx.input.setInputProcessor(stage);
            }
        });
        // When the host screen is destroyed, the narration is stopped and the shared player
        // released through MediaHelper.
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
     * Builds a one-step sequence that tweens infoGroup with type 3 to (1, 1) over 0.3 seconds, on
     * the same manager as every other animation here.
     */
    private void infoTween () {
        Timeline timeline = Timeline.createSequence();

        Tween tween = Tween.to(infoGroup, 3, 0.3f);
        tween.target(1f, 1f);
        timeline.push(tween);
        timeline.start(tweenManager);
    }

    /**
     * Mirror of infoTween targeting (0, 0); render() starts one on each new touch, even when the
     * panel is already closed.
     */
    private void closeInfoTween () {
        Timeline timeline = Timeline.createSequence();

        Tween tween = Tween.to(infoGroup, 3, 0.3f);
        tween.target(0f, 0f);
        timeline.push(tween);
        timeline.start(tweenManager);
    }

    /**
     * The parallel timeline waits 4 seconds before the helper's 0.5-second tween on the header
     * plays; a button release before then removes it through killAll.
     */
    private void startHeaderTween (Group headerGroup) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGroup, 1, 0.5f, 0f, 600f, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Reveals three groups in order on one sequence: first 0.3 seconds, pause 0.5, second 0.3,
     * pause 0.5, then the helper-added 0.3-second tween on the third, about 1.9 seconds in all.
     * Callers collapse the other path's groups and clear the manager before calling this.
     */
    private void startTween(Group howGroup, Group firstSecondGroup, Group whichGroup) {
        Timeline timeline = Timeline.createSequence();

        Tween tween1 = Tween.to(howGroup, 3, 0.3f);
        tween1.target(1f, 1f);
        timeline.push(tween1);

        timeline.pushPause(0.5f);

        tween1 = Tween.to(firstSecondGroup, 3, 0.3f);
        tween1.target(1f, 1f);
        timeline.push(tween1);

        timeline.pushPause(0.5f);

        android.support.v4.media.CommonHelper.pushGroupTweenTo(whichGroup, 3, 0.3f, 1f, 1f, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Every asset passes through here; linear filtering for both shrinking and enlarging keeps
     * textures smooth when drawn at other than native size, as while groups are being scaled.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        return texture;
    }

    @Override
    public void dispose() {
        startMusic.dispose();
        // Sprite textures are reached through their sprites, since no separate fields hold them.
        bgSprite.getTexture().dispose();
        tratingInfeSprite.getTexture().dispose();
        reduceSymptomSprite.getTexture().dispose();
        killInfeSprite.getTexture().dispose();
        for (Texture texture : textureArray) {
            texture.dispose();
        }
        for (Texture texture : virusTextureArray) {
            texture.dispose();
        }
        bitmapFontRegular16.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular24.dispose();
        bitmapFont18Bold.dispose();
        bitmapFont16Bold.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void render() {
        // Tweens advance before anything is drawn, so this frame already shows their updated
        // values.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background sprite is drawn first, and everything after it is layered on top.
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();
        bgSprite.draw(batch);
        batch.end();


        // drawBg fills the top band after the background sprite and before the stage, so the
        // stage's header draws over that band.
        drawBg();
        stage.draw();
        // act runs after draw, so changes made by actor actions here appear on the next frame.
        stage.act(Gdx.graphics.getDeltaTime());

        // Titles and icons are drawn last, above the stage, so no stage actor can cover them; the
        // two button captions are centred in the 150-wide column starting at x 810.
        batch.begin();
        bitmapFontRegular24.draw(batch, "Treatment", 20f, 516f, 960f, Align.center, false);
        bitmapFont16Bold.draw(batch, "Reduce \nsymptom severity", 810f, 340f, 150f, Align.center, false);
        bitmapFont16Bold.draw(batch, "Kill infection", 810f, 90f, 150f, Align.center, false);
        tratingInfeSprite.draw(batch);
        reduceSymptomSprite.draw(batch);
        killInfeSprite.draw(batch);
        batch.end();

        // Every new touch anywhere starts a closing tween on the info panel; on a tap of the info
        // button this happens on the touch-down frame, and its touchUp may then open the panel if
        // the scale is already 0.
        if (Gdx.input.justTouched()) {
            closeInfoTween();
        }

        // Clearing the flag before queuing the capture means one request yields one screenshot,
        // and postRunnable runs the capture on the rendering thread outside this render call.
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
     * Builds a 960 by 50 header group: the coloured strip sits 2 pixels up, and the helper-built
     * actor is sized 960 by 16 at y -14, so it fills the strip of 16 pixels from -14 to 2 directly
     * under it.
     */
    private Group getHeaderBar(Color bgColor, Texture texture, Label.LabelStyle labelStyle, String text) {
        Group group = androidx.appcompat.widget.UiHelper.newGroup(960, 50f);
        Image bg = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1f));
        group.addActor(bg);
        bg.setPosition(0f, 2f);

        Label label = new Label(text, labelStyle);
        label.setBounds(0f, 0f, 960f, 50f);

        Actor actor = DrawHelper.createImageWithLabel(label, 1, group, label, texture);
        actor.setSize(960f, 16f);
        actor.setPosition(0f, -14f);
        group.addActor(actor);
        return group;
    }

    /**
     * One parameter object is reused, with its size changed before each generateFont call, so each
     * font takes the size set just before it. Regular fonts come from the regular TTF file and
     * bold ones from the bold file; both generators reach ViewHelper only after the last font is
     * generated.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator regFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size = 16;
        bitmapFontRegular16 = regFontGenerator.generateFont(parameter);
        bitmapFontRegular16.setColor(Color.WHITE);
        bitmapFontRegular16.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear,
                        Texture.TextureFilter.Linear);

        parameter.size = 24;
        bitmapFontRegular24 = regFontGenerator.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear,
                        Texture.TextureFilter.Linear);

        FreeTypeFontGenerator boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

        parameter.size = 18;
        bitmapFont18Bold = boldFontGenerator.generateFont(parameter);
        SpriteHelper.setFontColor(1f, 1f, 1f, 1f, bitmapFont18Bold);
        SpriteHelper.setFontFilter(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 16;
        bitmapFont16Bold = boldFontGenerator.generateFont(parameter);
        SpriteHelper.setFontColor(1f, 1f, 1f, 1f, bitmapFont16Bold);
        SpriteHelper.setFontFilter(bitmapFont16Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 18;
        bitmapFontRegular18 = regFontGenerator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontRegular18, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, regFontGenerator, boldFontGenerator);
    }

    /**
     * Draws the top band: a blue rectangle from y 475 to 540, then two 1-pixel lines at 474 and
     * 473 in two tan shades. Blending is enabled so colours with alpha below 1 mix with what lies
     * under them.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("2196f3"));
        shapeRenderer.rect(0, 475, 960, 65);
        shapeRenderer.setColor(Color.valueOf("988E75"));
        shapeRenderer.rect(0, 474, 960, 1);

        shapeRenderer.setColor(Color.valueOf("B4A87E"));
        shapeRenderer.rect(0, 473, 960, 1);
        shapeRenderer.end();
    }

    private Texture createCircle() {
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.RED.r, Color.RED.g, Color.RED.b, 1f);
        pixmap.fillCircle(200, 200, 100);
        return new Texture(pixmap);
    }


    /**
     * Returns a region over a new width by height texture filled with the colour at the given
     * opacity; the pixmap is freed once the texture holds its pixels, but the texture stays with
     * whoever keeps the region.
     */
    public static TextureRegion createPixmap(int width, int height, Color color, float opacity) {
        //Create a new pixmap and specify it's width and height
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        //Fill the entire pixmap with single color
        pixmap.setColor(color.r, color.g, color.b, opacity);
        pixmap.fillRectangle(0, 0, width, height);
        //Create a new texture from pixmap
        Texture pixmapTex = new Texture(pixmap);
        TextureRegion reg = new TextureRegion(pixmapTex);
        //Now that pixmap is saved into our texture, we're safe to call dispose method
        pixmap.dispose();
        return reg;
    }
}
