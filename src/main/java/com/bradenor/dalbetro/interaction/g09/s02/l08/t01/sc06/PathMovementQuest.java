/*
 * Runs a five-question quiz on distance versus displacement as a libGDX application. create()
 * builds every sprite, label, option group and button once. render() then draws only the picture
 * set chosen by currentQuestion and draws the Stage over it. Each question follows a fixed cycle:
 * Play animates the walker or car (startWalkTween), the learner checks an option, Submit colours
 * the answer and runs startDistanceDisplacmTween to reveal the measured legs and an explanatory
 * image, and Next increments currentQuestion, swaps the question text (startLevelTween) and swaps
 * the option groups (setQuestionVisibility). All animation runs through one TweenManager that
 * render() advances every frame, while the listeners share state through currentQuestion,
 * currentOptionSelected and isWalk.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t01.sc06;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.app.Activity;

import androidx.appcompat.widget.UiHelper;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g09.s02.l08.t01.sc05.Man;
import com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02.ButtonGrp;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class PathMovementQuest extends ApplicationAdapter {
    /**
     * Collects every Texture made by loadTexture so that dispose() can free each of them at the
     * end.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();
    public Activity activity;
    private OrthographicCamera orthoCamera;
    private Color bgColor, redColor, greenColor;

    public Stage stage;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;

    private BitmapFont bitmapFontRegular18, bitmapFontRegular24, bitmapFont18Bold, bitmapFont16Bold;

    private ImageButton playButton, resumeButton, submitButton, nextButton;
    private Label submitLabel, nextLabel;

    private Sprite path1Sprite, blueCirSprite, yellowCirSprite, greenCirSprite;
    private Sprite displa11Sprit, displa12Sprit, displacement1Sprite;
    private Label disp11Label, disp12Label, displacement1Label;

    private Sprite carSprite, path2Sprite;
    private Sprite displa21Sprit, displa22Sprit;
    private Sprite displacement2Sprite;
    private Label disp21Label, disp22Label, displacement2Label;

    private Sprite path3Sprite;
    private Sprite displa31Sprit, displa32Sprit;
    private Sprite displacement3Sprite;
    private Label disp31Label, disp32Label, disp33Label, displacement3Label;

    private Sprite path4Sprite;
    private Sprite displa41Sprit, displa42Sprit, displa43Sprit, displa44Sprit, displa45Sprit, displa46Sprit;
    private Sprite displacement4Sprite;
    private Label disp41Label, disp42Label, disp43Label, disp44Label, disp45Label, disp46Label, displacement4Label;

    private Sprite path5Sprite, path5WithCarSprite;
    private Sprite displa5Sprit;
    private Sprite displacement5Sprite;
    private Label disp51Label, displacement5Label, radiusLabel;
    private Sprite startSprite, endSprite;

    private TweenManager tweenManager;
    /**
     * Seconds passed to walkAnimation.getKeyFrame. render() adds each frame's delta to it and
     * resets it to 0 once it passes 10.
     */
    private float walkAnimationTime = 0f;

    private Sprite walk1Sprite, walk2Sprite;
    private Animation<TextureRegion> walkAnimation;

    /**
     * The 1-based number of the question on screen, from 1 to 5. render(), every listener and
     * every tween builder branch on it, and both arrays below are read at currentQuestion - 1.
     */
    private int currentQuestion = 1;
    /**
     * Question texts in order. Entry 0 starts visible at (615, 310). Entries 1 to 4 start fully
     * transparent at y 360, and startLevelTween fades each one in when its question comes up.
     */
    private Array<Label> questionTextArray = new Array<Label>();
    /**
     * The 1-based position of the correct option within each question's ButtonGrp. The submit
     * handler compares it with currentOptionSelected.
     */
    private Array<Integer> correctAnsArray = new Array<Integer>();
    private Music startMusic;

    /**
     * The 1-based index of the checked option in the current group, or 0 when none is checked. The
     * group listener built in addListener rewrites it on every touch-up.
     */
    private int currentOptionSelected = 0;
    private Man man;
    /**
     * True while the question-1 walk runs. render() then draws the animated walk frames for the
     * man instead of the static walk2Sprite pose, and the walk callback clears it again.
     */
    private boolean isWalk;

    public PathMovementQuest(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void create() {
        // A 960×540 viewport centred at (480, 270) puts world (0, 0) at the bottom-left corner.
        // Every hard-coded position in this class is measured in that 960×540 space.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(orthoCamera.viewportWidth * .5f, orthoCamera.viewportHeight * .5f, 0f);
        orthoCamera.update();

        bgColor = Color.valueOf("CFD8DD");
        greenColor = Color.valueOf("43a047");
        redColor = Color.valueOf("f44336");

        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        loadFont();

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Accessors are registered before any Tween.to call on these classes. The tween engine
        // needs a registered accessor to read and write a target's values.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        Label.LabelStyle labelStyle = new Label.LabelStyle(
                bitmapFont16Bold, Color.BLACK);
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(
                bitmapFontRegular18, Color.WHITE);

        // each labelAt call places the given label and returns a new one
        disp11Label = new Label("150 m", labelStyle);
        disp12Label = EditTextUtil.labelAt(disp11Label, 300, 264, "35 m", labelStyle);
        displacement1Label = EditTextUtil.labelAt(disp12Label, 450, 434, "115 m", labelStyle);

        // The question-1 displacement label starts transparent at (200, 364). The explanation
        // timeline fades it in last, after both leg labels.
        displacement1Label.setPosition(200, 364);
        displacement1Label.getColor().a = 0f;

        // Question 2 legs are 5.3 km and 4.7 km, so the distance is 5.3 + 4.7 = 10 km, while the
        // straight-line label reads 3.6 km. This matches option 2, "10 km and 3.6 km".
        disp21Label = new Label("5.3 km", labelStyle);
        disp22Label = EditTextUtil.labelAt(disp21Label, 300, 224, "4.7 km", labelStyle);
        displacement2Label = EditTextUtil.labelAt(disp22Label, 360, 450, "3.6 km", labelStyle);

        displacement2Label.setPosition(80, 354);

        // Question 3 legs are 4.8, 6.8 and 4.8 km, so the distance is 16.4 km. The displacement
        // label repeats 6.8 km, which matches option 3, "16.4 km and 6.8 km".
        disp31Label = new Label("4.8 km", labelStyle);
        disp32Label = EditTextUtil.labelAt(disp31Label, 90, 318, "6.8 km", labelStyle);
        disp33Label = EditTextUtil.labelAt(disp32Label, 280, 480, "4.8 km", labelStyle);
        displacement3Label = EditTextUtil.labelAt(disp33Label, 460, 318, "6.8 km", labelStyle);

        displacement3Label.setPosition(280, 224);
        displacement3Label.getColor().a = 0f;


        // Six legs of 50 km give 300 km travelled. The displacement label holds three 30 km marks,
        // spread with spaces so they sit along one line, so 3 × 30 = 90 km, matching "300 km and
        // 90 km".
        disp41Label = new Label("50 km", labelStyle);
        disp42Label = EditTextUtil.labelAt(disp41Label, 14, 368, "50 km", labelStyle);
        disp43Label = EditTextUtil.labelAt(disp42Label, 196, 438, "50 km", labelStyle);
        disp44Label = EditTextUtil.labelAt(disp43Label, 274, 300, "50 km", labelStyle);
        disp45Label = EditTextUtil.labelAt(disp44Label, 350, 438, "50 km", labelStyle);
        disp46Label = EditTextUtil.labelAt(disp45Label, 440, 300, "50 km", labelStyle);
        displacement4Label = EditTextUtil.labelAt(disp46Label, 538, 374,
                "30 km                               30 km                               30 km", labelStyle);

        displacement4Label.setPosition(116, 216);

        // The radius is 7 km, so the 14 km displacement label is the diameter. The 66 km distance
        // label is one and a half circumferences: 1.5 × 2π × 7 ≈ 65.97, which rounds to 66.
        radiusLabel = new Label("r = 7 km", labelStyle);
        displacement5Label = EditTextUtil.labelAt(radiusLabel, 198, 348, "14 km", labelStyle);

        disp51Label = new Label("66 km", labelStyle);
        // disp51Label and displacement5Label both start transparent and are only faded in by the
        // question-5 explanation timeline.
        disp51Label.setPosition(108, 348);
        disp51Label.getColor().a = 0f;
        displacement5Label.setPosition(302, 348);
        displacement5Label.getColor().a = 0f;

        //Texture setup
        TextureAtlas textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l08_pathQuestion"));
        // Index -1 asks the atlas for a region that has no numeric index suffix. The walk frames
        // further down use indices 1 to 21 instead.
        path1Sprite = textureAtlas.createSprite("t1_01_01b01", -1);
        path1Sprite.setPosition(40, 240);
        blueCirSprite = textureAtlas.createSprite("t1_01_01b03", -1);
        blueCirSprite.setPosition(40, 242);

        yellowCirSprite = textureAtlas.createSprite("t1_01_01b04", -1);
        yellowCirSprite.setPosition(514, 380);

        greenCirSprite = textureAtlas.createSprite("t1_01_01b02", -1);
        greenCirSprite.setPosition(390, 344);
        // The green circle starts hidden. The question-1 walk timeline shows it at the turning
        // point, and the explanation timeline tweens it again in its second block.
        greenCirSprite.setAlpha(0);

        displa11Sprit = textureAtlas.createSprite("t1_01_01b09", -1);
        displa11Sprit.setPosition(66, 222);
        // An origin of (0, 1) puts the pivot at the lower-left corner, so later scale or rotation
        // changes act around that point rather than the sprite's middle.
        displa11Sprit.setOrigin(0, 1f);
        displa12Sprit = textureAtlas.createSprite("t1_01_01b10", -1);
        displa12Sprit.setPosition(410, 404);

        // This leg pivots at its top-right corner instead, so it changes size around that corner.
        displa12Sprit.setOrigin(displa12Sprit.getWidth(), displa12Sprit.getHeight());

        displacement1Sprite = textureAtlas.createSprite("t1_01_01b11", -1);
        displacement1Sprite.setPosition(60, 304);
        // Displacement arrows start invisible at 10% scale. startDistanceDisplacmTween tweens each
        // one with types 3 and 5 toward (1, 1) to reveal it.
        displacement1Sprite.setAlpha(0);
        displacement1Sprite.setScale(0.1f);
        displacement1Sprite.setOrigin(0, 1f);

        path2Sprite = textureAtlas.createSprite("t1_01_01b16", -1);
        path2Sprite.setPosition(76, 206);
        carSprite = textureAtlas.createSprite("t1_01_01b31", -1);
        EditTextUtil.setSpriteOrigin(carSprite, 2f, carSprite, carSprite.getWidth() / 2);

        displa21Sprit = textureAtlas.createSprite("t1_01_01b17", -1);
        displa21Sprit.setPosition(90, 190);
        displa21Sprit.setOrigin(0, 1f);
        displa22Sprit = textureAtlas.createSprite("t1_01_01b18", -1);
        displa22Sprit.setPosition(208, 368);
        // Pivot at the bottom-right corner for this second question-2 leg.
        displa22Sprit.setOrigin(displa22Sprit.getWidth(), 0);
        displacement2Sprite = textureAtlas.createSprite("t1_01_01b19", -1);
        displacement2Sprite.setPosition(74, 206 + 40);

        displacement2Sprite.setOrigin(0, 1f);

        path3Sprite = textureAtlas.createSprite("t1_01_01b20", -1);
        path3Sprite.setPosition(14, 256);

        displa31Sprit = textureAtlas.createSprite("t1_01_01b21", -1);
        displa31Sprit.setPosition(67, 264);

        displa32Sprit = textureAtlas.createSprite("t1_01_01b22", -1);
        displa32Sprit.setPosition(74, 464);

        displacement3Sprite = textureAtlas.createSprite("t1_01_01b23", -1);
        displacement3Sprite.setPosition(74, 264 - 20);
        displacement3Sprite.setAlpha(0);
        displacement3Sprite.setScale(0.1f);
        displacement3Sprite.setOrigin(0, 1f);

        Sprite rotateSprite = textureAtlas.createSprite("t1_01_01b26", -1);
        // flip(false, true) mirrors the region vertically. displa43Sprit and displa45Sprit are
        // Sprite copies of this flipped sprite and keep the flip, so the third and fifth legs are
        // mirror images of the unflipped b26 legs used for the second and fourth. rotateSprite
        // itself is never drawn.
        rotateSprite.flip(false, true);

        path4Sprite = textureAtlas.createSprite("t1_01_01b29", -1);
        path4Sprite.setPosition(26, 250);

        displa41Sprit = textureAtlas.createSprite("t1_01_01b24", -1);
        displa41Sprit.setPosition(12, 250 + 44);
        displa41Sprit.setOrigin(0, 1f);
        displa42Sprit = textureAtlas.createSprite("t1_01_01b26", -1);
        displa42Sprit.setPosition(160, 374 - 2);
        // The b26 legs pivot at their top-left corner, while the flipped copies use (0, 1), the
        // bottom-left.
        displa42Sprit.setOrigin(0, displa42Sprit.getHeight());
        displa43Sprit = new Sprite(rotateSprite);
        displa43Sprit.setPosition(238, 252);
        displa43Sprit.setOrigin(0, 1f);

        displa44Sprit = textureAtlas.createSprite("t1_01_01b26", -1);
        displa44Sprit.setPosition(319, 364 - 2);
        displa44Sprit.setOrigin(0, displa44Sprit.getHeight());
        displa45Sprit = new Sprite(rotateSprite);
        displa45Sprit.setPosition(400, 252);
        displa45Sprit.setOrigin(0, 1f);
        displa46Sprit = textureAtlas.createSprite("t1_01_01b25", -1);
        displa46Sprit.setPosition(492, 304 - 2);
        displa46Sprit.setOrigin(0, displa46Sprit.getHeight());

        displacement4Sprite = textureAtlas.createSprite("t1_01_01b28", -1);
        displacement4Sprite.setPosition(55, 248 - 16);
        displacement4Sprite.setOrigin(0, 0);

        path5Sprite = textureAtlas.createSprite("t1_01_01b30", -1);
        path5Sprite.setPosition(130, 190);
        path5WithCarSprite = textureAtlas.createSprite("t1_01_01b05", -1);
        path5WithCarSprite.setPosition(130, 190);
        // A centred origin makes any rotation of the car-on-path picture turn about its middle.
        // Question 5 tweens it in startWalkTween.
        path5WithCarSprite.setOrigin(path5WithCarSprite.getWidth() / 2, path5WithCarSprite.getHeight() / 2);

        displa5Sprit = textureAtlas.createSprite("t1_01_01b32", -1);
        displa5Sprit.setPosition(156, 212);

        displacement5Sprite = textureAtlas.createSprite("t1_01_01b33", -1);
        displacement5Sprite.setPosition(284, 242);
        EditTextUtil.setSpriteOrigin(displacement5Sprite, 2f, displacement5Sprite, displacement5Sprite.getWidth() / 2);
        displacement5Sprite.setAlpha(0);
        displacement5Sprite.setScale(0.1f);

        startSprite = textureAtlas.createSprite("t1_01_01b14", -1);
        // Start marker at y 191 + 280 = 471 and end marker at y 191, both at x 280. The end marker
        // stays transparent until the question-5 tweens raise it.
        startSprite.setPosition(280, 191 + 280);
        endSprite = textureAtlas.createSprite("t1_01_01b15", -1);
        endSprite.setPosition(280, 191);
        endSprite.setAlpha(0);

        // The question text goes at x 15 × 41 = 615, inside the right-hand panel that drawBg
        // paints from x 596. Its origin is the centre of the 364×200 box.
        questionTextArray.add(new Label("This man runs for 150 m and then walks \nback 35 m. The displacement is:", labelStyle1));
        questionTextArray.get(0).setBounds(15 * 41, 310, 364, 200);
        questionTextArray.get(0).setAlignment(Align.left);
        questionTextArray.get(0).setOrigin(364 / 2, 200 / 2);
        questionTextArray.get(0).setColor(Color.BLACK);
        stage.addActor(questionTextArray.get(0));

        // Questions 2 to 5 share one text, but each still needs its own Label because
        // startLevelTween fades and moves each entry separately.
        String durationStr = "The distance travelled and  displacement \nin this case are:";
        questionTextArray.add(new Label(durationStr, labelStyle1));
        questionTextArray.add(new Label(durationStr, labelStyle1));
        questionTextArray.add(new Label(durationStr, labelStyle1));
        questionTextArray.add(new Label(durationStr, labelStyle1));

        float submitXPos = 712;

        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();

        imageButtonStyle.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("9e9d24")));
        imageButtonStyle.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("4B4B05")));
        imageButtonStyle.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("4B4B05")));

        // The three drawables from the image style become the text buttons' up, down and checked
        // looks. The submit handler later replaces the up or checked drawable to colour the
        // answer.
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(imageButtonStyle.imageUp, imageButtonStyle.imageDown, imageButtonStyle.imageChecked, bitmapFontRegular18);

        // Each ButtonGrp gets four option texts and an id. The listeners look its buttons up by
        // names built from the question number and a 1-based option number, so question 1, option
        // 4 is "14". The correct index 4 is "115 m", because 150 − 35 = 115.
        ButtonGrp option1 = new ButtonGrp("150 m", "35 m", "185 m", "115 m", "1", textButtonStyle, 178, 130);
        addListener(option1);
        correctAnsArray.add(4);
        // Only option1 starts visible. setQuestionVisibility shows exactly one later group as each
        // question comes up.
        ButtonGrp option2 = new ButtonGrp("13.6 km and 3.6 km", "10 km and 3.6 km", "10 km and 10 km", "13.6 km and 5.3 km", "2", textButtonStyle, 178, 130);
        option2.setVisible(false);
        option2.setVisible(false);
        addListener(option2);
        correctAnsArray.add(2);
        // Correct answer 3 is "16.4 km and 6.8 km", from the question-3 labels above.
        ButtonGrp option3 = new ButtonGrp("6.8 km and 4.8 km", "16.4 km and 4.8 km", "16.4 km and 6.8 km", "11.6 km and 6.8 km", "3", textButtonStyle, 178, 130);
        option3.setVisible(false);
        addListener(option3);
        correctAnsArray.add(3);
        // Correct answer 2 is "300 km and 90 km", from six 50 km legs and three 30 km marks.
        ButtonGrp option4 = new ButtonGrp("390 km and 90 km", "300 km and 90 km", "90 km and 300 km", "300 km and 150 km", "4", textButtonStyle, 178, 130);
        option4.setVisible(false);
        addListener(option4);
        correctAnsArray.add(2);

        // Correct answer 4 is "66 km and 14 km", from the circle of radius 7 km.
        ButtonGrp option5 = new ButtonGrp("24 km and 7 km", "44 km and  7 km", "22 km and  7 km", "66 km and 14 km", "5", textButtonStyle, 178, 130);
        option5.setVisible(false);
        addListener(option5);
        correctAnsArray.add(4);

        // Explanatory images wait below the screen at y -180. The explanation timeline brings the
        // current one in, and Next puts images 1 to 4 back below.
        Image explanatoryImage1 = new Image(loadTexture("t1_01_01b34"));
        explanatoryImage1.setPosition(0, -180);

        Image explanatoryImage2 = new Image(loadTexture("t1_01_01b35"));
        explanatoryImage2.setPosition(0, -180);

        Image explanatoryImage3 = new Image(loadTexture("t1_01_01b36"));
        explanatoryImage3.setPosition(0, -180);

        Image explanatoryImage4 = new Image(loadTexture("t1_01_01b37"));
        explanatoryImage4.setPosition(0, -180);

        Image explanatoryImage5 = new Image(loadTexture("t1_01_01b38"));
        explanatoryImage5.setPosition(0, -180);

        //submitButton
        submitButton = new ImageButton(new SpriteDrawable(textureAtlas.createSprite("t1_01_01b12", -1)), new SpriteDrawable(textureAtlas.createSprite("t1_01_01b13", -1)));
        // Submit starts untouchable at half alpha. The group listener enables it once an option is
        // checked, and the submit handler greys it out again.
        submitButton.setPosition(submitXPos, 16);
        submitButton.setTouchable(Touchable.disabled);
        submitButton.getColor().a = 0.5f;

        submitLabel = new Label("Submit", labelStyle1);
        // The label is a separate actor with touches disabled, so a tap on the text falls through
        // to the button underneath.
        submitLabel.setPosition(submitXPos + 38, 32);
        submitLabel.setTouchable(Touchable.disabled);
        submitLabel.getColor().a = 0.5f;

        // Next sits exactly over Submit at (712, 16) and starts hidden. The explanation timeline's
        // callback shows it and hides Submit.
        nextButton = new ImageButton(new SpriteDrawable(textureAtlas.createSprite("t1_01_01b12", -1)), new SpriteDrawable(textureAtlas.createSprite("t1_01_01b13", -1)));
        nextButton.setPosition(submitXPos, 16);
        nextButton.setVisible(false);

        nextLabel = new Label("Next", labelStyle1);
        nextLabel.setPosition(submitXPos + 46, 32);
        nextLabel.setTouchable(Touchable.disabled);
        nextLabel.setVisible(false);

        // Play and Resume share the spot at (248, 16). Play starts the first run of the animation,
        // and Resume replays it.
        playButton = new ImageButton(new SpriteDrawable(textureAtlas.createSprite("t1_01_01b06a", -1)), new SpriteDrawable(textureAtlas.createSprite("t1_01_01b06b", -1)));
        playButton.setPosition(248, 16);

        resumeButton = new ImageButton(new SpriteDrawable(textureAtlas.createSprite("t1_01_01b06c", -1)), new SpriteDrawable(textureAtlas.createSprite("t1_01_01b06d", -1)));
        resumeButton.setPosition(248, 16);

        resumeButton.setVisible(false);
        resumeButton.setTouchable(Touchable.disabled);
        // Resume stays untouchable at 0.7 alpha until the walk callback enables it at full alpha.
        resumeButton.getColor().a = 0.7f;

        TextureAtlas textureAtlas1 = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l08_motionWalk"));
        // The walk cycle has 21 frames at indices 1 to 21. At 0.03 s per frame, one cycle lasts 21
        // × 0.03 = 0.63 s.
        TextureRegion[] walkFrames = new TextureRegion[21];
        for (int i = 0; i < walkFrames.length; i++) {
            walkFrames[i] = textureAtlas1.createSprite("t1_01_01a03_01", i + 1);
        }
        walk1Sprite = textureAtlas1.createSprite("t1_01_01a03_01", 1);
        // man keeps a centre point and a rotation. walk1Sprite's lower-left corner is that centre
        // minus half the man's width and height, and this conversion is repeated wherever the pose
        // is reset.
        man = new Man(80, 274);
        man.setTextureRegion(walk1Sprite);
        man.rotation = 100;
        walk1Sprite.setPosition(man.x - man.width * 0.5f, man.y - man.height * 0.5f);
        EditTextUtil.setSpriteOrigin(walk1Sprite, 2f, walk1Sprite, walk1Sprite.getWidth() / 2);
        walk1Sprite.setRotation(man.rotation);
        // walk2Sprite's texture is the standing pose that render() draws while isWalk is false.
        walk2Sprite = new Sprite(loadTexture("t1_01_01a04"));
        walk2Sprite.setPosition(man.x - man.width * 0.5f, man.y - man.height * 0.5f);

        walkAnimation = new Animation<TextureRegion>(0.03f, walkFrames);

        // Entries 1 to 4 get bounds at y 360, 50 above the first question. startLevelTween's move
        // to y 310 therefore slides each one down while it fades in.
        for (int i = 1; i < questionTextArray.size; i++) {
            Label label = questionTextArray.get(i);
            label.setBounds(15 * 41, 360, 364, 200);
            label.setAlignment(Align.left);
            label.setColor(Color.BLACK);
            label.getColor().a = 0;
            stage.addActor(label);
        }

        // The submit handler turns Play and Submit off first, so the answer is judged once.
        // Nothing re-enables Submit until the group listener sees a checked option again.
        final InputListener inputListener = new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                playButton.setTouchable(Touchable.disabled);
                submitButton.setTouchable(Touchable.disabled);
                submitButton.getColor().a = 0.5f;
                submitLabel.getColor().a = 0.5f;

                // Every branch does the same thing for its own group. A right answer sets the
                // selected button's checked drawable to green. A wrong one sets it to red and sets
                // the correct button's up drawable to green. Then the explanation starts and the
                // group stops taking touches, which freezes the choice.
                if (currentQuestion == 1) {
                    // The Integer from the array is unboxed for the comparison with an int, so the
                    // numbers themselves are compared, not object references.
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        // The key joins the question and option numbers. For question 1 with
                        // option 3 chosen, the key is "13".
                        TextButton textButton = ((TextButton) option1.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton textButton = ((TextButton) option1.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        // The correct button is found the same way from correctAnsArray. For
                        // question 1 the key is "14".
                        TextButton textButton1 = ((TextButton) option1.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString()));
                        textButton1.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    }
                    startDistanceDisplacmTween(explanatoryImage1);
                    option1.setTouchable(Touchable.disabled);
                } else if (currentQuestion == 2) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton textButton = ((TextButton) option2.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton textButton = ((TextButton) option2.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        TextButton textButton1 = ((TextButton) option2.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString()));
                        textButton1.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    }
                    startDistanceDisplacmTween(explanatoryImage2);
                    option2.setTouchable(Touchable.disabled);
                } else if (currentQuestion == 3) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton textButton = ((TextButton) option3.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton textButton = ((TextButton) option3.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        TextButton textButton1 = ((TextButton) option3.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString()));
                        textButton1.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    }
                    startDistanceDisplacmTween(explanatoryImage3);
                    option3.setTouchable(Touchable.disabled);
                } else if (currentQuestion == 4) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton textButton = ((TextButton) option4.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton textButton = ((TextButton) option4.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        TextButton textButton1 = ((TextButton) option4.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString()));
                        textButton1.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    }
                    startDistanceDisplacmTween(explanatoryImage4);
                    option4.setTouchable(Touchable.disabled);
                } else if (currentQuestion == 5) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton textButton = ((TextButton) option5.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton textButton = ((TextButton) option5.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString()));
                        textButton.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        TextButton textButton1 = ((TextButton) option5.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString()));
                        textButton1.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    }
                    startDistanceDisplacmTween(explanatoryImage5);
                    option5.setTouchable(Touchable.disabled);
                }
            }

        };
        submitButton.addListener(inputListener);

        nextButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The handler advances only while a later question exists. On question 5, Next
                // just hides itself and its label.
                if (currentQuestion < 5) {
                    playButton.setTouchable(Touchable.enabled);
                    currentQuestion += 1;
                    // killAll stops any walk, explanation or header tween that is still running.
                    // It has to come before startLevelTween, or it would also cancel the new
                    // question's text tween.
                    tweenManager.killAll();
                    startLevelTween();
                    // Images 1 to 4 return below the screen. The previous question's image would
                    // otherwise cover the next scene.
                    explanatoryImage1.setPosition(0, -180);
                    explanatoryImage2.setPosition(0, -180);
                    explanatoryImage3.setPosition(0, -180);
                    explanatoryImage4.setPosition(0, -180);

                    submitButton.setTouchable(Touchable.disabled);
                    submitButton.getColor().a = 0.5f;
                    submitLabel.getColor().a = 0.5f;
                    submitButton.setVisible(true);
                    submitLabel.setVisible(true);
                    nextButton.setVisible(false);
                    nextLabel.setVisible(false);

                    // Called after currentQuestion has been incremented, so it shows the new
                    // question's group and places the car for it.
                    setQuestionVisibility(option1, option2, option3, option4, option5);

                } else {
                    nextButton.setVisible(false);
                    nextLabel.setVisible(false);
                }
                // Play reappears for the new question, and Resume is hidden at full alpha until
                // the next walk greys it.
                playButton.setVisible(true);
                resumeButton.setVisible(false);
                resumeButton.getColor().a = 1;

            }

        });

        playButton.addListener(
                new InputListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Play hides itself and shows Resume, disabled at 0.7 alpha, so the
                        // animation cannot be restarted until its callback re-enables Resume.
                        playButton.setVisible(false);
                        resumeButton.setVisible(true);
                        resumeButton.getColor().a = 0.7f;
                        resumeButton.setTouchable(Touchable.disabled);
                        startWalkTween();
                    }
                });

        resumeButton.addListener(
                new InputListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        resumeButton.getColor().a = 0.7f;
                        // isWalk is set here, but for a replay of questions 2 to 5 it has no
                        // effect, because render() reads it only on question 1.
                        isWalk = true;
                        resumeButton.setTouchable(Touchable.disabled);
                        startWalkTween();
                    }
                });

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_01_01_b"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_01_01_b");
        // Touches reach the Stage once the intro music completes. This file sets the input
        // processor nowhere else, so nothing can be tapped while the music plays.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        //add actors to stage
        stage.addActor(option1);
        // Actors added later are drawn on top. The explanatory images come after the buttons and
        // groups, so an image that moves in covers them, and playButton lies over resumeButton.
        stage.addActor(option2);
        stage.addActor(option3);
        stage.addActor(option4);
        stage.addActor(option5);

        stage.addActor(submitButton);
        stage.addActor(submitLabel);
        stage.addActor(nextButton);
        stage.addActor(nextLabel);
        stage.addActor(resumeButton);
        stage.addActor(playButton);


        stage.addActor(explanatoryImage1);
        stage.addActor(explanatoryImage2);
        stage.addActor(explanatoryImage3);
        stage.addActor(explanatoryImage4);
        stage.addActor(explanatoryImage5);

        Label.LabelStyle labelStyle2 = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        Texture shadeTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
        // The header group is placed at y 490, filling the top 50 units of the 540-high view, and
        // is added last, so it is drawn above every other actor.
        Group headerGrp = getHeaderBar(Color.valueOf("0d47a1"), shadeTexture, labelStyle2, "Calculating Distance and Displacement");
        headerGrp.setPosition(0, 490);
        stage.addActor(headerGrp);

        // The header timeline is delayed 4 s before its tween runs.
        startHeaderTween(headerGrp);

        // When the hosting screen is destroyed, the music is stopped if it exists and the main
        // player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                if (startMusic != null) {
                    startMusic.stop();
                }
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Attaches the selection listener to one question's ButtonGrp. Every touch-up inside the group
     * rescans the checked state of its buttons instead of trusting the touched actor.
     */
    private void addListener(final Group grp) {
        grp.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Reset to 0 first, so a touch that leaves nothing checked records no selection.
                // Submit is not greyed out again here, though: once enabled, it stays enabled.
                currentOptionSelected = 0;
                // The loop runs from 1 to the child count inclusive. With four buttons, i goes 1
                // to 4, and for question 2 the keys are "21" to "24". If several buttons are
                // checked, the highest index wins.
                for (int i = 1; i < grp.getChildren().size + 1; i++) {

                    TextButton textButton = ((TextButton) grp.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(i).toString()));
                    if (textButton.isChecked()) {
                        currentOptionSelected = i;
                    }

                }
                // Submit is enabled only once a touch on the group leaves an option checked, so it
                // stays greyed out until the learner has picked one.
                if (currentOptionSelected != 0) {
                    submitButton.setTouchable(Touchable.enabled);
                    submitButton.getColor().a = 1f;
                    submitLabel.getColor().a = 1f;
                }
            }

        });
    }

    @Override
    public void render() {
        // Tweens advance before anything is drawn, so this frame shows the values for this frame's
        // time.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        // drawBg finishes its ShapeRenderer pass before batch.begin, so the two renderers are
        // never active at once and the panel lies under the sprites.
        drawBg();

        // Nothing below is drawn until create() has assigned walkAnimation.
        if (walkAnimation != null) {

            batch.begin();
            // Looping key frames wrap around. At 0.65 s, 0.65 / 0.03 = 21.67 gives frame 21, and
            // 21 % 21 = 0, which is back to the first frame.
            man.textureRegion = walkAnimation.getKeyFrame(walkAnimationTime, true);

            // Sprites are drawn in the order written, each over the ones before it. For questions
            // 2 to 4 the path is drawn after the leg arrows, and the car after the path.
            if (currentQuestion == 1) {
                path1Sprite.draw(batch);
                blueCirSprite.draw(batch);
                yellowCirSprite.draw(batch);
                greenCirSprite.draw(batch);
                displa11Sprit.draw(batch);
                displa12Sprit.draw(batch);

                displacement1Sprite.draw(batch);
                if (isWalk) {

                    // The origin at half the man's size, together with man.rotation, turns the
                    // frame about its centre, matching how walk1Sprite was positioned.
                    batch.draw(man.textureRegion, man.x - man.width * 0.5f, man.y - man.height * 0.5f, man.width * 0.5f, man.height * 0.5f, man.width, man.height, 1, 1, man.rotation);
                } else {
                    batch.draw(walk2Sprite, man.x - man.width * 0.5f, man.y - man.height * 0.5f, man.width * 0.5f, man.height * 0.5f, man.width, man.height, 1, 1, man.rotation);

                }

                disp11Label.draw(batch, 1f);
                disp12Label.draw(batch, 1f);
                displacement1Label.draw(batch, 1f);

            } else if (currentQuestion == 2) {

                // Question 2 reuses carSprite. setQuestionVisibility and startWalkTween place it
                // at this question's start pose.
                displa21Sprit.draw(batch);
                displa22Sprit.draw(batch);
                displacement2Sprite.draw(batch);
                path2Sprite.draw(batch);
                carSprite.draw(batch);

                disp21Label.draw(batch, 1f);
                disp22Label.draw(batch, 1f);
                displacement2Label.draw(batch, 1f);

            } else if (currentQuestion == 3) {
                displa31Sprit.draw(batch);
                displa32Sprit.draw(batch);
                displacement3Sprite.draw(batch);
                path3Sprite.draw(batch);
                carSprite.draw(batch);

                disp31Label.draw(batch, 1f);
                disp32Label.draw(batch, 1f);
                disp33Label.draw(batch, 1f);
                displacement3Label.draw(batch, 1f);
            } else if (currentQuestion == 4) {
                displa41Sprit.draw(batch);
                displa42Sprit.draw(batch);
                displa43Sprit.draw(batch);
                displa44Sprit.draw(batch);
                displa45Sprit.draw(batch);
                displa46Sprit.draw(batch);
                displacement4Sprite.draw(batch);
                path4Sprite.draw(batch);
                carSprite.draw(batch);

                disp41Label.draw(batch, 1f);
                disp42Label.draw(batch, 1f);
                disp43Label.draw(batch, 1f);
                disp44Label.draw(batch, 1f);
                disp45Label.draw(batch, 1f);
                disp46Label.draw(batch, 1f);
                displacement4Label.draw(batch, 1f);
            } else if (currentQuestion == 5) {
                // Question 5 draws path5WithCarSprite instead of carSprite. The end marker and
                // arrows are drawn before it and stay transparent until tweened.
                path5Sprite.draw(batch);
                startSprite.draw(batch);
                endSprite.draw(batch);
                displa5Sprit.draw(batch);
                displacement5Sprite.draw(batch);
                path5WithCarSprite.draw(batch);

                disp51Label.draw(batch, 1f);
                radiusLabel.draw(batch, 1f);
                displacement5Label.draw(batch, 1f);
            }
            batch.end();

            // The Stage is drawn only after batch.end, so question text, options and buttons lie
            // over the scene. act() runs after draw, so actor actions take effect on the next
            // frame.
            stage.draw();
            stage.act(Gdx.graphics.getDeltaTime());

            // man copies walk1Sprite's x, y and rotation after the drawing above. Each frame
            // therefore draws the man with the values read at the end of the previous frame.
            man.x = walk1Sprite.getX();
            man.y = walk1Sprite.getY();
            man.rotation = walk1Sprite.getRotation();

            walkAnimationTime += Gdx.graphics.getDeltaTime();
            // Resetting keeps the float small. Because the key-frame lookup loops anyway, the
            // reset only restarts the cycle at frame 0.
            if (walkAnimationTime > 10) {
                walkAnimationTime = 0;
            }
        }

        // loadingFlag is treated as a one-shot request: it is cleared before the capture is
        // posted, so each request yields one screenshot. postRunnable runs the capture on the
        // render thread before the next frame.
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
     * Blending is enabled, so colours with alpha mix with the cleared background. The right panel
     * runs from x 596 to 596 + 364 = 960 above an 85-high footer that holds Submit and Next at y
     * 16. Two one-pixel lines at x 594 and 595 form the divider.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("BEC5CB"));
        shapeRenderer.rect(594, 0, 1, 540);

        shapeRenderer.setColor(Color.valueOf("B1B5B8"));
        shapeRenderer.rect(595, 0, 1, 540);

        shapeRenderer.setColor(Color.valueOf("efebe9"));
        shapeRenderer.rect(596, 85, 364, 540);

        shapeRenderer.setColor(Color.valueOf("0097a7"));
        shapeRenderer.rect(596, 0, 364, 85);

        shapeRenderer.end();
    }

    /**
     * Builds a 960×50 header. The colour bar is raised 2 units, the title label spans the whole
     * bar, and the 16-high shade texture hangs from y -14, below the bar's bottom edge.
     * durationStr carries the title text.
     */
    private Group getHeaderBar(Color color, Texture texture, Label.LabelStyle labelStyle, String durationStr) {
        Group headerBarGrp = UiHelper.newGroup(960, 50);
        Actor bgActor = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
        headerBarGrp.addActor(bgActor);
        bgActor.setPosition(0, 2);

        Label durationLabel = new Label(durationStr, labelStyle);
        durationLabel.setBounds(0, 0, 960, 50);

        Actor shadeActor = DrawHelper.createImageWithLabel(durationLabel, 1, headerBarGrp, durationLabel, texture);
        shadeActor.setSize(960, 16);
        shadeActor.setPosition(0, -14);

        headerBarGrp.addActor(shadeActor);
        return headerBarGrp;
    }

    /**
     * One parameter object is reused, and its size is set before each generateFont call.
     * bitmapFont16Bold comes from the regular generator, not the bold one, and its colour alpha is
     * 0.8.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter fontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FileHandle fontFile = Gdx.files.internal("font/ROBOTO-REGULAR.TTF");
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(fontFile);

        fontParam.size = 18;
        bitmapFontRegular18 = fontGenerator.generateFont(fontParam);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontParam.size = 24;
        bitmapFontRegular24 = fontGenerator.generateFont(fontParam);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FileHandle fontFile_bold = Gdx.files.internal("font/Roboto-Bold.ttf");
        FreeTypeFontGenerator fontGenerator_bold = new FreeTypeFontGenerator(fontFile_bold);

        fontParam.size = 18;
        bitmapFont18Bold = fontGenerator_bold.generateFont(fontParam);
        SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFont18Bold);
        SpriteHelper.setFontFilter(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontParam.size = 16;
        bitmapFont16Bold = fontGenerator.generateFont(fontParam);
        SpriteHelper.setFontColor(1, 1, 1, 0.8f, bitmapFont16Bold);
        ViewHelper.setFontFilters(bitmapFont16Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, fontGenerator, fontGenerator_bold);
    }

    /**
     * Loads a PNG with linear filtering and records it in loadedTextures, so dispose() frees it.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadedTextures.add(texture);
        return texture;
    }

    /**
     * For questions 2 to 4, puts the car at the same start pose that startWalkTween later uses.
     * For every question it shows only the current option group. Question 5 leaves carSprite alone
     * because render() draws path5WithCarSprite there, and question 1 has no branch because Next
     * never sets it.
     */
    private void setQuestionVisibility(Group option1, Group option2, Group option3, Group option4, Group option5) {
        if (currentQuestion == 2) {
            carSprite.setPosition(30, 206);
            carSprite.setRotation(180 + 14);
            option1.setVisible(false);
            option2.setVisible(true);
            option3.setVisible(false);
            option4.setVisible(false);
            option5.setVisible(false);
        } else if (currentQuestion == 3) {
            carSprite.setPosition(12, 216);
            carSprite.setRotation(-90);
            option1.setVisible(false);
            option2.setVisible(false);
            option3.setVisible(true);
            option4.setVisible(false);
            option5.setVisible(false);
        } else if (currentQuestion == 4) {
            carSprite.setPosition(8, 216);
            carSprite.setRotation(-110);
            option1.setVisible(false);
            option2.setVisible(false);
            option3.setVisible(false);
            option4.setVisible(true);
            option5.setVisible(false);
        } else if (currentQuestion == 5) {
            option1.setVisible(false);
            option2.setVisible(false);
            option3.setVisible(false);
            option4.setVisible(false);
            option5.setVisible(true);
        }
    }

    /**
     * The header timeline waits 4 s and then runs the single tween that the helper pushes onto it.
     */
    private void startHeaderTween(Group headerGrp) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGrp, 1, 0.5f, 0, 600, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Builds the reveal for the current question as a sequence of parallel blocks: each
     * beginParallel/end block shows one leg's arrow and label and must finish before the next
     * starts. The last step moves the explanatory image. With the tween engine's default trigger,
     * the callback fires when the timeline completes and swaps Submit for Next.
     */
    private void startDistanceDisplacmTween(final Image explanatoryImage) {
        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                submitButton.setVisible(false);
                submitLabel.setVisible(false);
                nextButton.setVisible(true);
                nextLabel.setVisible(true);
            }
        };

        Timeline timeline = null;
        // Question 1 has three blocks of 0.4 s each: first leg, second leg with the green circle,
        // then the displacement arrow and its label. The image step comes after them.
        if (currentQuestion == 1) {
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa11Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa11Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween = Tween.to(disp11Label, 5, 0.4f);
            tween.target(1.0f, 1.0f);
            timeline.push(tween);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa12Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa12Sprit, 5, 0.4f, 1, 1, timeline);
            SpriteHelper.tweenLabel(disp12Label, 5, 0.4f, 1f, 1f, timeline);
            // The green circle's tween lasts 0.2 s, so it finishes inside the 0.4 s block.
            Tween tween1 = Tween.to(greenCirSprite, 5, 0.2f);
            tween1.target(1.0f, 1.0f);
            timeline.push(tween1);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displacement1Sprite, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displacement1Sprite, 5, 0.4f, 1, 1, timeline);
            Tween tween2 = Tween.to(displacement1Label, 5, 0.4f);
            tween2.target(1.0f, 1.0f);
            timeline.push(tween2);
            timeline.end();
            UiHelper.pushTweenTo(explanatoryImage, 1, 0.4f, 0f, 0f, timeline);
        } else if (currentQuestion == 2) {
            // Question 2 reveals its two legs in two blocks. Its displacement arrow and label are
            // not tweened here and are drawn as created.
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa21Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa21Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween = Tween.to(disp21Label, 5, 0.4f);
            tween.target(1.0f, 1.0f);
            timeline.push(tween);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa22Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa22Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween2 = Tween.to(disp22Label, 5, 0.4f);
            tween2.target(1.0f, 1.0f);
            timeline.push(tween2);
            timeline.end();
            UiHelper.pushTweenTo(explanatoryImage, 1, 0.4f, 0f, 0f, timeline);
        } else if (currentQuestion == 3) {
            // Question 3 puts all leg tweens (0.1 s each) and the displacement arrow into one
            // parallel block, so they appear together rather than leg by leg.
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            Tween tween_1 = Tween.to(displa31Sprit, 5, 0.1f);
            tween_1.target(1);
            timeline.push(tween_1);
            tween_1 = Tween.to(disp31Label, 5, 0.1f);
            tween_1.target(1);
            timeline.push(tween_1);
            tween_1 = Tween.to(displa32Sprit, 5, 0.1f);
            tween_1.target(1);
            timeline.push(tween_1);
            tween_1 = Tween.to(disp32Label, 5, 0.1f);
            tween_1.target(1);
            timeline.push(tween_1);
            tween_1 = Tween.to(disp33Label, 5, 0.1f);
            tween_1.target(1);
            EditTextUtil.addTweenToTimeline(timeline, tween_1);

            ViewHelper.tweenSprite(displacement3Sprite, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displacement3Sprite, 5, 0.4f, 1, 1, timeline);
            Tween tween3 = Tween.to(displacement3Label, 5, 0.4f);
            tween3.target(1.0f, 1.0f);
            timeline.push(tween3);
            timeline.end();
            UiHelper.pushTweenTo(explanatoryImage, 1, 0.4f, 0f, 0f, timeline);
        } else if (currentQuestion == 4) {
            // Question 4 has six blocks of 0.4 s, one per 50 km leg, so the legs appear in travel
            // order before the image moves.
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa41Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa41Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween = Tween.to(disp41Label, 5, 0.4f);
            tween.target(1.0f, 1.0f);
            timeline.push(tween);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa42Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa42Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween1 = Tween.to(disp42Label, 5, 0.4f);
            tween1.target(1.0f, 1.0f);
            timeline.push(tween1);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa43Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa43Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween2 = Tween.to(disp43Label, 5, 0.4f);
            tween2.target(1.0f, 1.0f);
            timeline.push(tween2);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa44Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa44Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween3 = Tween.to(disp44Label, 5, 0.4f);
            tween3.target(1.0f, 1.0f);
            timeline.push(tween3);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa45Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa45Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tween4 = Tween.to(disp45Label, 5, 0.4f);
            tween4.target(1.0f, 1.0f);
            timeline.push(tween4);
            timeline.end();
            timeline.beginParallel();
            ViewHelper.tweenSprite(displa46Sprit, 3, 0.4f, 1, 1, timeline);
            ViewHelper.tweenSprite(displa46Sprit, 5, 0.4f, 1, 1, timeline);
            Tween tweenScale1 = Tween.to(disp46Label, 5, 0.4f);
            tweenScale1.target(1.0f, 1.0f);
            timeline.push(tweenScale1);
            timeline.end();
            UiHelper.pushTweenTo(explanatoryImage, 1, 0.4f, 0f, 0f, timeline);
        } else if (currentQuestion == 5) {
            // Question 5 builds and starts its own timeline_1 and leaves timeline null, so the
            // shared block below skips it. First a zero-duration tween sets the end marker, then a
            // parallel block reveals the arc, its label and the diameter arrow.
            Timeline timeline_1 = Timeline.createSequence();
            Tween tween_1 = Tween.to(endSprite, 5, 0f);
            tween_1.target(1);
            timeline_1.push(tween_1);

            timeline_1.beginParallel();
            tween_1 = Tween.to(displa5Sprit, 5, 0.4f);
            tween_1.target(1);
            timeline_1.push(tween_1);
            tween_1 = Tween.to(disp51Label, 5, 0.4f);
            tween_1.target(1);
            EditTextUtil.addTweenToTimeline(timeline_1, tween_1);
            ViewHelper.tweenSprite(displacement5Sprite, 3, 0.4f, 1, 1, timeline_1);
            ViewHelper.tweenSprite(displacement5Sprite, 5, 0.4f, 1, 1, timeline_1);
            Tween tween3 = Tween.to(displacement5Label, 5, 0.4f);
            tween3.target(1.0f, 1.0f);
            timeline_1.push(tween3);
            timeline_1.end();
            UiHelper.pushTweenTo(explanatoryImage, 1, 0.4f, 0f, 0f, timeline_1);

            timeline_1.start(tweenManager);
        }
        // Questions 1 to 4 reach this point with a timeline, which receives the Submit-to-Next
        // callback before it starts.
        if (timeline != null) {
            timeline.setCallback(tweenCallback);
            timeline.start(tweenManager);
        }

    }

    /**
     * Swaps the question text in one 0.6 s parallel timeline. The new entry at currentQuestion - 1
     * tweens to 1 and moves from y 360 to (615, 310). The old entry at currentQuestion - 2 eases
     * to 0 with Quad.OUT, scales to 1.2 and moves down to (615, 250). For example, Next on
     * question 2 gives index 2 coming in and index 1 going out. This needs currentQuestion to be
     * at least 2, which Next ensures by incrementing first.
     */
    private void startLevelTween() {
        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
            }
        };
        Timeline timeline = Timeline.createParallel();

        Tween tweenAlpha_0 = Tween.to(questionTextArray.get(currentQuestion - 1), 5, 0.6f);
        tweenAlpha_0.target(1);
        timeline.push(tweenAlpha_0);

        Tween tweenXY_0 = Tween.to(questionTextArray.get(currentQuestion - 1), 1, 0.6f);
        tweenXY_0.target(615, 310);
        timeline.push(tweenXY_0);

        Tween tweenAlpha_1 = Tween.to(questionTextArray.get(currentQuestion - 2), 5, 0.6f);
        tweenAlpha_1.ease(aurelienribon.tweenengine.equations.Quad.OUT);
        tweenAlpha_1.target(0);
        timeline.push(tweenAlpha_1);

        Tween tweenScale = Tween.to(questionTextArray.get(currentQuestion - 2), 3, 0.6f);
        tweenScale.target(1.2f, 1.2f);
        timeline.push(tweenScale);

        Tween tweenXY_1 = Tween.to(questionTextArray.get(currentQuestion - 2), 1, 0.6f);
        tweenXY_1.target(615, 250);
        timeline.push(tweenXY_1);

        timeline.setCallback(tweenCallback);
        timeline.start(tweenManager);
    }

    /**
     * Kills tweens on all three moving sprites, so a replay restarts from the fixed start pose
     * instead of fighting an old tween. Each branch resets its pose and builds a timeline but
     * keeps its last tween in tween, which the shared block pushes last. The callback therefore
     * fires after the final leg.
     */
    private void startWalkTween() {
        tweenManager.killTarget(walk1Sprite);
        tweenManager.killTarget(carSprite);
        tweenManager.killTarget(path5WithCarSprite);

        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                isWalk = false;
                resumeButton.setTouchable(Touchable.enabled);
                resumeButton.getColor().a = 1;
            }
        };

        Timeline timeline = null;
        Tween tween = null;
        if (currentQuestion == 1) {
            // Resets the man and the sprite pose, so every replay of question 1 starts at (80,
            // 274) with rotation 100, and hides the green circle again.
            man.x = 80;
            man.y = 274;
            man.rotation = 100;
            greenCirSprite.setAlpha(0);

            walk1Sprite.setPosition(man.x - man.width * 0.5f, man.y - man.height * 0.5f);
            walk1Sprite.setRotation(man.rotation);

            isWalk = true;

            timeline = Timeline.createSequence();
            // The walk runs to (536, 394) over 5.2 s, then a zero-duration tween sets -90 at once,
            // the green circle appears, and the shared block pushes the 2.4 s leg back to (406,
            // 366).
            ViewHelper.tweenSprite(walk1Sprite, 1, 5.2f, 536, 394, timeline);
            tween = Tween.to(walk1Sprite, 4, 0);
            tween.target(-90);
            timeline.push(tween);
            ViewHelper.tweenSprite(greenCirSprite, 5, 0, 1, 1, timeline);
            tween = Tween.to(walk1Sprite, 1, 2.4f);
            tween.target(406, 366);

        } else if (currentQuestion == 2) {
            carSprite.setPosition(30, 206);
            carSprite.setRotation(180 + 14);
            timeline = Timeline.createSequence();
            // Question 2 has a 4.2 s leg to (480, 332), an instant change to -30, and then the 2.2
            // s leg to (152, 484) that the shared block pushes.
            ViewHelper.tweenSprite(carSprite, 1, 4.2f, 480, 332, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-30);
            timeline.push(tween);
            tween = Tween.to(carSprite, 1, 2.2f);
            tween.target(152, 484);

        } else if (currentQuestion == 3) {
            carSprite.setPosition(12, 216);
            carSprite.setRotation(-90);
            timeline = Timeline.createSequence();
            // Question 3 has three 2.2 s legs, to (18, 416), (512, 420) and (526, 216), with
            // instant turns between them, for a total of 6.6 s.
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 18, 416, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-180);
            timeline.push(tween);
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 512, 420, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(90);
            timeline.push(tween);

            tween = Tween.to(carSprite, 1, 2.2f);
            tween.target(526, 216);

        } else if (currentQuestion == 4) {
            carSprite.setPosition(8, 216);
            carSprite.setRotation(-110);
            timeline = Timeline.createSequence();
            // Question 4 has six 2.2 s legs zigzagging from (102, 430) to (516, 228), with
            // zero-duration tweens between them, for a total of 13.2 s.
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 102, 430, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-240);
            timeline.push(tween);
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 190, 272, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-110);
            timeline.push(tween);
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 256, 436, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-240);
            timeline.push(tween);
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 336, 266, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-114);
            timeline.push(tween);
            ViewHelper.tweenSprite(carSprite, 1, 2.2f, 416, 434, timeline);
            tween = Tween.to(carSprite, 4, 0);
            tween.target(-240);
            timeline.push(tween);

            tween = Tween.to(carSprite, 1, 2.2f);
            tween.target(516, 228);

        } else if (currentQuestion == 5) {
            path5WithCarSprite.setPosition(130, 190);
            endSprite.setAlpha(0);

            path5WithCarSprite.setRotation(0);
            // Question 5 is a parallel timeline. The 6 s tween on path5WithCarSprite targets 360 +
            // 180 = 540, while the end marker rises to 1 over the same 6 s once pushed below.
            timeline = Timeline.createParallel();
            tween = Tween.to(path5WithCarSprite, 4, 6.0f);
            tween.target(360 + 180);
            timeline.push(tween);

            tween = Tween.to(endSprite, 5, 6.0f);
            tween.target(1);
        }

        // timeline stays null only when currentQuestion lies outside 1 to 5. In that case nothing
        // starts and Resume stays disabled.
        if (timeline != null) {
            timeline.push(tween);
            timeline.setCallback(tweenCallback);
            timeline.start(tweenManager);
        }

    }

    /**
     * Frees the music, the stage, the batch, the shape renderer, the four fonts and every texture
     * recorded by loadTexture.
     */
    @Override
    public void dispose() {
        startMusic.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular24.dispose();
        bitmapFont18Bold.dispose();
        bitmapFont16Bold.dispose();
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
    }
}
