/*
 * Runs a plant-classification assessment screen: twelve plant cards, each tagged with a group id
 * from 1 to 6, are shuffled and slid in one at a time, and the learner assigns each to one of six
 * columns. Tapping the card's button enables the six invisible column hit-actors, and tapping a
 * column drops a framed copy of the card there. A correct drop removes the card and brings in the
 * next one; a wrong drop shakes and shrinks the frame, then moves the card to the back of the
 * queue. Cards are always taken from list position 0, and an empty list triggers the "Well Done!"
 * animation. create builds everything once, render advances the shared TweenManager and draws each
 * frame, and dispose releases the audio, fonts and tracked textures.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc19;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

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
import com.badlogic.gdx.graphics.Texture.TextureFilter;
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.equations.Quad;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * libGDX calls create once before any render call, so every field used by render, the listeners
 * and the tween callbacks is set up there.
 */
public class BodySegmentationT3c extends ApplicationAdapter {
    /**
     * Every texture made through loadTexture is recorded here so that dispose can release it.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();


    //Media
    public Music startMusic;


    /**
     * Fixed 960x540 world camera shared by the shape renderer, the heading batch and the stage
     * batch, so every hard-coded coordinate in this class is in that space.
     */
    private OrthographicCamera orthoCamera;
    private ShapeRenderer shapeRenderer;

    private Stage stage;
    private SpriteBatch batch;

    /**
     * Drives every Timeline and Tween built here; it only advances when render calls update, so
     * tween callbacks run on the render thread.
     */
    private TweenManager tweenManager;

    private BitmapFont bitmapFontLight40;
    private BitmapFont bitmapFontRegular18;
    private BitmapFont bitmapFontRegular18White;
    private BitmapFont bitmapFontRegular16Black;
    private BitmapFont bitmapFontRegular16;

    /**
     * Completion message, kept at a tiny font scale until startTween finds the card list empty.
     */
    private Label wellDoneLabel;

    private Color bgColor;

    /**
     * Holds a transparent up/down image and a translucent checked image of 130x100 for an
     * ImageButton.
     */
    public static ImageButton.ImageButtonStyle shortButtonStyle;

    /**
     * Queue of cards still to be classified; the entry at currentIndex is the active card, correct
     * cards are removed and wrong ones are moved to the end.
     */
    private ArrayList<ItemPropertiesT3c> propertiesItemList = new ArrayList<ItemPropertiesT3c>();
    /**
     * Frames dropped into columns; the newest frame is always the last entry, which
     * validationInvalid relies on when it animates and removes it.
     */
    private ArrayList<Group> propertiesItemFrmList = new ArrayList<Group>();


    /**
     * Invisible 160x380 actors covering each column from y 160 to the top; they exist only to
     * receive taps and are touchable only after a card button is released.
     */
    private Actor thallophytaButton;
    private Actor bryophytaButton;
    private Actor pteridophytaButton;
    private Actor gymnospermButton;
    private Actor angiospermMonocotButton;
    private Actor angiospermDicotButton;

    /**
     * Nothing in this class changes currentIndex, so list position 0 is the active card
     * throughout.
     */
    public int currentIndex = 0;
    public int currentFrmIndex = 0;
    /**
     * Per-column drop counters that choose the frame row; each is clamped to 1, so a column has
     * two rows (y 363 and 227), enough for the two cards per group id.
     */
    public int itemInThallophyta = 0;
    public int itemInBryophyta = 0;
    public int itemInPteridophyta = 0;
    public int itemInGymnosperm = 0;
    public int itemInAngiospermMonocot = 0;
    public int itemInAngiospermDicot = 0;


    //sound
    public Sound positiveSound;
    public Sound negativeSound;
    public Sound wellDoneSound;

    /**
     * Builds a solid w x h RGBA8888 texture in the colour's RGB with the given alpha in place of
     * the colour's own alpha; for example alpha 0f gives a fully transparent fill.
     */
    public static Texture createPixmap(int w, int h, Color color, float alpha) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, alpha);
        pixmap.fillRectangle(0, 0, w, h);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Draws the static board under the stage: a three-line strip at y 158-160, six columns from y
     * 160 to 446, a coloured heading row from 446 to 540, column separators and a header shadow.
     */
    private void drawBg() {
        float thichness = 286;
        // Blending must be on for the 0.2 to 0.5 alpha separators and shadow lines to tint the
        // fills beneath instead of painting solid black.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        //Bottom Gradient
        shapeRenderer.setColor(Color.valueOf("042B54"));
        // Three 1-pixel rows directly under the columns, drawn from y 158 up to 160.
        shapeRenderer.rect(0, 158, 960, 1);
        shapeRenderer.setColor(Color.valueOf("001733"));
        shapeRenderer.rect(0, 159, 960, 1);
        shapeRenderer.setColor(Color.valueOf("001310"));
        shapeRenderer.rect(0, 160, 960, 1);

        //Header rect
        shapeRenderer.setColor(Color.valueOf("004D3F"));
        // Six 160-wide heading cells from y 446, 94 high (up to 540), in two alternating fills.
        shapeRenderer.rect(0, 446, 160, 94);
        shapeRenderer.setColor(Color.valueOf("817B00"));
        shapeRenderer.rect(160, 446, 160, 94);
        shapeRenderer.setColor(Color.valueOf("004D3F"));
        shapeRenderer.rect(320, 446, 160, 94);
        shapeRenderer.setColor(Color.valueOf("817B00"));
        shapeRenderer.rect(480, 446, 160, 94);
        shapeRenderer.setColor(Color.valueOf("004D3F"));
        shapeRenderer.rect(640, 446, 160, 94);
        shapeRenderer.setColor(Color.valueOf("817B00"));
        shapeRenderer.rect(800, 446, 160, 94);


        // Column bodies 286 high (160 to 446) that alternate two fills in the same odd/even
        // pattern as the heading cells.
        shapeRenderer.setColor(Color.valueOf("A5D4AA"));
        shapeRenderer.rect(0, 160, 160, thichness);
        shapeRenderer.setColor(Color.valueOf("FFF59E"));
        shapeRenderer.rect(160, 160, 160, thichness);
        shapeRenderer.setColor(Color.valueOf("A5D4AA"));
        shapeRenderer.rect(320, 160, 160, thichness);
        shapeRenderer.setColor(Color.valueOf("FFF59E"));
        shapeRenderer.rect(480, 160, 160, thichness);
        shapeRenderer.setColor(Color.valueOf("A5D4AA"));
        shapeRenderer.rect(640, 160, 160, thichness);
        shapeRenderer.setColor(Color.valueOf("FFF59E"));
        shapeRenderer.rect(800, 160, 160, thichness);

        //Sep border rect
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        // 1-pixel separators at each interior column edge, 380 high so they run through both the
        // body and the heading row.
        shapeRenderer.rect(160, 160, 1, 380);
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        shapeRenderer.rect(320, 160, 1, 380);
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        shapeRenderer.rect(480, 160, 1, 380);
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        shapeRenderer.rect(640, 160, 1, 380);
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        shapeRenderer.rect(800, 160, 1, 380);


        //Header shadow
        shapeRenderer.setColor(0, 0, 0, 0.3f);
        // Three rows of rising opacity (0.3, 0.4, 0.5) from y 444 to 446, just at the bottom of
        // the heading row.
        shapeRenderer.rect(0, 444, 960, 1);
        shapeRenderer.setColor(0, 0, 0, 0.4f);
        shapeRenderer.rect(0, 445, 960, 1);
        shapeRenderer.setColor(0, 0, 0, 0.5f);
        shapeRenderer.rect(0, 446, 960, 1);

        shapeRenderer.end();
    }

    /**
     * Builds a 960x50 header group whose background image is shifted up 2 units, with a full-width
     * label and an extra 960x16 image placed 14 units below the group's origin.
     */
    private Group getHeaderBar(Color bgColor, Texture icon,
                               Label.LabelStyle labelStyle, String header) {
        Group group = androidx.appcompat.widget.UiHelper.newGroup(960, 50);
        Actor bgActor = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1f));
        group.addActor(bgActor);
        bgActor.setPosition(0, 2);

        Label label = new Label(header, labelStyle);
        label.setBounds(0, 0, 960, 50);
        Actor imageActor = DrawHelper.createImageWithLabel(label, 1, group, label, icon);
        imageActor.setSize(960, 16);
        imageActor.setPosition(0, -14);
        group.addActor(imageActor);
        return group;
    }

    /**
     * Generates the five bitmap fonts from two TrueType files with linear filtering; one
     * FreeTypeFontParameter object is reused, so each size must be set before the generateFont
     * calls that depend on it.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generatorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        // Both 16-point fonts are generated before the size becomes 18, and both 18-point fonts
        // before it becomes 40; reordering these calls would change the font sizes.
        param.size = 16;
        bitmapFontRegular16 = generatorRegular.generateFont(param);
        bitmapFontRegular16.setColor(Color.WHITE);
        bitmapFontRegular16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        bitmapFontRegular16Black = generatorRegular.generateFont(param);
        bitmapFontRegular16Black.setColor(Color.BLACK);
        SpriteHelper.setFontFilter(bitmapFontRegular16Black, TextureFilter.Linear, TextureFilter.Linear);

        param.size = 18;
        bitmapFontRegular18 = generatorRegular.generateFont(param);
        bitmapFontRegular18.setColor(Color.valueOf("ffe500"));
        bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        bitmapFontRegular18White = generatorRegular.generateFont(param);
        bitmapFontRegular18White.setColor(Color.WHITE);
        bitmapFontRegular18White.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // The 40-point font comes from a separate light-weight face and is used only for the
        // completion label.
        FreeTypeFontGenerator generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
        param.size = 40;
        bitmapFontLight40 = generatorLight.generateFont(param);
        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontLight40);
        ViewHelper.setFontFilters(bitmapFontLight40, TextureFilter.Linear, TextureFilter.Linear, generatorRegular, generatorLight);
    }

    /**
     * Loads a PNG through MediaHelper, applies linear filtering and registers the texture for
     * disposal.
     */
    private Texture loadTexture(String name) {
        Texture texture = new Texture(MediaHelper.getPngFile(name));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        loadedTextures.add(texture);
        return texture;
    }

    /**
     * Creates the twelve cards and parks each one at (340, -160), below the visible area, until
     * startTween brings it up; the first style is for the description and the second for the name.
     */
    private void addBellowItem(Label.LabelStyle labelStyle, Label.LabelStyle pathLabelStyle) {
        // The last constructor argument is the group id that the column listeners compare against:
        // 1 Thallophyta, 2 Bryophyta, 3 Pteridophyta, 4 Gymnosperm, 5 Angiosperm Monocot, 6
        // Angiosperm Dicot; each id is used by exactly two cards.
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_01"), new Label("Cycus", pathLabelStyle), new Label("Bears naked seed", labelStyle), 4));
        propertiesItemList.get(0).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_02"), new Label("Fern", pathLabelStyle), new Label("Has root, leaves and stem but no seed", labelStyle), 3));
        propertiesItemList.get(1).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_03"), new Label("Funaria", pathLabelStyle), new Label("Has leaves and stem but no roots", labelStyle), 2));
        propertiesItemList.get(2).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_04"), new Label("Horsetail", pathLabelStyle), new Label("Has root, stem and leaves but no seed", labelStyle), 3));
        propertiesItemList.get(3).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_05"), new Label("Ipomoea", pathLabelStyle), new Label("Seed has two embryo", labelStyle), 6));
        propertiesItemList.get(4).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_06"), new Label("Maize", pathLabelStyle), new Label("Seed has one cotyledon", labelStyle), 5));
        propertiesItemList.get(5).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_07"), new Label("Paphiopedilum", pathLabelStyle), new Label("Seed has one cotyledon", labelStyle), 5));
        propertiesItemList.get(6).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_08"), new Label("Pinus", pathLabelStyle), new Label("Bears naked seeds", labelStyle), 4));
        propertiesItemList.get(7).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_09"), new Label("Riccia", pathLabelStyle), new Label("Leaves and stem but no root", labelStyle), 2));
        propertiesItemList.get(8).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_10"), new Label("Ruellia", pathLabelStyle), new Label("Two embryo in the seed", labelStyle), 6));
        propertiesItemList.get(9).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_11"), new Label("Ulothrix", pathLabelStyle), new Label("Body not differentiated into leaves, stem or roots", labelStyle), 1));
        propertiesItemList.get(10).setPosition(340, -160);
        propertiesItemList.add(new ItemPropertiesT3c(loadTexture("t3_02_c_12"), new Label("Ulva", pathLabelStyle), new Label("Body not well differentiated", labelStyle), 1));
        propertiesItemList.get(11).setPosition(340, -160);
    }

    /**
     * Schedules the header group's animation, built by the helper, in a parallel timeline that
     * starts 4 seconds after create and runs on the shared tweenManager.
     */
    private void startHeaderTween(Group group) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4.0f);

        android.support.v4.media.CommonHelper.pushGroupTweenTo(group, 1, 0.5f, 0, 600, timeline);

        timeline.start(tweenManager);
    }

    /**
     * With cards left, waits 1 second and then tweens the card at index value, type 1, over 0.6
     * seconds toward (340, 0), the same x as its parked position (340, -160); with no cards left
     * it plays the completion sequence instead.
     */
    private void startTween(int value) {
        Timeline timeline = null;
        if (propertiesItemList.size() > 0) {
            timeline = Timeline.createSequence();
            // The pause gives the positive or negative feedback for the previous card time to play
            // before the next card arrives.
            timeline.pushPause(1f);
            Tween tween = Tween.to(propertiesItemList.get(value), 1, 0.6f);
            tween.target(340, 0f);
            timeline.push(tween);
        } else {
            // Reached only after the last correct drop, when the list is empty.
            thallophytaButton.setTouchable(Touchable.disabled);
            bryophytaButton.setTouchable(Touchable.disabled);


            //Completion callback
            TweenCallback completionCallback = new TweenCallback() {
                @Override
                public void onEvent(int arg0, BaseTween<?> arg1) {
                    // Plays the completion sound only once the label tween finishes, via the
                    // timeline's completion callback.
                    MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g09_s02_l07_t03_sc07_welldone", 0);
                }
            };

            timeline = Timeline.createSequence();
            // Tweens the completion label (type 3) from its near-zero starting font scale toward
            // (1, 1) over 0.6 seconds with quadratic ease-out.
            Tween tween = Tween.to(wellDoneLabel, 3, 0.6f);
            tween.ease(Quad.OUT);
            tween.target(1, 1);
            timeline.push(tween);
            timeline.setCallback(completionCallback);
        }
        timeline.start(tweenManager);
    }


    /**
     * Handles a wrong drop: vibrates for 300 ms, plays the negative sound, shakes the newest
     * frame, then after a pause shrinks it and re-queues the card.
     */
    private void validationInvalid() {
        Gdx.input.vibrate(300);
        MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g09_s02_l07_t01_sc01_flyback", 0);
        // After 0.1 seconds, six rounds of +8 then -8 units, each move lasting 0.03 seconds, make
        // a 0.36 second shake with no net displacement, ending at 0.46 seconds.
        propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).addAction(
                Actions.delay(0.1f,
                        Actions.repeat(6,
                                Actions.sequence(Actions.moveBy(8f, 0, 0.03f),
                                        Actions.moveBy(-8f, 0, 0.03f))
                        )
                )
        );
        //Completion callback
        TweenCallback completionCallback = new TweenCallback() {
            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                // The order matters: the card is moved to the back first, then the newest frame is
                // dropped from the list, then the new head of the list is tweened in.
                validationValid();
                propertiesItemFrmList.remove(propertiesItemFrmList.size() - 1);
                startTween(currentIndex);
            }
        };

        // The 1 second pause is longer than the 0.46 second shake, so the shrink starts only after
        // the shake has settled.
        Timeline timeline = Timeline.createSequence();
        timeline.pushPause(1f);
        // Tweens the newest frame (type 3) toward (0, 0) over 0.3 seconds, around the (65, 65)
        // origin set when the frame was created.
        Tween tween = Tween.to(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1), 3, 0.3f);
        tween.target(0, 0);
        timeline.push(tween);
        timeline.setCallback(completionCallback);
        timeline.start(tweenManager);
    }

    /**
     * Moves the active card from currentIndex to the end of the list so the remaining cards come
     * first; for example [A, B, C] with A wrong becomes [B, C, A], and a lone remaining card is
     * simply retried.
     */
    private void validationValid() {
        ItemPropertiesT3c t = propertiesItemList.get(currentIndex);
        propertiesItemList.remove(currentIndex);
        propertiesItemList.add(t);
    }


    @Override
    public void create() {
        orthoCamera = new OrthographicCamera(960, 540);
        // Centring the camera at (480, 270) puts world (0, 0) at the bottom-left corner, the
        // origin every rect and setPosition call in this class assumes.
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();

        shapeRenderer = new ShapeRenderer();

        tweenManager = new TweenManager();

        loadFont();

        stage = new Stage();
        // The helper supplies the batch used for the column headings, using the stage viewport and
        // the shared camera.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        bgColor = Color.valueOf("003664");


        // The accessors are registered before any Tween.to call in create, because the tweens for
        // labels, groups and sprites need them to read and write values.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());

        // Yellow 18-point style for card names, then black 16-point for dropped frame titles,
        // white 16-point for card descriptions and white 40-point for the completion label.
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());

        Label.LabelStyle labelStyle2 = new Label.LabelStyle(bitmapFontRegular16Black, bitmapFontRegular16Black.getColor());

        Label.LabelStyle labelStyle3 = new Label.LabelStyle(bitmapFontRegular16, bitmapFontRegular16.getColor());


        Label.LabelStyle labelStyle5 = new Label.LabelStyle(bitmapFontLight40, bitmapFontLight40.getColor());


        wellDoneLabel = new Label("Well Done!", labelStyle5);
        wellDoneLabel.setBounds(0, 0, 960, 160);
        wellDoneLabel.setAlignment(Align.center);
        // A font scale of 0.0001 keeps the label effectively invisible until the completion tween
        // scales it up.
        wellDoneLabel.setFontScale(0.0001f);


        shortButtonStyle = new ImageButton.ImageButtonStyle();
        // Up and down images have alpha 0, so only the checked state shows a translucent
        // highlight.
        shortButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(createPixmap(130, 100, Color.BLACK, 0f)));
        shortButtonStyle.imageDown = new TextureRegionDrawable(new TextureRegion(createPixmap(130, 100, Color.BLACK, 0f)));
        shortButtonStyle.imageChecked = new TextureRegionDrawable(new TextureRegion(createPixmap(130, 100, Color.valueOf("3BB9FF"), 0.7f)));


        // Cards are created before the loop below, which attaches button listeners and stage
        // actors to each one.
        addBellowItem(labelStyle3, labelStyle);

        //Media
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_3_02_c_53"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l07_3_02_c_53");
        // Input is wired to the stage only here, so taps are ignored while the narration plays.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t01_sc01_flyback"));
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t01_sc01_success"));
        wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t03_sc07_welldone"));

        thallophytaButton = new Actor();
        // Each hit area matches one 160-wide column, y 160 to 540, so taps on the heading text
        // also count.
        thallophytaButton.setBounds(0, 160, 160, 380);

        bryophytaButton = new Actor();
        bryophytaButton.setBounds(161, 160, 160, 380);

        pteridophytaButton = new Actor();
        pteridophytaButton.setBounds(320, 160, 160, 380);

        gymnospermButton = new Actor();
        gymnospermButton.setBounds(480, 160, 160, 380);

        angiospermMonocotButton = new Actor();
        angiospermMonocotButton.setBounds(640, 160, 160, 380);

        angiospermDicotButton = new Actor();
        angiospermDicotButton.setBounds(800, 160, 160, 380);


        // Every column listener follows the same steps and differs only in the accepted id, the
        // frame x and the frame fill.
        thallophytaButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true from touchDown is required for scene2d to deliver the matching
                // touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A drop counts only while the active card's button is checked; unchecking it here
                // stops the same selection from being used twice.
                if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    // All six columns are disabled until the next card button release, so a drop
                    // cannot be made while feedback or tweens are still running.
                    thallophytaButton.setTouchable(Touchable.disabled);
                    bryophytaButton.setTouchable(Touchable.disabled);
                    pteridophytaButton.setTouchable(Touchable.disabled);
                    gymnospermButton.setTouchable(Touchable.disabled);
                    angiospermMonocotButton.setTouchable(Touchable.disabled);
                    angiospermDicotButton.setTouchable(Touchable.disabled);


                    // The frame reuses the card's drawable and copies its title into a new black
                    // label, so the card itself stays free to be parked or re-queued.
                    propertiesItemFrmList.add(new BodySegmentationFrameT3c(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labelStyle2), Color.valueOf("D3EBD3")));
                    // The x is the column left edge plus 16; the y uses the counter before it
                    // changes, so the first drop sits at 363 - 0 * 136 = 363 and every later one
                    // at 363 - 1 * 136 = 227.
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(16, 363 - (itemInThallophyta * 136));
                    // Scaling in validationInvalid happens around this point.
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(65, 65);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
                    // The card is parked below the screen in both the correct and the wrong case;
                    // if wrong, it stays there until it comes back to the head of the list.
                    propertiesItemList.get(currentIndex).setPosition(340, -160);
                    if (propertiesItemList.get(currentIndex).id == 1) {
                        itemInThallophyta++;
                        // The counter never passes 1, so the third and any later frame in a column
                        // overlaps the second at y 227.
                        if (itemInThallophyta >= 1) {
                            itemInThallophyta = 1;
                        }
                        // Removing the card makes the next one index 0, and startTween then either
                        // slides it in or, if none remain, starts the completion sequence.
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        // A wrong drop leaves the counter unchanged, so the wrong frame takes the
                        // row the next correct drop will use.
                        validationInvalid();
                    }
                }
            }
        });

        // Same flow as the Thallophyta column with id 2, frame x 176 and the alternate frame fill.
        bryophytaButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    thallophytaButton.setTouchable(Touchable.disabled);
                    bryophytaButton.setTouchable(Touchable.disabled);
                    pteridophytaButton.setTouchable(Touchable.disabled);
                    gymnospermButton.setTouchable(Touchable.disabled);
                    angiospermMonocotButton.setTouchable(Touchable.disabled);
                    angiospermDicotButton.setTouchable(Touchable.disabled);


                    propertiesItemFrmList.add(new BodySegmentationFrameT3c(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labelStyle2), Color.valueOf("FEFACD")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(176, 363 - (itemInBryophyta * 136));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(65, 65);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
                    propertiesItemList.get(currentIndex).setPosition(340, -160);
                    if (propertiesItemList.get(currentIndex).id == 2) {
                        itemInBryophyta++;
                        if (itemInBryophyta >= 1) {
                            itemInBryophyta = 1;
                        }
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        validationInvalid();
                    }
                }
            }
        });

        // Same flow with id 3 and frame x 336.
        pteridophytaButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    thallophytaButton.setTouchable(Touchable.disabled);
                    bryophytaButton.setTouchable(Touchable.disabled);
                    pteridophytaButton.setTouchable(Touchable.disabled);
                    gymnospermButton.setTouchable(Touchable.disabled);
                    angiospermMonocotButton.setTouchable(Touchable.disabled);
                    angiospermDicotButton.setTouchable(Touchable.disabled);


                    propertiesItemFrmList.add(new BodySegmentationFrameT3c(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labelStyle2), Color.valueOf("D3EBD3")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(336, 363 - (itemInPteridophyta * 136));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(65, 65);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
                    propertiesItemList.get(currentIndex).setPosition(340, -160);
                    if (propertiesItemList.get(currentIndex).id == 3) {
                        itemInPteridophyta++;
                        if (itemInPteridophyta >= 1) {
                            itemInPteridophyta = 1;
                        }
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        validationInvalid();
                    }
                }
            }
        });

        // Same flow with id 4 and frame x 496.
        gymnospermButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    thallophytaButton.setTouchable(Touchable.disabled);
                    bryophytaButton.setTouchable(Touchable.disabled);
                    pteridophytaButton.setTouchable(Touchable.disabled);
                    gymnospermButton.setTouchable(Touchable.disabled);
                    angiospermMonocotButton.setTouchable(Touchable.disabled);
                    angiospermDicotButton.setTouchable(Touchable.disabled);


                    propertiesItemFrmList.add(new BodySegmentationFrameT3c(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labelStyle2), Color.valueOf("FEFACD")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(496, 363 - (itemInGymnosperm * 136));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(65, 65);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
                    propertiesItemList.get(currentIndex).setPosition(340, -160);
                    if (propertiesItemList.get(currentIndex).id == 4) {
                        itemInGymnosperm++;
                        if (itemInGymnosperm >= 1) {
                            itemInGymnosperm = 1;
                        }
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        validationInvalid();
                    }
                }
            }
        });

        // Same flow with id 5 and frame x 656.
        angiospermMonocotButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    thallophytaButton.setTouchable(Touchable.disabled);
                    bryophytaButton.setTouchable(Touchable.disabled);
                    pteridophytaButton.setTouchable(Touchable.disabled);
                    gymnospermButton.setTouchable(Touchable.disabled);
                    angiospermMonocotButton.setTouchable(Touchable.disabled);
                    angiospermDicotButton.setTouchable(Touchable.disabled);


                    propertiesItemFrmList.add(new BodySegmentationFrameT3c(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labelStyle2), Color.valueOf("D3EBD3")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(656, 363 - (itemInAngiospermMonocot * 136));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(65, 65);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
                    propertiesItemList.get(currentIndex).setPosition(340, -160);
                    if (propertiesItemList.get(currentIndex).id == 5) {
                        itemInAngiospermMonocot++;
                        if (itemInAngiospermMonocot >= 1) {
                            itemInAngiospermMonocot = 1;
                        }
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        validationInvalid();
                    }
                }
            }
        });

        // Same flow with id 6 and frame x 816.
        angiospermDicotButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    thallophytaButton.setTouchable(Touchable.disabled);
                    bryophytaButton.setTouchable(Touchable.disabled);
                    pteridophytaButton.setTouchable(Touchable.disabled);
                    gymnospermButton.setTouchable(Touchable.disabled);
                    angiospermMonocotButton.setTouchable(Touchable.disabled);
                    angiospermDicotButton.setTouchable(Touchable.disabled);


                    propertiesItemFrmList.add(new BodySegmentationFrameT3c(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labelStyle2), Color.valueOf("FEFACD")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(816, 363 - (itemInAngiospermDicot * 136));
                    propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(65, 65);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
                    propertiesItemList.get(currentIndex).setPosition(340, -160);
                    if (propertiesItemList.get(currentIndex).id == 6) {
                        itemInAngiospermDicot++;
                        if (itemInAngiospermDicot >= 1) {
                            itemInAngiospermDicot = 1;
                        }
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        validationInvalid();
                    }
                }
            }
        });


        // Columns start disabled so that no drop happens before a card button has been released.
        thallophytaButton.setTouchable(Touchable.disabled);
        bryophytaButton.setTouchable(Touchable.disabled);
        pteridophytaButton.setTouchable(Touchable.disabled);
        gymnospermButton.setTouchable(Touchable.disabled);
        angiospermMonocotButton.setTouchable(Touchable.disabled);
        angiospermDicotButton.setTouchable(Touchable.disabled);


        // Added before the cards and columns, so it is drawn beneath them.
        stage.addActor(wellDoneLabel);


        // Cards are added to the stage before shuffling, so their draw order follows the
        // unshuffled list while the queue order is random.
        for (int i = 0; i < propertiesItemList.size(); i++) {
            stage.addActor(propertiesItemList.get(i));

            propertiesItemList.get(i).findActor("BUTTON").addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("dev", "BUTTON");
                    // Releasing a card button enables every column whatever the button's checked
                    // state; the column listeners check that state again before accepting a drop.
                    thallophytaButton.setTouchable(Touchable.enabled);
                    bryophytaButton.setTouchable(Touchable.enabled);
                    pteridophytaButton.setTouchable(Touchable.enabled);
                    gymnospermButton.setTouchable(Touchable.enabled);
                    angiospermMonocotButton.setTouchable(Touchable.enabled);
                    angiospermDicotButton.setTouchable(Touchable.enabled);
                }
            });
        }


        // The column actors are added after the cards, so they sit above them in draw and hit
        // order.
        stage.addActor(thallophytaButton);
        stage.addActor(bryophytaButton);
        stage.addActor(pteridophytaButton);
        stage.addActor(gymnospermButton);
        stage.addActor(angiospermMonocotButton);
        stage.addActor(angiospermDicotButton);

        // Replaces the yellow style with a white one for the header; the cards already hold the
        // earlier style object.
        labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        // The header bar is added last, so it is drawn above everything else; at y 490 it covers
        // the top 50 units of the heading row.
        Group headerGroup = getHeaderBar(Color.valueOf("795547"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), labelStyle, "Classification of Plants (Assessment)");
        headerGroup.setPosition(0, 490);
        stage.addActor(headerGroup);
        startHeaderTween(headerGroup);

        MediaHelper.triggerRedraw();

        // Shuffling after all setup means the first card that startTween brings in is random.
        Collections.shuffle(propertiesItemList);

        startTween(currentIndex);
    }

    @Override
    public void render() {
        // Advancing the tweens before drawing makes this frame show their updated values.
        float delta = Gdx.graphics.getDeltaTime();
        tweenManager.update(delta);

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The batch uses the same camera as the shape renderer, so the heading text lines up with
        // the cells drawBg fills.
        batch.setProjectionMatrix(orthoCamera.combined);

        drawBg();

        batch.begin();
        // Single-line headings have their top at y 474 (160 + 314), centred in each 160-wide
        // column.
        bitmapFontRegular18White.draw(batch, "Thallophyta", 0, 160 + 314, 160, Align.center, false);
        bitmapFontRegular18White.draw(batch, "Bryophyta", 160, 160 + 314, 160, Align.center, false);
        bitmapFontRegular18White.draw(batch, "Pteridophyta", 320, 160 + 314, 160, Align.center, false);
        bitmapFontRegular18White.draw(batch, "Gymnosperm", 480, 160 + 314, 160, Align.center, false);
        // Two-line headings start 12 units higher, at 486, so both lines fit inside the 446-540
        // heading row.
        bitmapFontRegular18White.draw(batch, "Angiosperm\nMonocot", 640, 160 + 326, 160, Align.center, false);
        bitmapFontRegular18White.draw(batch, "Angiosperm\nDicot", 800, 160 + 326, 160, Align.center, false);
        batch.end();

        // The stage is drawn before it acts, so actions started during this frame become visible
        // on the next one.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // The flag is cleared before the capture is posted, so one request queues only one
        // capture, which runs through postRunnable on the render thread.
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
        // Frees the audio, stage, batch, shape renderer, all five fonts and every texture made
        // through loadTexture.
        startMusic.dispose();
        positiveSound.dispose();
        negativeSound.dispose();
        wellDoneSound.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontLight40.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular18White.dispose();
        bitmapFontRegular16Black.dispose();
        bitmapFontRegular16.dispose();
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
    }
}
