/*
 * Runs a touch quiz in which nine organism cards are shuffled, slide one at a time into the middle
 * of the screen, and must each be sorted into one of three columns drawn by drawBg and titled in
 * render. Tapping the current card's button enables three invisible column actors. Tapping a
 * column then puts a small frame copy of the card there and compares the card's id (1, 2 or 3)
 * with the column's. A match removes the card from propertiesItemList; a miss shakes the frame
 * and, after a pause, moves the card to the end of the list so it comes back later. All animation
 * runs through one TweenManager advanced in render, the stage gets input only when the opening
 * music ends, and an empty list ends the quiz with a well-done label and sound.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc13;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;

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

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.equations.Quad;

import app.platform.ScreenshotHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class BodySegmentation2a extends ApplicationAdapter{

    /**
     * Opening narration; its completion listener is what hands input to the stage, so nothing can
     * be touched before it ends.
     */
    public Music startMusic;
    public Sound negativeSound, positiveSound, wellDoneSound;
    /**
     * Static style with fully transparent up and down images and a 0.7-alpha blue checked image,
     * all built in create from createPixmap.
     */
    public static ImageButton.ImageButtonStyle shortButtonStyle;

    private ShapeRenderer shapeRenderer;
    private Color bgColor;
    private SpriteBatch batch;
    private OrthographicCamera orthoCamera;
    /**
     * Shared by every timeline; render advances it by the frame time, so no tween moves until
     * render runs.
     */
    private TweenManager tweenManager;
    private Stage stage;

    private BitmapFont bitmapFontRegular16, bitmapFontRegular18;
    private BitmapFont bitmapFontRegular18Black, bitmapFontLight24;
    private BitmapFont bitmapFontLight40;

    private Label wellDoneLabel;

    /**
     * Cards still to be sorted, with index 0 (currentIndex) as the card on screen. A correct drop
     * removes the card and a wrong one moves it to the end, so the list empties only after every
     * card has been sorted correctly.
     */
    private ArrayList<ItemProperties2a> propertiesItemList = new ArrayList<ItemProperties2a>();
    /**
     * Frames dropped into columns, newest last; the wrong-drop code works on the last entry and
     * removes it from this list when its timeline completes.
     */
    private ArrayList<Group> propertiesItemFrmList = new ArrayList<Group>();

    /**
     * Plain actors that draw nothing and serve only as touch areas over the three columns; they
     * start disabled and a card button tap enables them.
     */
    private Actor coelanterateButton, platyhelminthesButton, nematodaButton;

    /**
     * Nothing in this class reassigns these, so currentIndex stays 0 and always points at the head
     * of propertiesItemList.
     */
    public int currentIndex = 0, currentFrmIndex = 0;
    /**
     * Correct cards per column, used to stack frames 102 units apart downward from y 370 and
     * capped at 2.
     */
    public int itemInCoelanterate = 0, itemInPlatyhelminthes = 0, itemInNematoda = 0;

    /**
     * Builds the nine cards. Each gets a texture, a header label, up to five property labels (null
     * where a card has fewer) and a final number 1, 2 or 3; the column listeners compare the
     * card's id with 1, 2 and 3. Every card is parked at (325, -150), the same x that startTween
     * keeps when raising it. The list is shuffled later in create, so the order here does not set
     * the play order.
     */
    private void addBellowItem(Label.LabelStyle itemLabelStyle, Label.LabelStyle headerLabelStyle) {
        // ITEM - 1
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_08a"), new Label("Tape worm", headerLabelStyle),
                new Label("Flat body", itemLabelStyle), new Label("Bilaterally symmetrical", itemLabelStyle), new Label("Triploblastic", itemLabelStyle),
                new Label("No coelom", itemLabelStyle), new Label("Parasite", itemLabelStyle), 2));
        // 320+5 puts the card 5 units inside the middle column, which starts at x 320; y -150
        // keeps it below the bottom edge until startTween moves it.
        propertiesItemList.get(0).setPosition(320+5, -150);

        // ITEM - 2
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_02a"), new Label("Corals", headerLabelStyle),
                new Label("Live in colonies", itemLabelStyle), new Label("Tissue level of organization", itemLabelStyle),
                new Label("Two layer of cells in body", itemLabelStyle), new Label("No body symmetry", itemLabelStyle),
                null, 1));
        propertiesItemList.get(1).setPosition(320+5, -150);

        // ITEM - 3
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_03a"), new Label("Enterobius", headerLabelStyle),
                new Label("No real organ", itemLabelStyle), new Label("Pseudocoelom", itemLabelStyle),
                new Label("Cylindrical body", itemLabelStyle), null, null, 3));
        propertiesItemList.get(2).setPosition(320+5, -150);

        // ITEM - 4
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_04a"), new Label("Flatworm", headerLabelStyle),
                new Label("Bilaterally symmetrical", itemLabelStyle), new Label("Triploblastic", itemLabelStyle),
                new Label("Flat body", itemLabelStyle), new Label("No coelom", itemLabelStyle),
                new Label("Free living", itemLabelStyle), 2));
        propertiesItemList.get(3).setPosition(320+5, -150);

        // ITEM - 5
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_05a"), new Label("Hydra", headerLabelStyle),
                new Label("Tissue-level of organization", itemLabelStyle), new Label("No symmetry", itemLabelStyle),
                new Label("Two layers of cells", itemLabelStyle), new Label("Lives alone", itemLabelStyle),
                null, 1));
        propertiesItemList.get(4).setPosition(320+5, -150);

        // ITEM - 6
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_06a"), new Label("Jellyfish", headerLabelStyle),
                new Label("Lack of symmetry in body", itemLabelStyle), new Label("Two layers of cells", itemLabelStyle),
                new Label("Hollow body cavity", itemLabelStyle), new Label("Lives alone", itemLabelStyle), null, 1));
        propertiesItemList.get(5).setPosition(320+5, -150);

        // ITEM - 7
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_07a"), new Label("Liverfluke", headerLabelStyle),
                new Label("No coelom", itemLabelStyle), new Label("Dorsiventrally flat", itemLabelStyle),
                new Label("Triploblastic", itemLabelStyle), new Label("Bilaterally symmetrical", itemLabelStyle),
                null, 2));
        propertiesItemList.get(6).setPosition(320+5, -150);

        // ITEM - 8
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_09a"), new Label("Wuchereria", headerLabelStyle),
                new Label("Pseudocoelom present", itemLabelStyle), new Label("Parasite causing filaria", itemLabelStyle),
                new Label("No real organ", itemLabelStyle), new Label("Triploblastic", itemLabelStyle),
                null, 3));
        propertiesItemList.get(7).setPosition(320+5, -150);

        // ITEM - 9
        propertiesItemList.add(new ItemProperties2a(loadTexture("t3_03_02_01a"), new Label("Brugia", headerLabelStyle),
                new Label("Cylindrical body", itemLabelStyle), new Label("Pseudocoelom", itemLabelStyle),
                new Label("No real organs", itemLabelStyle), new Label("Triploblastic", itemLabelStyle),
                new Label("Bilaterally symmetrical", itemLabelStyle), 3));
        propertiesItemList.get(8).setPosition(320+5, -150);
    }

    /**
     * Fills a width-by-height RGBA8888 pixmap with the colour's RGB and the given alpha, so
     * color.a is not used, then has DrawHelper turn it into a texture. With alpha 0 the texture is
     * fully transparent, which is how the unchecked button states are made.
     */
    public static Texture createPixmap(int width, int height, Color color, float alpha){

        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, alpha);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Draws the fixed background in the 960 by 540 world of orthoCamera. It lays down a three-line
     * band at y 152 to 154, three coloured column bodies from y 155 to 480, and darker title bars
     * from y 480 drawn 160 high, so they reach past the top edge at 540. On top go two dividers at
     * x 319 and 639 and a three-line shadow at y 480 to 482.
     */
    private void drawBg() {
        // The dividers and shadow lines use alpha below 1, and their RGB is 0, so without blending
        // they would draw as solid black.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("00685A"));
        shapeRenderer.rect(0, 152, 960, 1);
        shapeRenderer.setColor(Color.valueOf("01423C"));
        shapeRenderer.rect(0, 153, 960, 1);
        shapeRenderer.setColor(Color.valueOf("012F2C"));
        shapeRenderer.rect(0, 154, 960, 1);

        shapeRenderer.setColor(Color.valueOf("2879FE"));
        shapeRenderer.rect(0, 480, 320, 160);
        shapeRenderer.setColor(Color.valueOf("EF6F0C"));
        shapeRenderer.rect(320, 480, 320, 160);
        shapeRenderer.setColor(Color.valueOf("2F7D32"));
        shapeRenderer.rect(640, 480, 320, 160);

        shapeRenderer.setColor(Color.valueOf("3FC4FF"));
        shapeRenderer.rect(0, 155, 320, 325);
        shapeRenderer.setColor(Color.valueOf("FFB64D"));
        shapeRenderer.rect(320, 155, 320, 325);
        shapeRenderer.setColor(Color.valueOf("8BC24A"));
        shapeRenderer.rect(640, 155, 320, 325);

        // Each divider is 385 high from y 155, so it runs through the column body and the title
        // bar up to y 540.
        shapeRenderer.setColor(0, 0, 0, 0.5F);
        shapeRenderer.rect(319, 155, 1, 385);
        shapeRenderer.setColor(0, 0, 0, 0.5F);
        shapeRenderer.rect(639, 155, 1, 385);

        shapeRenderer.setColor(0, 0, 0, 0.3F);
        shapeRenderer.rect(0, 480, 960, 1);
        shapeRenderer.setColor(0, 0, 0, 0.6F);
        shapeRenderer.rect(0, 481, 960, 1);
        shapeRenderer.setColor(0, 0, 0, 0.9F);
        shapeRenderer.rect(0, 482, 960, 1);
        shapeRenderer.end();
    }

    /**
     * Builds a 960 by 50 group holding a solid-colour image raised 2 units and a label spanning
     * the whole bar. A 16-unit strip from DrawHelper is placed 14 units below the bar's bottom, so
     * it hangs just under the bar.
     */
    private Group getHeaderBar(Color headerColor, Texture textureLine, Label.LabelStyle headerLabelStyle, String text) {
        Group headerBar = UiHelper.newGroup(960, 50);
        Image headerImage = new Image(TextureFactory.createColorTexture(960, 50, headerColor, 1));
        headerBar.addActor(headerImage);
        headerImage.setPosition(0, 2);

        Label headerLabel = new Label(text, headerLabelStyle);
        headerLabel.setBounds(0, 0, 960, 50);
        Actor headerBottomStrip = DrawHelper.createImageWithLabel(headerLabel, 1, headerBar, headerLabel, textureLine);
        headerBottomStrip.setSize(960, 16);
        headerBottomStrip.setPosition(0, -14);
        headerBar.addActor(headerBottomStrip);

        return headerBar;
    }

    /**
     * Copies the text and inserts a line break right before the first '(', so a bracketed part
     * moves to a second line; "Hydra (x)" becomes "Hydra " and "(x)" on two lines. A '(' at index
     * 0, or no '(' at all, leaves the text unchanged, because indexOf then gives 0 or -1.
     */
    private CharSequence getSubString(CharSequence text) {
        StringBuffer stringBuffer = new StringBuffer(text);
        int index = stringBuffer.indexOf("(");
        if(index > 0) {
            stringBuffer.insert(index, "\n");
        }

        return stringBuffer;
    }

    /**
     * Generates five bitmap fonts from two TrueType files and reuses one parameter object, so each
     * size assignment applies to the generateFont calls after it. The first three fonts get a
     * colour and linear filtering on their texture directly. The two light fonts go through the
     * SpriteHelper and ViewHelper calls, and ViewHelper also receives both generators at the end.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator font1 = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 16;
        bitmapFontRegular16 = font1.generateFont(parameter);
        bitmapFontRegular16.setColor(Color.WHITE);
        bitmapFontRegular16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 18;
        bitmapFontRegular18 = font1.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Generated with the same parameter as the white 18 font, so it is also 18 point; only its
        // colour differs.
        bitmapFontRegular18Black = font1.generateFont(parameter);
        SpriteHelper.setFontColor(0f,0f,0f,0.8f, bitmapFontRegular18Black);
        bitmapFontRegular18Black.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator font2 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
        parameter.size = 24;
        bitmapFontLight24 = font2.generateFont(parameter);
        SpriteHelper.setFontColor(1f,1f,1f,1f, bitmapFontLight24);
        SpriteHelper.setFontFilter(bitmapFontLight24, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 40;
        bitmapFontLight40 = font2.generateFont(parameter);
        SpriteHelper.setFontColor(1f,1f,1f,1f, bitmapFontLight40);

        ViewHelper.setFontFilters(bitmapFontLight40, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,
                font1, font2);
    }

    /**
     * Loads the PNG that MediaHelper resolves for an asset name and turns on linear filtering for
     * minification and magnification.
     */
    private Texture loadTexture(String textureAssetName) {
        Texture texture = new Texture(MediaHelper.getPngFile(textureAssetName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Queues the header bar's animation in a parallel timeline held back 4 seconds and starts it
     * on the shared tweenManager.
     */
    private void startHeaderTween(Group headerBar) {

        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, 0.5f, 0, 600, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Shows the card at index or, once the list is empty, ends the quiz. With cards left, a
     * sequence waits 1 second and then tweens the card (accessor type 1) over 0.6 s toward (325,
     * 0), the same x as its parked spot (325, -150). With none left, the columns are disabled and
     * the well-done label, created at font scale 0.0001, is tweened (type 3) to (1, 1) with
     * Quad.OUT easing. The index must be valid whenever the list is non-empty.
     */
    private void startTween(int index) {

        Timeline timeline = null;
        if( propertiesItemList.size() > 0 ) {
            timeline = Timeline.createSequence();
            timeline.pushPause(1);
            Tween tween = Tween.to(propertiesItemList.get(index), 1, 0.6f);
            tween.target(320 + 5, 0);
            timeline.push(tween);

        } else {

            coelanterateButton.setTouchable(Touchable.disabled);
            platyhelminthesButton.setTouchable(Touchable.disabled);
            nematodaButton.setTouchable(Touchable.disabled);

            TweenCallback callback1 = new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g09_s02_l07_t03_sc07_welldone", 0);
                }
            };

            timeline = Timeline.createSequence();
            Tween tween = Tween.to(wellDoneLabel, 3, 0.6f);
            tween.ease(Quad.OUT);
            tween.target(1, 1);
            timeline.push(tween);
            // Universal Tween Engine callbacks fire on completion by default, so the sound starts
            // once the label tween ends.
            timeline.setCallback(callback1);
        }

        // Both branches assign timeline, so it is never null here.
        timeline.start(tweenManager);
    }

    /**
     * Handles a card dropped in the wrong column: it vibrates for 300 ms, plays the fly-back sound
     * and shakes the newest frame. After 0.1 s the frame moves 8 units right and back six times at
     * 0.06 s per round, about 0.36 s in all. Separately, a timeline waits 1 second and then tweens
     * the frame (type 3) to (0, 0) over 0.3 s. The frame is read as the last entry, which holds
     * because the columns stay disabled, so no frame is added before the callback.
     */
    private void validationInvalid() {
        Gdx.input.vibrate(300);
        MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g09_s02_l07_t01_sc01_flyback", 0);
        // shake animation
        propertiesItemFrmList.get(propertiesItemFrmList.size()-1).addAction(Actions.delay(0.1F,
                Actions.repeat(6, Actions.sequence(Actions.moveBy(8,0,0.03F), Actions.moveBy(-8,0,0.03F)))));

        TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                // Must run before startTween. It moves the missed card from currentIndex to the
                // end, so index 0 then holds the next card; with one card left, that card stays at
                // index 0 and is shown again.
                validationValid();
                propertiesItemFrmList.remove(propertiesItemFrmList.size()-1);
                startTween(currentIndex);
            }
        };

        Timeline timeline = Timeline.createSequence();
        timeline.pushPause(1);
        Tween tween = Tween.to(propertiesItemFrmList.get(propertiesItemFrmList.size()-1), 3, 0.3f);
        tween.target(0, 0);
        timeline.push(tween);
        timeline.setCallback(callback);
        timeline.start(tweenManager);
    }

    /**
     * Rotates the card at currentIndex to the end of the list; [A, B, C] with index 0 becomes [B,
     * C, A], so a missed card returns after the others.
     */
    private void validationValid() {
        ItemProperties2a tempObj = propertiesItemList.get(currentIndex);
        propertiesItemList.remove(currentIndex);
        propertiesItemList.add(tempObj);
    }

    /**
     * Sets up state in a fixed order: camera, shape renderer, tween manager, then fonts, which the
     * label styles need, then stage and batch. The tween accessors are registered before any
     * Tween.to runs on a Sprite, Label or Group. It then builds the cards, loads audio, wires the
     * column and card-button listeners, adds actors to the stage, shuffles the cards and shows the
     * first one.
     */
    @Override
    public void create() {

        // A 960 by 540 camera centred at (480, 270) puts (0, 0) at the bottom left, the space that
        // every hard-coded position in this class uses.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 * 0.5F, 540 * 0.5F, 0);
        orthoCamera.update();
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        loadFont();
        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        bgColor = Color.valueOf("00796a");
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());

        // label-styles
        Label.LabelStyle labelStyle18Regular = new Label.LabelStyle(this.bitmapFontRegular18, this.bitmapFontRegular18.getColor());
        Label.LabelStyle labeStyle18RegularBlack = new Label.LabelStyle(this.bitmapFontRegular18Black, this.bitmapFontRegular18Black.getColor());
        Label.LabelStyle labelStyle16Regular = new Label.LabelStyle(this.bitmapFontRegular16, this.bitmapFontRegular16.getColor());
        Label.LabelStyle labelStyle40Light = new Label.LabelStyle(this.bitmapFontLight40, this.bitmapFontLight40.getColor());

        wellDoneLabel = new Label("Well Done!", labelStyle40Light);
        wellDoneLabel.setBounds(0, 0, 960, 155);
        wellDoneLabel.setAlignment(Align.center);
        // Starts at a near-zero scale, so it is not seen until startTween animates it at the end.
        wellDoneLabel.setFontScale(0.0001F);

        shortButtonStyle = new ImageButton.ImageButtonStyle();
        // The up and down images are fully transparent; only the checked state shows colour, a
        // 0.7-alpha blue.
        shortButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(createPixmap(150, 100, Color.BLACK, 0.0F)));
        shortButtonStyle.imageDown = new TextureRegionDrawable(new TextureRegion(createPixmap(150, 100, Color.BLACK, 0.0F)));
        shortButtonStyle.imageChecked = new TextureRegionDrawable(new TextureRegion(createPixmap(150, 100, Color.valueOf("3BB9FF"), 0.7F)));

        addBellowItem(labelStyle16Regular, labelStyle18Regular);

        // sound and music
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_3_03_02_a_72"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l07_3_03_02_a_72");
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t01_sc01_flyback"));
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t01_sc01_success"));
        wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t03_sc07_welldone"));

        // Each column touch area is 320 wide and 390 high from y 150, covering the column body and
        // title bar up to the top edge at 540; the middle and right areas start 1 unit past the
        // dividers.
        coelanterateButton = new Actor();
        coelanterateButton.setBounds(0, 150, 320, 150+240);
        platyhelminthesButton = new Actor();
        platyhelminthesButton.setBounds(320+1, 150, 320, 150+240);
        nematodaButton = new Actor();
        nematodaButton.setBounds(640+1, 150, 320, 150+240);

        // touchDown returns true because scene2d sends touchUp only to a listener that accepted
        // the touchDown.
        coelanterateButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Acts only if the current card's button is checked, so a second tap that
                // unchecked it does nothing. It unchecks the button, disables all three columns
                // and adds a frame holding the card's image and its header text, split by
                // getSubString, in this column's colour. The frame is stacked at y 370 minus 102
                // for each correct card already here, so counts 0, 1 and 2 give 370, 268 and 166.
                // The card is parked again before the id check.
                if (((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    coelanterateButton.setTouchable(Touchable.disabled);
                    platyhelminthesButton.setTouchable(Touchable.disabled);
                    nematodaButton.setTouchable(Touchable.disabled);
                    propertiesItemFrmList.add(new BodySegmentationFrame2a(
                            new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()),
                            new Label(getSubString(((Label)propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18RegularBlack),
                            Color.valueOf("80D4F9")));
                    // A wrong card lands in the slot the next correct one would take; with one
                    // correct card already in the column it goes to 268.
                    propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(10, 370-itemInCoelanterate*102);
                    propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setOrigin(320/2, 50);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size()-1));

                    propertiesItemList.get(currentIndex).setPosition(320+5, -150);

                    // A match keeps the frame, counts it, removes the card so the next one moves
                    // to index 0, and shows that card. Each column gets three cards, so the count
                    // reaches 3 only on the last one, and the cap brings it back to 2.
                    if(propertiesItemList.get(currentIndex).id == 1) {
                        itemInCoelanterate++;
                        if(itemInCoelanterate >= 2) {
                            itemInCoelanterate = 2;
                        }
                        propertiesItemList.remove(currentIndex);
                        startTween(currentIndex);
                        MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
                    } else {
                        // A miss leaves the card in the list; validationInvalid animates the frame
                        // and later rotates the card to the back.
                        validationInvalid();
                    }
                }
            }
        });

        platyhelminthesButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Same flow as the left column, with an orange frame at x 330, and id 2 counts as
                // correct.
                if (((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    coelanterateButton.setTouchable(Touchable.disabled);
                    platyhelminthesButton.setTouchable(Touchable.disabled);
                    nematodaButton.setTouchable(Touchable.disabled);
                    propertiesItemFrmList.add(new BodySegmentationFrame2a(
                            new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()),
                            new Label(getSubString(((Label)propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18RegularBlack),
                            Color.valueOf("FFCC80")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(320+10, 370-itemInPlatyhelminthes*102);
                    propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setOrigin(320/2, 50);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size()-1));

                    propertiesItemList.get(currentIndex).setPosition(320+5, -150);

                    if(propertiesItemList.get(currentIndex).id == 2) {
                        itemInPlatyhelminthes++;
                        if(itemInPlatyhelminthes >= 2) {
                            itemInPlatyhelminthes = 2;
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

        nematodaButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Same flow for the right column, with a green frame at x 650, and id 3 counts as
                // correct.
                if (((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
                    ((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
                    coelanterateButton.setTouchable(Touchable.disabled);
                    platyhelminthesButton.setTouchable(Touchable.disabled);
                    nematodaButton.setTouchable(Touchable.disabled);
                    propertiesItemFrmList.add(new BodySegmentationFrame2a(
                            new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()),
                            new Label(getSubString(((Label)propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18RegularBlack),
                            Color.valueOf("AED582")));
                    propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(640+10, 370-itemInNematoda*102);
                    propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setOrigin(320/2, 50);
                    stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size()-1));

                    propertiesItemList.get(currentIndex).setPosition(320+5, -150);

                    if(propertiesItemList.get(currentIndex).id == 3) {
                        itemInNematoda++;
                        if(itemInNematoda >= 2) {
                            itemInNematoda = 2;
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

        // All three columns start disabled; the only code here that enables them is a card button
        // release.
        coelanterateButton.setTouchable(Touchable.disabled);
        platyhelminthesButton.setTouchable(Touchable.disabled);
        nematodaButton.setTouchable(Touchable.disabled);

        stage.addActor(wellDoneLabel);

        // Cards are added to the stage in build order, before the shuffle. Releasing a card's
        // BUTTON enables the three columns, which arms the next column tap.
        for(int i=0; i<propertiesItemList.size(); i++) {
            stage.addActor(propertiesItemList.get(i));

            propertiesItemList.get(i).findActor("BUTTON").addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {
                    Gdx.app.log("arv", "BUTTON");
                    coelanterateButton.setTouchable(Touchable.enabled);
                    platyhelminthesButton.setTouchable(Touchable.enabled);
                    nematodaButton.setTouchable(Touchable.enabled);
                }
            });
        }

        // Added after the cards, so scene2d hit-tests them first. While enabled they take touches
        // over the columns; while disabled, touches pass to the actors beneath them.
        stage.addActor(coelanterateButton);
        stage.addActor(platyhelminthesButton);
        stage.addActor(nematodaButton);

        Label.LabelStyle styleBoldWhite18 = new Label.LabelStyle(this.bitmapFontRegular18, Color.WHITE);
        Group headerBar = getHeaderBar(Color.valueOf("795547"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),
                styleBoldWhite18, "No or False Coelom (Assessment)");
        // 960/2+10 puts the bar's bottom at y 490, inside the title band that starts at 480.
        headerBar.setPosition(0,960/2+10F);
        stage.addActor(headerBar);

        startHeaderTween(headerBar);
        MediaHelper.triggerRedraw();
        // Shuffling after the cards are on the stage changes only the play order; startTween(0)
        // then raises whichever card landed first.
        Collections.shuffle(propertiesItemList);

        startTween(currentIndex);
    }

    @Override
    public void render() {
        // Each frame advances tweens first, then clears to bgColor and draws the shape background
        // and the three column titles. It draws the stage before acting on it, so actions such as
        // the shake show from the next frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b,
                bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        drawBg();

        batch.begin();
        // Each title is centred in its 320-wide column and drawn at y 518, 22 below the top edge.
        bitmapFontLight24.draw(batch, "Coelenterate",0, 540-22, 320, Align.center, false);
        bitmapFontLight24.draw(batch, "Platyhelminthes",320, 540-22, 320, Align.center, false);
        bitmapFontLight24.draw(batch, "Nematoda    ",640, 540-22, 320, Align.center, false);
        batch.end();

        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // The flag is cleared at once, so one request gives one capture. The capture is posted to
        // run on the render thread after this frame has been drawn.
        if ( MediaHelper.loadingFlag ) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable( new Runnable() {
                @Override
                public void run () {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    @Override
    public void dispose() {
        // Releases the batch, shape renderer, stage, five fonts and four audio objects created in
        // create.
        batch.dispose();
        shapeRenderer.dispose();
        stage.dispose();
        bitmapFontRegular16.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular18Black.dispose();
        bitmapFontLight24.dispose();
        bitmapFontLight40.dispose();
        startMusic.dispose();
        negativeSound.dispose();
        positiveSound.dispose();
        wellDoneSound.dispose();
    }
}
