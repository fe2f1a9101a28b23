/*
 * Runs a libGDX screen in which a walking figure leaves a house along one of five fixed
 * right-angled routes, and the app then shows the walked segment lengths, a straight arrow and a
 * box comparing distance travelled with displacement. create() builds the sprites, label groups
 * and buttons, and wires each destination button to set cureentDistinationValu (1 to 5) and call
 * startWalkTween(). The walk timeline moves the undrawn walk1Sprite; render() copies its position
 * and rotation into the Man record each frame to draw the figure, while drawBg() paints the route
 * for the same value. When the walk timeline completes, its callback calls startArrowTween() to
 * reveal the results, and the reset button kills all tweens and restores every shared field to its
 * start value.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t01.sc05;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.equations.Quad;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import app.util2.MediaHelper;

/**
 * Fields are filled once in create() and then read and changed by render(), the button listeners
 * and the two tween builders. Tween callbacks fire inside tweenManager.update() in render(), and
 * stage input arrives on the same render thread, so all of them share this state without locking.
 */
public class PathMovementGame extends ApplicationAdapter {
    /**
     * Holds the textures created through loadTexture so that dispose() can free them; the
     * background, bridge and idle-figure textures are the three that take that path.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();

    private ShapeRenderer shapeRenderer;
    /**
     * Regular 18 px font for the header text and bold 16 px font behind every hint label style;
     * both are generated in loadFont() and freed in dispose().
     */
    private BitmapFont bitmapFontRegular18,bitmapFont16Bold;

    //fonts
    private void loadFont() {
        // Each font is rasterised once from a TTF at a fixed pixel size. The regular font gets
        // linear filtering on its page texture directly, while the bold one is filtered through
        // EditTextUtil with its generator. Labels take their colour from their LabelStyle, so the
        // colours set on the fonts here do not decide how the labels look.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        FreeTypeFontGenerator generator2 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.size = 16;
        bitmapFont16Bold = generator2.generateFont(parameter2);
        bitmapFont16Bold.setColor(Color.BLACK);
        EditTextUtil.applyFontFilter(bitmapFont16Bold, TextureFilter.Linear, TextureFilter.Linear, generator2);

    }
    //texture loading
    private Texture loadTexture(String textureFilename) {
        // Loads a PNG through MediaHelper and sets linear filtering so that scaled or rotated
        // drawing is smoothed. It also records the texture for release in dispose().
        Texture texture = new Texture(MediaHelper.getPngFile(textureFilename));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        loadedTextures.add(texture);
        return texture;
    }


    /**
     * Fixed 960x540 orthographic camera whose combined matrix is used by both the SpriteBatch and
     * the ShapeRenderer, so every hard-coded coordinate in this class is in these world units.
     */
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    private Stage stage;

/**
 * Drives every timeline in this class; render() advances it by the frame delta, and the reset
 * button empties it with killAll().
 */
private TweenManager tweenManager;
/**
 * Built from 21 atlas frames at 0.03 s each, so one loop lasts 0.63 s.
 */
private  Animation<TextureRegion> walkAnimation;
private Image transparentImage;
/**
 * walk1Sprite is never drawn; it is only the tween target whose position and rotation the figure
 * copies each frame. walk2Sprite is the idle pose drawn while isWalk is false. The five
 * *DispSprite arrows start at x-scale 0.1 and alpha 0 and are revealed by startArrowTween.
 */
private Sprite backGroundSprite, walk1Sprite, walk2Sprite, railBridgeSprite, houseSprite, cinemaDispSprite,  parkDispSprite, schoolDispSprite, friendsDispSprite, metroDispSprite;
/**
 * Seconds fed to walkAnimation; grows by the frame delta and wraps to 0 after 10 s.
 */
private float walkAnimationTime = 0;
/**
 * Holds the figure's drawn centre, size and rotation; render() overwrites x, y and rotation from
 * walk1Sprite every frame.
 */
private Man man;
/**
 * True from a destination tap until the walk timeline completes; it makes render() draw the
 * animated frame instead of the idle sprite.
 */
private boolean isWalk;
/**
 * Kept as a field so that startArrowTween can slide it into view; it starts at y -100, below the
 * 540-high view.
 */
private Button resetButton;
/**
 * Chosen route: 0 none, 1 metro, 2 cinema hall, 3 park, 4 school, 5 friend's home, as set by the
 * button listeners. drawBg, startWalkTween and startArrowTween each branch on it and do nothing
 * for any other value.
 */
private int cureentDistinationValu = 0;


    /**
     * Each route has one main group for the straight-line displacement and further groups for the
     * walked segment lengths. On every route the segment numbers add up to the distance written
     * into the box; for example, the cinema segments give 252+189+94+37+40 = 612.
     */
    public GroupWithText metroDispTxtGroup, metroDispTxtGroup1,  metroDispTxtGroup2,  metroDispTxtGroup3,  metroDispTxtGroup4,  metroDispTxtGroup5;
    public GroupWithText cinemaDispTxtGroup, cinemaDispTxtGroup1,  cinemaDispTxtGroup2,  cinemaDispTxtGroup3,  cinemaDispTxtGroup4,  cinemaDispTxtGroup5;
    public GroupWithText parkDispTxtGroup, parkDispTxtGroup1,  parkDispTxtGroup2,  parkDispTxtGroup3;
    public GroupWithText schoolDispTxtGroup, schoolDispTxtGroup1,  schoolDispTxtGroup2,  schoolDispTxtGroup3;
    public GroupWithText friendsDispTxtGroup, friendsDispTxtGroup1, friendsDispTxtGroup2,  friendsDispTxtGroup3,  friendsDispTxtGroup4,  friendsDispTxtGroup5;

/**
 * Result panel holding a background image and the Label named "TEXT" that startArrowTween
 * rewrites; it waits at x 1200, right of the 960-wide view, until it is shown.
 */
private  Group box ;





/**
 * Paints the route for cureentDistinationValu as 6-unit-thick filled rectangles. With 0 (before
 * any choice or after reset) it opens and closes the renderer without drawing anything.
 */
private void drawBg(){
    // Blending is switched on before the shapes are drawn and is not switched off again here.
    Gdx.gl.glEnable(GL20.GL_BLEND);
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    shapeRenderer.setProjectionMatrix(orthoCamera.combined);
    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    // Every segment of every route uses this one lime colour.
    shapeRenderer.setColor(Color.valueOf("aeea00"));

    // Each branch chains horizontal and vertical strips. For the cinema, rect(54, 40, 504, 6)
    // covers x 54 to 558 at y 40 to 46, and the next rect(557, 40, 6, 379) rises from x 557 up to
    // y 419, so neighbouring strips overlap at the corners.
    if(cureentDistinationValu==2){
        shapeRenderer.rect(54, 40, 504, 6);
        shapeRenderer.rect(557, 40, 6, 379);
        shapeRenderer.rect(560, 413, 189, 6);
        shapeRenderer.rect(743, 414, 6, 74);
        shapeRenderer.rect(744, 483, 80, 6);
    }else if(cureentDistinationValu==1){
        shapeRenderer.rect(54, 40, 504, 6);
        shapeRenderer.rect(557, 40, 6, 186);
        shapeRenderer.rect(560, 220, 100, 6);
        shapeRenderer.rect(660, 220, 6, 92);
        shapeRenderer.rect(660, 310, 140, 6);
    }else if(cureentDistinationValu==3){
        shapeRenderer.rect(54, 40, 504, 6);
        shapeRenderer.rect(557, 40, 6, 429);
        shapeRenderer.rect(512, 467, 51, 6);
    }else if(cureentDistinationValu==4){
        shapeRenderer.rect(54, 40, 504, 6);
        shapeRenderer.rect(557, 40, 6, 210);
        shapeRenderer.rect(537, 246, 26, 6);
    }else if(cureentDistinationValu==5){
        // The friend's-home route leaves the bottom road early, turning up at x 164 instead of at
        // x 557 like the other four routes.
        shapeRenderer.rect(54, 40, 112, 6);
        shapeRenderer.rect(164, 40, 6, 235);
        shapeRenderer.rect(164, 275, 88, 6);
        shapeRenderer.rect(249, 275, 6, 42);
        shapeRenderer.rect(236, 312, 18, 6);
    }

    // end() flushes the shapes; render() begins the sprite batch again only after this returns.
    shapeRenderer.end();

}

    /**
     * Builds a 960x50 header from a solid-colour background raised 2 units and the text label.
     * DrawHelper wraps the label with the watermark texture into an actor that is sized 960x16 and
     * placed 14 units below the bar's origin.
     */
    private Group getHeaderBar(Color deskTopHeaderBgColor, Texture headerWatermark, Label.LabelStyle headerStyle, String s) {

        Group headerBar = androidx.appcompat.widget.UiHelper.newGroup(960, 50);

        Image headerBg = new Image(TextureFactory.createColorTexture(960, 50, deskTopHeaderBgColor, 1));
        headerBar.addActor(headerBg);
        headerBg.setPosition(0, 2);

        Label question = new Label(s, headerStyle);
        question.setBounds(0, 0, 960, 50);
        int lines=1;
        Actor questionImage = DrawHelper.createImageWithLabel(question, lines, headerBar, question, headerWatermark);
        questionImage.setSize(960, 16);
        questionImage.setPosition(0, -14);

        headerBar.addActor(questionImage);

        return headerBar;


    }

    //audio
    private Music startMusic;
    /**
     * Setup order matters: the camera and fonts come first because the batch, label styles and
     * header depend on them. No input processor is set here, so the buttons react only once the
     * opening narration finishes.
     */
    @Override
    public void create() {

        // The viewport is 960x540 world units. Centring the camera at (480, 270) puts world (0, 0)
        // at the bottom-left corner of the screen, which every position used below assumes.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0); // default 0 0 0
        orthoCamera.update();
        shapeRenderer = new ShapeRenderer();


        tweenManager = new TweenManager();
        loadFont();

        stage = new Stage();
        // StyleHelper supplies the SpriteBatch from the stage viewport and this camera; render()
        // also resets the batch's projection on every frame.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        // tween types used below: 1 position, 3 scale, 4 rotation, 5 alpha
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        // Accessors must be registered before any Tween.to on these classes, because the tween
        // engine reads and writes target values only through them.
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label .class, new LabelAccessor());
        // White bold 16 px style shared by every GroupWithText and by the box label, which changes
        // its own colour to black at 0.8 alpha.
        Label.LabelStyle hintLabelStyle = new Label.LabelStyle(bitmapFont16Bold, Color.WHITE);


        // A single atlas supplies the walk frames, button images, arrow and label backgrounds.
        TextureAtlas displacementTextureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l08_motionWalk"));

        // A half-transparent black layer over the whole view, hidden until the walk ends. It is
        // added to the stage after the buttons, so it dims them, and before the label groups, so
        // the labels stay bright.
        transparentImage = new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.5f));
        transparentImage.setVisible(false);
        //walk sprite

        TextureRegion[] walkKeyRegion = new TextureRegion[21];
        // Atlas frame indices run from 1 to 21 while the array is 0-based, hence i + 1.
        for (int i = 0; i < 21; i++) {
            walkKeyRegion[i] = displacementTextureAtlas.createSprite("t1_01_01a03_01", i + 1);
        }


        backGroundSprite = new Sprite(loadTexture("t1_01_01a01"));
        railBridgeSprite = new Sprite(loadTexture("t1_01_01a02"));
        railBridgeSprite.setPosition(226, 300);
        // Index -1 looks up a region stored without an index, as for every single image taken from
        // this atlas.
        houseSprite = displacementTextureAtlas.createSprite("t1_01_01a05", -1);
        houseSprite.setPosition(10, 95);

        walk1Sprite = displacementTextureAtlas.createSprite("t1_01_01a03_01", 1);

        // The figure starts at (60, 50) facing 90 degrees. walk1Sprite gets the same rotation so
        // that the first copy made in render() keeps that facing.
        man = new Man(60, 50);
        man.setTextureRegion(walk1Sprite);
        man.rotation=90;
        // walk1Sprite lands at (46, 44), offset by half the figure's 28x12 size. render() copies
        // these coordinates into man.x and man.y and draws the figure centred on them.
        walk1Sprite.setPosition(man.x - man.width * 0.5f, man.y - man.height * 0.5f);
        EditTextUtil.setSpriteOrigin(walk1Sprite, 2, walk1Sprite, walk1Sprite.getWidth() / 2);
        walk1Sprite.setRotation(90f);
        // The idle pose gets the same start position, but only its texture is used, because
        // render() draws it at the Man coordinates.
        walk2Sprite = new Sprite(loadTexture("t1_01_01a04"));
        walk2Sprite.setPosition(man.x - man.width * 0.5f, man.y - man.height * 0.5f);

        // render() plays this animation in a loop by passing true to getKeyFrame.
        walkAnimation = new Animation<TextureRegion>(0.03f, walkKeyRegion);

        // Each button style uses the first region as the up image and the second as both the down
        // and the checked image.
        Button.ButtonStyle metroBtnStyle = new Button.ButtonStyle(new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a12", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a13", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a13", -1)));
        final Button metroButton = new Button(metroBtnStyle);
        metroButton.setPosition(750, 314);
        Button.ButtonStyle cinemaHallBtnStyle = new Button.ButtonStyle(new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a14", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a15", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a15", -1)));
        final  Button cinemaHallButton = new Button(cinemaHallBtnStyle);
        cinemaHallButton.setPosition(738, 486);

        Button.ButtonStyle parkBtnStyle = new Button.ButtonStyle(new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a10", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a11", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a11", -1)));
        final Button parkButton = new Button(parkBtnStyle);
        parkButton.setPosition(488, 472);
        Button.ButtonStyle schoolBtnStyle = new Button.ButtonStyle(new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a08", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a09", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a09", -1)));
        final Button schoolButton = new Button(schoolBtnStyle);
        schoolButton.setPosition(488, 252);
        Button.ButtonStyle frndHomeBtnStyle = new Button.ButtonStyle(new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a06", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a07", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a07", -1)));
        final  Button frndHomeButton = new Button(frndHomeBtnStyle);
        frndHomeButton.setPosition(178, 316);
        Button.ButtonStyle resetBtnStyle = new Button.ButtonStyle(new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a16", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a17", -1)), new SpriteDrawable(displacementTextureAtlas.createSprite("t1_01_01a17", -1)));
        resetButton = new Button(resetBtnStyle);
        // Starts below the view; startArrowTween slides it up to (830, 24).
        resetButton.setPosition(830, -100);







        // Full-length arrow for the cinema route. Its texture region is also the source from which
        // the other four arrows are cropped.
        cinemaDispSprite = new Sprite(displacementTextureAtlas.createSprite("t1_01_01a18", -1));
        cinemaDispSprite.setPosition(56, 44);
        cinemaDispSprite.setRotation(30);
        // Origin (0, 0) makes rotation and x-scale pivot on the arrow's start at (56, 44). Growing
        // the x-scale from 0.1 to 1 therefore stretches the arrow outward from that point.
        cinemaDispSprite.setOrigin(0, 0);
        cinemaDispSprite.setScale(0.1f, 1);
        cinemaDispSprite. setAlpha(0);

        cinemaDispTxtGroup = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a19", -1), "447.29",20,50, hintLabelStyle, Color.WHITE);
        cinemaDispTxtGroup.setPosition(410, 300);
        cinemaDispTxtGroup.setOrigin(112, 0);

        // The first segment label shows 252 for the metro, cinema, park and school routes, which
        // share the same bottom stretch; the friend's-home route uses its own value of 56.
        cinemaDispTxtGroup1 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a23", -1), "252",14,36, hintLabelStyle, Color.WHITE);
        cinemaDispTxtGroup1.setPosition(300, 40);
        cinemaDispTxtGroup1.setOrigin(38, 0);

        cinemaDispTxtGroup2 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a21", -1), "189",24,26, hintLabelStyle, Color.WHITE);
        cinemaDispTxtGroup2.setPosition(554, 170);
        cinemaDispTxtGroup2.setOrigin(0, 38);

        cinemaDispTxtGroup3 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "94",20,30, hintLabelStyle, Color.WHITE);
        cinemaDispTxtGroup3.setPosition(600, 332);
        cinemaDispTxtGroup3.setOrigin(38, 87);

        cinemaDispTxtGroup4 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a20", -1), "37",22,26, hintLabelStyle, Color.WHITE);
        cinemaDispTxtGroup4.setPosition(656, 420);
        cinemaDispTxtGroup4.setOrigin(87, 38);


        cinemaDispTxtGroup5 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "40",20,28, hintLabelStyle, Color.WHITE);
        cinemaDispTxtGroup5.setPosition(746, 400);
        cinemaDispTxtGroup5.setOrigin(38, 87);




        // Crops from x 94 for 789 pixels of the cinema arrow's region, 18 high. The park, school
        // and friend crops start at 258, 358 and 556 with widths 625, 525 and 327, so all five
        // keep the same right-hand end of the image at x 883 while their left part gets shorter.
        metroDispSprite = new Sprite(new TextureRegion(cinemaDispSprite, 94, 0, 789, 18));
        metroDispSprite.setPosition(56, 44);
        // Each arrow has its own angle: metro 20, cinema 30, park 42, school 22 and friend's home
        // 55 degrees.
        metroDispSprite.setRotation(20);
        metroDispSprite.setOrigin(0, 0);
        metroDispSprite.setScale(0.1f, 1);
        metroDispSprite. setAlpha(0);


        metroDispTxtGroup = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a19", -1), "397.12",20,50, hintLabelStyle, Color.WHITE);
        metroDispTxtGroup.setPosition(320, 172);
        metroDispTxtGroup.setOrigin(112, 0);

        metroDispTxtGroup1 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a23", -1), "252",14,36, hintLabelStyle, Color.WHITE);
        metroDispTxtGroup1.setPosition(300, 40);
        metroDispTxtGroup1.setOrigin(38, 0);

        metroDispTxtGroup2 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a21", -1), "93",30,26, hintLabelStyle, Color.WHITE);
        metroDispTxtGroup2.setPosition(554, 70);
        metroDispTxtGroup2.setOrigin(0, 38);

        metroDispTxtGroup3 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "50",20,30, hintLabelStyle, Color.WHITE);
        metroDispTxtGroup3.setPosition(580, 142);
        metroDispTxtGroup3.setOrigin(38, 87);

        metroDispTxtGroup4 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a20", -1), "46",22,26, hintLabelStyle, Color.WHITE);
        metroDispTxtGroup4.setPosition(576, 240);
        metroDispTxtGroup4.setOrigin(87, 38);


        metroDispTxtGroup5 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "70",20,28, hintLabelStyle, Color.WHITE);
        metroDispTxtGroup5.setPosition(670, 230);
        metroDispTxtGroup5.setOrigin(38, 87);


        parkDispSprite = new Sprite(new TextureRegion(cinemaDispSprite, 258, 0, 625, 18));
        parkDispSprite.setPosition(56, 44);
        parkDispSprite.setRotation(42);
        parkDispSprite.setOrigin(0, 0);
        parkDispSprite.setScale(0.1f, 1);
        parkDispSprite. setAlpha(0);


        // Park displacement of 350 is the same figure that startArrowTween writes into the result
        // box for that route.
        parkDispTxtGroup = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a19", -1), "350",30,50, hintLabelStyle, Color.WHITE);
        parkDispTxtGroup.setPosition(116, 192);
        parkDispTxtGroup.setOrigin(112, 0);

        parkDispTxtGroup1 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a23", -1), "252",14,36, hintLabelStyle, Color.WHITE);
        parkDispTxtGroup1.setPosition(300, 40);
        parkDispTxtGroup1.setOrigin(38, 0);

        parkDispTxtGroup2 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a21", -1), "214",24,26, hintLabelStyle, Color.WHITE);
        parkDispTxtGroup2.setPosition(554, 264);
        parkDispTxtGroup2.setOrigin(0, 38);

        parkDispTxtGroup3 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "25",20,26, hintLabelStyle, Color.WHITE);
        parkDispTxtGroup3.setPosition(490, 386);
        parkDispTxtGroup3.setOrigin(38, 87);



        schoolDispSprite = new Sprite(new TextureRegion(cinemaDispSprite, 358, 0, 525, 18));
        schoolDispSprite.setPosition(56, 44);
        schoolDispSprite.setRotation(22);
        schoolDispSprite.setOrigin(0, 0);
        schoolDispSprite.setScale(0.1f, 1);
        schoolDispSprite. setAlpha(0);


        schoolDispTxtGroup = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a19", -1), "285.04",20,50, hintLabelStyle, Color.WHITE);
        schoolDispTxtGroup.setPosition(228, 154);
        schoolDispTxtGroup.setOrigin(112, 0);

        schoolDispTxtGroup1 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a23", -1), "252",14,36, hintLabelStyle, Color.WHITE);
        schoolDispTxtGroup1.setPosition(300, 40);
        schoolDispTxtGroup1.setOrigin(38, 0);

        schoolDispTxtGroup2 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a21", -1), "105",24,26, hintLabelStyle, Color.WHITE);
        schoolDispTxtGroup2.setPosition(554, 94);
        schoolDispTxtGroup2.setOrigin(0, 38);

        schoolDispTxtGroup3 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "13",20,26, hintLabelStyle, Color.WHITE);
        schoolDispTxtGroup3.setPosition(508, 166);
        schoolDispTxtGroup3.setOrigin(38, 87);




        friendsDispSprite = new Sprite(new TextureRegion(cinemaDispSprite, 556, 0, 327, 18));
        friendsDispSprite.setPosition(56, 44);
        friendsDispSprite.setRotation(55);
        friendsDispSprite.setOrigin(0, 0);
        friendsDispSprite.setScale(0.1f, 1);
        friendsDispSprite. setAlpha(0);


        friendsDispTxtGroup = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a19", -1), "165.30",20,50, hintLabelStyle, Color.WHITE);
        friendsDispTxtGroup.setPosition(26, 142);
        friendsDispTxtGroup.setOrigin(112, 0);

        // The friend's route has its own segment set: 56+117+44+21+9 = 247, the distance shown in
        // the box for it.
        friendsDispTxtGroup1 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a23", -1), "56",22,36, hintLabelStyle, Color.WHITE);
        friendsDispTxtGroup1.setPosition(70, 40);
        friendsDispTxtGroup1.setOrigin(38, 0);

        friendsDispTxtGroup2 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a21", -1), "117",30,26, hintLabelStyle, Color.WHITE);
        friendsDispTxtGroup2.setPosition(164, 80);
        friendsDispTxtGroup2.setOrigin(0, 38);

        friendsDispTxtGroup3 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a26", -1), "44",20,26, hintLabelStyle, Color.WHITE);
        friendsDispTxtGroup3.setPosition(120, 272);
        friendsDispTxtGroup3.setOrigin(76, 0);

        friendsDispTxtGroup4 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a21", -1), "21",32,26, hintLabelStyle, Color.WHITE);
        friendsDispTxtGroup4.setPosition(246, 266);
        friendsDispTxtGroup4.setOrigin(0, 38);


        friendsDispTxtGroup5 = new GroupWithText(displacementTextureAtlas.createSprite("t1_01_01a22", -1), "9",20,28, hintLabelStyle, Color.WHITE);
        friendsDispTxtGroup5.setPosition(200, 232);
        friendsDispTxtGroup5.setOrigin(38, 87);



        // Every listener captures these values; after a tap the five destination buttons are
        // switched off together, and reset switches them back on.
        final Touchable disableTouchOnAll = Touchable.disabled;
        final Touchable enableAllTouch = Touchable.enabled;

         box = new Group();
        Image actor = new Image(displacementTextureAtlas.createSprite("t1_01_01a28", -1));
        box.addActor(actor);

        // Placeholder text; startArrowTween replaces it before it moves the box into view.
        Label label = new Label("Distance travelled = 234 m \nDisplacement = 345.67 m", hintLabelStyle);
        label.setPosition(20, 26);
        label.setColor(Color.BLACK);
        // startArrowTween finds this label by this name through box.findActor("TEXT") and casts it
        // to Label, so the two strings must match.
        label.setName("TEXT");
        label.getColor().a = 0.8f;
        box.addActor(label);
        // Off screen to the right until the result tween moves it to (690, 126).
        box.setPosition(1200, 126);




//sound
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_01_01_a"));
        // MediaHelper plays the narration it was handed here, under the same asset name the track
        // was loaded with.
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_01_01_a");
        // The stage becomes the input processor only when this narration track ends, so no button
        // responds before then.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });


        //listener
        metroButton.addListener(new InputListener() {
            // Returning true from touchDown makes the stage send the matching touchUp to this
            // listener; the route is chosen on release.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
               // This value selects the route in drawBg(), startWalkTween() and startArrowTween(),
               // so it has to be set before startWalkTween() is called.
               cureentDistinationValu=1;
                isWalk=true;
                startWalkTween();
                // All five destinations are disabled so that a second tap cannot start another
                // walk timeline while this one runs.
                metroButton.setTouchable(disableTouchOnAll);
                cinemaHallButton.setTouchable(disableTouchOnAll);
                parkButton.setTouchable(disableTouchOnAll);
                schoolButton.setTouchable(disableTouchOnAll);
                frndHomeButton.setTouchable(disableTouchOnAll);


            }
        });

        // Cinema hall selects route 2; the rest follows the metro listener.
        cinemaHallButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                cureentDistinationValu=2;
                isWalk=true;
                startWalkTween();
                metroButton.setTouchable(disableTouchOnAll);
                cinemaHallButton.setTouchable(disableTouchOnAll);
                parkButton.setTouchable(disableTouchOnAll);
                schoolButton.setTouchable(disableTouchOnAll);
                frndHomeButton.setTouchable(disableTouchOnAll);

            }
        });

        // Park selects route 3; the rest follows the metro listener.
        parkButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                cureentDistinationValu=3;
                isWalk=true;
                startWalkTween();
                metroButton.setTouchable(disableTouchOnAll);
                cinemaHallButton.setTouchable(disableTouchOnAll);
                parkButton.setTouchable(disableTouchOnAll);
                schoolButton.setTouchable(disableTouchOnAll);
                frndHomeButton.setTouchable(disableTouchOnAll);
            }
        });

        // School selects route 4; the rest follows the metro listener.
        schoolButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                cureentDistinationValu=4;
                isWalk=true;
                startWalkTween();
                metroButton.setTouchable(disableTouchOnAll);
                cinemaHallButton.setTouchable(disableTouchOnAll);
                parkButton.setTouchable(disableTouchOnAll);
                schoolButton.setTouchable(disableTouchOnAll);
                frndHomeButton.setTouchable(disableTouchOnAll);

            }
        });

        // Friend's home selects route 5; the rest follows the metro listener.
        frndHomeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                cureentDistinationValu=5;
                isWalk=true;
                startWalkTween();
                metroButton.setTouchable(disableTouchOnAll);
                cinemaHallButton.setTouchable(disableTouchOnAll);
                parkButton.setTouchable(disableTouchOnAll);
                schoolButton.setTouchable(disableTouchOnAll);
                frndHomeButton.setTouchable(disableTouchOnAll);


            }
        });


        // Reset can be reached only after startArrowTween has slid this button up from y -100; it
        // undoes every effect of a walk.
        resetButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops every running walk or reveal timeline first, so no tween keeps moving the
                // sprites after they are reset below.
                tweenManager.killAll();
                // Route 0 makes drawBg() draw nothing and makes both tween builders return without
                // starting a timeline.
                cureentDistinationValu=0;
                isWalk=false;
                metroButton.setTouchable(enableAllTouch);
                cinemaHallButton.setTouchable(enableAllTouch);
                parkButton.setTouchable(enableAllTouch);
                schoolButton.setTouchable(enableAllTouch);
                frndHomeButton.setTouchable(enableAllTouch);

                // Clears the checked image that a tapped button may still show.
                metroButton.setChecked(false);
                cinemaHallButton.setChecked(false);
                parkButton.setChecked(false);
                schoolButton.setChecked(false);
                frndHomeButton.setChecked(false);

                // The tween target returns to (60, 50) at 90 degrees; render() copies this into
                // man on the next frame.
                walk1Sprite.setRotation(90f);
                walk1Sprite.setPosition(60, 50);
                cinemaDispSprite.setScale(0.1f, 1);
                cinemaDispSprite. setAlpha(0);

                // Scale 0 hides every label group; startArrowTween grows only the chosen route's
                // groups back to 1.
                cinemaDispTxtGroup.setScale(0f);
                cinemaDispTxtGroup1.setScale(0f);
                cinemaDispTxtGroup2.setScale(0f);
                cinemaDispTxtGroup3.setScale(0f);
                cinemaDispTxtGroup4.setScale(0f);
                cinemaDispTxtGroup5.setScale(0f);

                metroDispSprite.setScale(0.1f, 1);
                metroDispSprite. setAlpha(0);
                metroDispTxtGroup.setScale(0f);
                metroDispTxtGroup1.setScale(0f);
                metroDispTxtGroup2.setScale(0f);
                metroDispTxtGroup3.setScale(0f);
                metroDispTxtGroup4.setScale(0f);
                metroDispTxtGroup5.setScale(0f);

                parkDispSprite.setScale(0.1f, 1);
                parkDispSprite. setAlpha(0);
                parkDispTxtGroup.setScale(0f);
                parkDispTxtGroup1.setScale(0f);
                parkDispTxtGroup2.setScale(0f);
                parkDispTxtGroup3.setScale(0f);

                schoolDispSprite.setScale(0.1f, 1);
                schoolDispSprite. setAlpha(0);
                schoolDispTxtGroup.setScale(0f);
                schoolDispTxtGroup1.setScale(0f);
                schoolDispTxtGroup2.setScale(0f);
                schoolDispTxtGroup3.setScale(0f);

                friendsDispSprite.setScale(0.1f, 1);
                friendsDispSprite. setAlpha(0);
                friendsDispTxtGroup.setScale(0f);
                friendsDispTxtGroup1.setScale(0f);
                friendsDispTxtGroup2.setScale(0f);
                friendsDispTxtGroup3.setScale(0f);
                friendsDispTxtGroup4.setScale(0f);
                friendsDispTxtGroup5.setScale(0f);

                // Hiding the overlay and parking the box at x 1200 and the reset button at y -100
                // restores the layout that create() began with.
                transparentImage.setVisible(false);
                box.setPosition(1200, 126);
                resetButton.setPosition(830, -100);


            }
        });





        // adding actor in stage
        stage.addActor(metroButton);
        stage.addActor(cinemaHallButton);
        stage.addActor(parkButton);
        stage.addActor(schoolButton);
        stage.addActor(frndHomeButton);
        // Stage order is draw order: buttons, then the overlay, then the box and reset button,
        // then all label groups, and the header last, on top.
        stage.addActor(transparentImage);
        stage.addActor(box);
        stage.addActor(resetButton);

        stage.addActor(cinemaDispTxtGroup);
        stage.addActor(cinemaDispTxtGroup1);
        stage.addActor(cinemaDispTxtGroup2);
        stage.addActor(cinemaDispTxtGroup3);
        stage.addActor(cinemaDispTxtGroup4);
        stage.addActor(cinemaDispTxtGroup5);

        stage.addActor(metroDispTxtGroup);
        stage.addActor(metroDispTxtGroup1);
        stage.addActor(metroDispTxtGroup2);
        stage.addActor(metroDispTxtGroup3);
        stage.addActor(metroDispTxtGroup4);
        stage.addActor(metroDispTxtGroup5);

        stage.addActor(parkDispTxtGroup);
        stage.addActor(parkDispTxtGroup1);
        stage.addActor(parkDispTxtGroup2);
        stage.addActor(parkDispTxtGroup3);

        stage.addActor(schoolDispTxtGroup);
        stage.addActor(schoolDispTxtGroup1);
        stage.addActor(schoolDispTxtGroup2);
        stage.addActor(schoolDispTxtGroup3);

        stage.addActor(friendsDispTxtGroup);
        stage.addActor(friendsDispTxtGroup1);
        stage.addActor(friendsDispTxtGroup2);
        stage.addActor(friendsDispTxtGroup3);
        stage.addActor(friendsDispTxtGroup4);
        stage.addActor(friendsDispTxtGroup5);


        // Header text uses the regular 18 px font in white.
        Label.LabelStyle studentHeaderStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        Texture headerWatermark = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
        Group headerBar = getHeaderBar(Color.valueOf("0d47a1"), headerWatermark, studentHeaderStyle, "Activity - Understanding Distance and Displacement");
        // At y 490 the 50-high bar fills the top strip of the 540-high view.
        headerBar.setPosition(0, 490);
        stage.addActor(headerBar);

        // The header timeline starts now but waits 4 s before it moves the bar.
        startHeaderTween(headerBar);
        // When MediaHelper reports that the screen is destroyed, the narration stops and
        // MediaHelper's main player is released.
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
    * Each frame advances the tweens, then draws the background sprite, the route shapes, the
    * figure, house, bridge and arrows in world coordinates. It then draws and acts the stage, and
    * finally copies the tween target into the figure.
    */
   @Override
    public void render() {
        //delta
        float deltaTime = Gdx.graphics.getDeltaTime();
        // The tweens are updated before drawing, but man is synced only at the end of the frame,
        // so the figure shows the previous frame's tween values.
        tweenManager.update(deltaTime);
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();
        backGroundSprite.draw(batch);
        // The batch is closed before drawBg() so that the ShapeRenderer can draw. The route lines
        // end up above the background and below the figure.
        batch.end();

        drawBg();
        batch.begin();
        // A frame is picked even while the figure is idle; it is drawn only while isWalk is true.
        man.textureRegion = walkAnimation.getKeyFrame(walkAnimationTime, true);
        //man move
        if(isWalk) {
            // Drawn 28x12, centred on (man.x, man.y) and rotated about its centre by man.rotation.
            // At (46, 44), for example, the quad spans x 32 to 60 and y 38 to 50.
            batch.draw(man.textureRegion, man.x - man.width * 0.5f, man.y - man.height * 0.5f, man.width * 0.5f, man.height * 0.5f, man.width, man.height, 1, 1, man.rotation);
        }else{
            // The idle texture is drawn with the same size, centre and rotation, so the figure
            // stays in place when the walk ends.
            batch.draw(walk2Sprite, man.x - man.width * 0.5f, man.y - man.height * 0.5f, man.width * 0.5f, man.height * 0.5f, man.width, man.height, 1, 1, man.rotation);

        }

        // House and bridge are drawn after the figure and cover it where they overlap.
        houseSprite.draw(batch);
        railBridgeSprite.draw(batch);


            // The arrows are drawn on every frame; until startArrowTween runs, alpha 0 keeps them
            // invisible.
            cinemaDispSprite.draw(batch);
        metroDispSprite.draw(batch);
        parkDispSprite.draw(batch);
        schoolDispSprite.draw(batch);
        friendsDispSprite.draw(batch);






        batch.end();
        // The stage is drawn after the batch closes, so the overlay, box, labels and buttons lie
        // over every sprite above, the arrows included.
        stage.draw();
        // Actors act after drawing, so changes they make show on the next frame.
        stage.act(Gdx.graphics.getDeltaTime());

        //man follows the tweened walk sprite
        man.x= walk1Sprite.getX();
        // Copies the position and rotation from the tween target. Because walk1Sprite was placed
        // at centre minus half size, the figure's drawn centre sits at that sprite's bottom-left
        // corner.
        man.y= walk1Sprite.getY();
        man.rotation=walk1Sprite.getRotation();
        //walk animation
        walkAnimationTime += Gdx.graphics.getDeltaTime();

        // Wrapping at 10 s keeps the timer small. The loop is 0.63 s long and 10 s is not a whole
        // number of loops, so the wrap can restart the cycle in the middle of a stride.
        if (walkAnimationTime > 10) {
            walkAnimationTime = 0;
        }
        // When MediaHelper raises loadingFlag, it is cleared at once so that only one capture is
        // requested. The screenshot is taken in a runnable posted to run before the next frame and
        // is stored in MediaHelper.cachedBitmap.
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
     * A parallel timeline holding one header tween added by CommonHelper; the 4 s delay keeps the
     * header where it is while the activity opens.
     */
    private void startHeaderTween(Group headerBar) {

        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, .5f, 0f, 600, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Reveals the results for the chosen route and is called from the end-of-walk callback. It
     * writes distance and displacement into the box label, then a sequence grows each segment
     * label in turn (0.4 s each, tween type 3). A final parallel block fades in and stretches the
     * arrow, grows the main displacement label, and slides the box to (690, 126) and the reset
     * button to (830, 24). For route 0 or any other value it returns without using the tween
     * manager.
     */
    private  void startArrowTween(){
        Timeline timeline;

        if(cureentDistinationValu==2) {
            ((Label)box.findActor("TEXT")).setText("Distance travelled = 612 m \n\nDisplacement = 447.29 m");
            // For the cinema, five segment labels take 5 × 0.4 = 2 s before the parallel block
            // starts.
            timeline = Timeline.createSequence();
            timeline.push(Tween.to(cinemaDispTxtGroup1, 3, .4F).target(1, 1));
            timeline.push(Tween.to(cinemaDispTxtGroup2, 3, .4F).target(1, 1));
            timeline.push(Tween.to(cinemaDispTxtGroup3, 3, .4F).target(1, 1));
            timeline.push(Tween.to(cinemaDispTxtGroup4, 3, .4F).target(1, 1));
            timeline.push(Tween.to(cinemaDispTxtGroup5, 3, .4F).target(1, 1));
            // Everything pushed after beginParallel runs together once the segment labels finish.
            // The alpha tween lasts 1 s, and the label, box and reset tweens pushed here last 0.4
            // s.
            timeline.beginParallel();

            Tween alphaTween = Tween.to(cinemaDispSprite, 5, 1F);
            alphaTween.target(1);
            timeline.push(alphaTween);
            // ViewHelper adds a type-3 (scale) tween on the arrow into the same parallel block, so
            // the stretch from x-scale 0.1 runs together with the fade.
            ViewHelper.tweenSprite(cinemaDispSprite, 3, 1, 1, 1, timeline);
            Tween dispTxtTween = Tween.to(cinemaDispTxtGroup, 3, .4F);
            dispTxtTween.ease(Quad.OUT);
            timeline.push(dispTxtTween.target(1, 1));
            Tween boxTween = Tween.to(box, 1, .4F);
            boxTween.ease(Quad.OUT);
            timeline.push(boxTween.target(690, 126));
            Tween resetTween = Tween.to(resetButton, 1, .4F);
            resetTween.ease(Quad.OUT);
            timeline.push(resetTween.target(830, 24));


        }else if(cureentDistinationValu==3) {
            ((Label)box.findActor("TEXT")).setText("Distance travelled = 491 m \n\nDisplacement = 350 m");
            // For the park, three segment labels take 1.2 s, followed by the same parallel block
            // with the park arrow.
            timeline = Timeline.createSequence();
            timeline.push(Tween.to(parkDispTxtGroup1, 3, .4F).target(1, 1));
            timeline.push(Tween.to(parkDispTxtGroup2, 3, .4F).target(1, 1));
            timeline.push(Tween.to(parkDispTxtGroup3, 3, .4F).target(1, 1));
            timeline.beginParallel();
            Tween alphaTween = Tween.to(parkDispSprite, 5, 1F);
            alphaTween.target(1);
            timeline.push(alphaTween);
            ViewHelper.tweenSprite(parkDispSprite, 3, 1, 1, 1, timeline);
            timeline.push(Tween.to(parkDispTxtGroup, 3, .4F).target(1, 1));
            Tween boxTween = Tween.to(box, 1, .4F);
            boxTween.ease(Quad.OUT);
            timeline.push(boxTween.target(690, 126));
            Tween resetTween = Tween.to(resetButton, 1, .4F);
            resetTween.ease(Quad.OUT);
            timeline.push(resetTween.target(830, 24));

        }else if(cureentDistinationValu==1) {
            ((Label)box.findActor("TEXT")).setText("Distance travelled = 511 m \n\nDisplacement = 397.12 m");
            // For the metro, five segment labels take 2 s before its parallel block.
            timeline = Timeline.createSequence();
            timeline.push(Tween.to(metroDispTxtGroup1, 3, .4F).target(1,1));
            timeline.push(Tween.to(metroDispTxtGroup2, 3, .4F).target(1, 1));
            timeline.push(Tween.to(metroDispTxtGroup3, 3, .4F).target(1, 1));
            timeline.push(Tween.to(metroDispTxtGroup4, 3, .4F).target(1, 1));
            timeline.push(Tween.to(metroDispTxtGroup5, 3, .4F).target(1, 1));
            timeline.beginParallel();
            Tween alphaTween = Tween.to(metroDispSprite, 5, 1F);
            alphaTween.target(1);
            timeline.push(alphaTween);
            ViewHelper.tweenSprite(metroDispSprite, 3, 1, 1, 1, timeline);
            timeline.push(Tween.to(metroDispTxtGroup, 3, .4F).target(1, 1));
            Tween boxTween = Tween.to(box, 1, .4F);
            boxTween.ease(Quad.OUT);
            timeline.push(boxTween.target(690, 126));
            Tween resetTween = Tween.to(resetButton, 1, .4F);
            resetTween.ease(Quad.OUT);
            timeline.push(resetTween.target(830, 24));

        }else if(cureentDistinationValu==5) {
            ((Label)box.findActor("TEXT")).setText("Distance travelled = 247 m \n\nDisplacement = 165.30 m");
            // For the friend's home, five segment labels take 2 s before its parallel block.
            timeline = Timeline.createSequence();
            timeline.push(Tween.to(friendsDispTxtGroup1, 3, .4F).target(1, 1));
            timeline.push(Tween.to(friendsDispTxtGroup2, 3, .4F).target(1, 1));
            timeline.push(Tween.to(friendsDispTxtGroup3, 3, .4F).target(1, 1));
            timeline.push(Tween.to(friendsDispTxtGroup4, 3, .4F).target(1, 1));
            timeline.push(Tween.to(friendsDispTxtGroup5, 3, .4F).target(1, 1));
            timeline.beginParallel();
            Tween alphaTween = Tween.to(friendsDispSprite, 5, 1F);
            alphaTween.target(1);
            timeline.push(alphaTween);
            ViewHelper.tweenSprite(friendsDispSprite, 3, 1, 1, 1, timeline);
            timeline.push(Tween.to(friendsDispTxtGroup, 3, .4F).target(1, 1));
            Tween boxTween = Tween.to(box, 1, .4F);
            boxTween.ease(Quad.OUT);
            timeline.push(boxTween.target(690, 126));
            Tween resetTween = Tween.to(resetButton, 1, .4F);
            resetTween.ease(Quad.OUT);
            timeline.push(resetTween.target(830, 24));

        }else if(cureentDistinationValu==4) {
            ((Label)box.findActor("TEXT")).setText("Distance travelled = 370 m \n\nDisplacement = 285.04 m");
            // For the school, three segment labels take 1.2 s before its parallel block.
            timeline = Timeline.createSequence();
            timeline.push(Tween.to(schoolDispTxtGroup1, 3, .4F).target(1, 1));
            timeline.push(Tween.to(schoolDispTxtGroup2, 3, .4F).target(1, 1));
            timeline.push(Tween.to(schoolDispTxtGroup3, 3, .4F).target(1, 1));
            timeline.beginParallel();
            Tween alphaTween = Tween.to(schoolDispSprite, 5, 1F);
            alphaTween.target(1);
            timeline.push(alphaTween);
            ViewHelper.tweenSprite(schoolDispSprite, 3, 1, 1, 1, timeline);
            timeline.push(Tween.to(schoolDispTxtGroup, 3, .4F).target(1, 1));
            Tween boxTween = Tween.to(box, 1, .4F);
            boxTween.ease(Quad.OUT);
            timeline.push(boxTween.target(690, 126));
            Tween resetTween = Tween.to(resetButton, 1, .4F);
            resetTween.ease(Quad.OUT);
            timeline.push(resetTween.target(830, 24));

        }else{
            return;
        }

        // This line is reached only when one of the route branches has built a timeline.
        timeline.start(tweenManager);

    }

    /**
     * Builds the walking timeline for the chosen route. Each straight leg is a ViewHelper position
     * tween (type 1), separated by zero-duration rotation tweens (type 4) that snap the facing,
     * and the last leg is pushed as a direct Tween.to. When the whole sequence completes, the
     * callback ends the walk and starts the result reveal.
     */
    private  void startWalkTween() {

        // Clearing isWalk swaps the animated figure for the idle one, and the overlay dims the
        // buttons. startArrowTween then reads the same cureentDistinationValu that chose this
        // route.
        TweenCallback animationCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                       isWalk=false;
                    transparentImage.setVisible(true);
                    startArrowTween();

            }
        };
        Timeline timeline;

        // Cinema route: legs of 4.2, 3.2, 2.2, 1.8 and 1.5 s, 12.9 s in total, ending at (840,
        // 486).
        if(cureentDistinationValu==2) {
            timeline = Timeline.createSequence();
            ViewHelper.tweenSprite(walk1Sprite, 1, 4.2f, 566, 42, timeline);
            // Duration 0 makes each turn instant between legs. Rotation 170 is set before the legs
            // that raise y, and 90 before the legs that raise x.
            Tween rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 3.2f,  566, 416, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(90);
            timeline.push(rotationTween);

            ViewHelper.tweenSprite(walk1Sprite, 1, 2.2f,  750, 416, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 1.8f,  750, 486, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(90);
            timeline.push(rotationTween);
            timeline.push(Tween.to(walk1Sprite, 1, 1.5f).target(840, 486));

        }else if(cureentDistinationValu==3){
            // Park: right along the bottom, up to y 470, then -90 to face left for the last leg to
            // (504, 470); 9.6 s in total.
            timeline = Timeline.createSequence();
            ViewHelper.tweenSprite(walk1Sprite, 1, 4.2f, 562, 42, timeline);
            Tween rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 3.2f,562, 470, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(-90);
            timeline.push(rotationTween);
            timeline.push(Tween.to(walk1Sprite, 1, 2.2f).target(504, 470));
        }else if(cureentDistinationValu==1){
            // Metro: 4.2 + 3.2 + 2.2 + 1.8 + 2.5 = 13.9 s, ending at (788, 321).
            timeline = Timeline.createSequence();
            ViewHelper.tweenSprite(walk1Sprite, 1, 4.2f,566, 42, timeline);
            Tween rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 3.2f,566, 222, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(90);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 2.2f,666, 222, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 1.8f,666, 318, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(90);
            timeline.push(rotationTween);
            timeline.push(Tween.to(walk1Sprite, 1, 2.5f).target(788, 321));

        }else if(cureentDistinationValu==5){
            // Friend's home: turns up at x 168 after 2.2 s and ends facing -90 at (228, 314) after
            // 11.4 s in total.
            timeline = Timeline.createSequence();


            ViewHelper.tweenSprite(walk1Sprite, 1, 2.2f, 168, 42, timeline);
            Tween rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 4.2f,168, 280, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(90);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 2.2f,258, 280, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 1.8f,258, 314, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(-90);
            timeline.push(rotationTween);
            timeline.push(Tween.to(walk1Sprite, 1, 1.0f).target(228, 314));
        }else if(cureentDistinationValu==4){
            // School: 4.2 + 3.2 + 1.2 = 8.6 s, ending with a leftward leg to (530, 256).
            timeline = Timeline.createSequence();
            ViewHelper.tweenSprite(walk1Sprite, 1, 4.2f,566, 42, timeline);
            Tween rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(170);
            timeline.push(rotationTween);
            ViewHelper.tweenSprite(walk1Sprite, 1, 3.2f,566, 256, timeline);
            rotationTween = Tween.to(walk1Sprite, 4, 0);
            rotationTween.target(-90);
            timeline.push(rotationTween);
            timeline.push(Tween.to(walk1Sprite, 1, 1.2f).target(530, 256));
        }else{
            // Without a route no timeline starts, so the end-of-walk callback never runs.
            return;
        }
        // The tween engine's default callback trigger is completion, so the reveal begins only
        // after the last leg ends.
        timeline.setCallback(animationCallback);

        timeline.start(tweenManager);


    }







/**
 * A plain mutable record of where and how the figure is drawn. render() fills x, y and rotation on
 * every frame and replaces textureRegion with the current animation frame, so the sprite given in
 * create() is only its first value.
 */
static class Man {
    public TextureRegion textureRegion;
    public float x, y;
    /**
     * Fixed draw size in world units, used for both the walking and the idle image whatever their
     * own pixel sizes.
     */
    public int width = 28;
    public int height = 12;
    public float rotation = 0;

    public Man(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Takes a Sprite, which is a TextureRegion, and stores it as the current region.
     */
    public void setTextureRegion(Sprite textureRegion) {
        this.textureRegion = textureRegion;
    }
}

    /**
     * Frees the music, stage, batch, shape renderer, both fonts and the textures tracked in
     * loadedTextures.
     */
    @Override
    public void dispose() {
        startMusic.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFont16Bold.dispose();
        // Every entry here was added by loadTexture.
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
    }
}
