/*
 * Runs an interactive circular-motion quiz screen: on the left, a spinner group that rotates while
 * spinning is on and a ball that is then released; on the right, four multiple-choice questions
 * shown one at a time. `create` builds every actor, loads fonts, textures and music, and wires the
 * option, submit, next and spin listeners, which share `currentQuestion`, `currentOptionSelected`
 * and the spin flags. `render` reads those flags to advance the spinner and ball, updates tweens,
 * then draws the divider and the stage. Touch input reaches the stage only after the narration
 * music completes, and `dispose` frees what `create` allocated.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.app.Activity;

import androidx.appcompat.widget.UiHelper;

import app.platform.ScreenshotHelper;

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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.equations.Quad;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class Spinning extends ApplicationAdapter {
    /**
     * Every texture made through `loadTexture` is collected here so that `dispose` can free it.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();
    /**
     * Set up in `create` as a 960 by 540 view centred on (480, 270), so world coordinates run from
     * 0 to 960 and 0 to 540.
     */
    private OrthographicCamera orthoCamera;
    private SpriteBatch batch;
    public Stage stage;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;
    private TweenManager tweenManager;
    public Activity activity;

    /**
     * One-based index of the question on screen, from 1 to 4. It selects the label (index
     * `currentQuestion - 1`), the correct answer, the option group and the button names.
     */
    private int currentQuestion = 1;
    /**
     * Holds the question labels in question order. Index 0 is placed and opaque from the start;
     * the rest start transparent until `startLevelTween` brings them in.
     */
    private Array<Label> questionTextArray = new Array<>();
    /**
     * One-based number of the correct option for each question, in question order: 1, 2, 4 and 4.
     */
    private Array<Integer> correctAnsArray = new Array<>();
    /**
     * Number of the checked option in the current group, or 0 when none is checked. It is
     * recomputed on every touch-up in an option group.
     */
    private int currentOptionSelected = 0;
    private Group spinnerGroup;
    /**
     * Spinner angle in degrees. It grows by 8 each frame while `isStartRotation` is set, and the
     * reset step puts it back to 0.
     */
    private float rotationAngle = 0;
    /**
     * `isStartRotation` makes `render` turn the spinner, and `isRealese` makes it move the ball
     * each frame. They are set by the spin button's three-step cycle.
     */
    public boolean isStartRotation = false, isRealese;
    /**
     * Angle in degrees fed to `upadteBall`'s sine and cosine terms. With its default of 0, the
     * cosine is 1.
     */
    public int angle;
    /* Bitmap Fonts */
    private BitmapFont bitmapFontRegular18, bitmapFontRegular24, bitmapFont18Bold, bitmapFont16Bold;
    private ImageButton spinButton, nextButton, submitButton;
    private Label nextLabel, submitLabel;
    private Music startMusic;
    /**
     * Only one of `spinImage`, `releaseImage` and `resetImage` is visible at a time. Which one is
     * visible is the spin button's state.
     */
    private Image ballImage, spinImage, releaseImage, resetImage;
    private Color greenColor, redColor;

    /**
     * Keeps the Android activity that hosts this screen in a public field. Nothing else happens
     * here, since all graphics setup waits for `create`.
     */
    public Spinning(Activity activity) {
        this.activity = activity;
    }

    /**
     * Attaches the listener that tracks which option is checked in one answer group. Returning
     * true from `touchDown` is what makes scene2d deliver the matching `touchUp`.
     */
    private void addListener(final Group grp) {
        grp.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Starting from 0 means that if no button ends up checked, submit stays disabled.
                currentOptionSelected = 0;
                // Looks up buttons named from the current question number followed by the option
                // number, for example "21" and "22" for question 2. This relies on each group
                // having been built with its question number as the name prefix.
                for (int i = 1; i < grp.getChildren().size + 1; i++) {
                    TextButton btn = grp.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(i).toString());
                    if (btn.isChecked()) currentOptionSelected = i;
                }

                // Submit becomes usable only after a touch on the options leaves one checked. It
                // is dimmed to half alpha and made untouchable again on submit and on next.
                if (currentOptionSelected != 0) {
                    submitButton.setTouchable(Touchable.enabled);
                    submitButton.getColor().a = 1.0f;
                    submitLabel.getColor().a = 1.0f;
                }

            }
        });

    }

    /**
     * Draws two one-pixel vertical lines at x 594 and 595, full height. They divide the animation
     * area from the question panel, which starts at x 596 and is 364 wide, so it ends at 960.
     */
    private void drawBg() {

        // Blending is enabled with standard source-alpha mixing before the shape renderer draws.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("BEC5CB"));
        shapeRenderer.rect(594, 0, 1, 540);
        shapeRenderer.setColor(Color.valueOf("B1B5B8"));
        shapeRenderer.rect(595, 0, 1, 540);
        shapeRenderer.end();

    }

    /**
     * Builds a 960 by 50 header. A coloured bar is raised 2 units, and a 16-high strip carrying
     * the label and texture is placed at y -14, hanging below the bar.
     */
    private Group getHeaderBar(Color color, Texture texture, Label.LabelStyle labelStyle, String text) {

        Group mainGroup = UiHelper.newGroup(960, 50);
        Image blueBg = new Image(TextureFactory.createColorTexture(960, 50, color, 1.0f));
        mainGroup.addActor(blueBg);
        blueBg.setPosition(0, 2);

        Label headingLabel = new Label(text, labelStyle);
        headingLabel.setBounds(0, 0, 960, 50);
        Actor shadowGrp = DrawHelper.createImageWithLabel(headingLabel, Align.center, mainGroup, headingLabel, texture);
        shadowGrp.setSize(960, 16);
        shadowGrp.setPosition(0, -14);
        mainGroup.addActor(shadowGrp);

        return mainGroup;

    }

    /**
     * Creates four bitmap fonts from two TrueType generators. The single parameter object is
     * reused, and its size is changed before each `generateFont` call.
     */
    private void loadFont() {

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator font = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = font.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 24;
        bitmapFontRegular24 = font.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator font1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size = 18;
        bitmapFont18Bold = font1.generateFont(parameter);
        SpriteHelper.setFontColor(1f, 1f, 1f, 1.0f, bitmapFont18Bold);
        SpriteHelper.setFontFilter(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        parameter.size = 16;
        bitmapFont16Bold = font.generateFont(parameter);
        SpriteHelper.setFontColor(1f, 1f, 1f, 0.8f, bitmapFont16Bold);
        ViewHelper.setFontFilters(bitmapFont16Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, font, font1);

    }

    /**
     * Loads a PNG through `MediaHelper`, sets linear filtering so scaled sprites stay smooth, and
     * records the texture in `loadedTextures` for `dispose`.
     */
    private Texture loadTexture(String filename) {

        Texture temp = new Texture(MediaHelper.getPngFile(filename));
        temp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadedTextures.add(temp);
        return temp;

    }

    /**
     * Shows only the option group that matches `currentQuestion`. There is no case for 1, so a
     * value of 1 leaves visibility unchanged; the caller only reaches this after incrementing to 2
     * or more.
     */
    private void setQuestionVisibility(Group one, Group two, Group three, Group four) {
        switch (currentQuestion) {
            case 2:
                one.setVisible(false);
                two.setVisible(true);
                three.setVisible(false);
                four.setVisible(false);
                break;
            case 3:
                one.setVisible(false);
                two.setVisible(false);
                three.setVisible(true);
                four.setVisible(false);
                break;
            case 4:
                one.setVisible(false);
                two.setVisible(false);
                three.setVisible(false);
                four.setVisible(true);
                break;

        }
    }

    /**
     * Starts a 0.3-second tween on the ball image toward the single target 100. It runs on the
     * shared `tweenManager`, so the reset step's `killAll` stops it.
     */
    private void startBallRotationTween() {

        Timeline t = Timeline.createParallel();
        Tween tween = Tween.to(ballImage, 4, 0.3f);
        tween.target(100);
        t.push(tween);
        t.start(tweenManager);

    }

    /**
     * Runs a 0.3-second group tween with targets 0 and 0 on the given group, through the shared
     * tween manager.
     */
    private void startBoxCloseTween(Group boxGroup) {

        Timeline t = Timeline.createSequence();
        android.support.v4.media.CommonHelper.pushGroupTweenTo(boxGroup, 3, 0.3f, 0f, 0f, t);
        t.start(tweenManager);

    }

    /**
     * Despite its name, this only swaps the submit controls for the next controls. On question 4
     * it leaves submit visible, because there is no later question.
     */
    private void startDistanceDisplacmTween() {

        if (currentQuestion != 4) {
            submitButton.setVisible(false);
            submitLabel.setVisible(false);
            nextButton.setVisible(true);
            nextLabel.setVisible(true);
        }

    }

    /**
     * Waits 4 seconds, since the manager is advanced by frame delta in seconds, then runs a
     * 0.5-second group tween on the header with targets 0 and 600.
     */
    private void startHeaderTween(Group headerGrp) {

        Timeline t = Timeline.createParallel();
        t.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGrp, 1, 0.5f, 0, 0 + 600, t);
        t.start(tweenManager);

    }

    /**
     * Cross-fades from the previous question label to the current one. Three parallel 0.6-second
     * tweens are built per label, moving the new label to (615, 310) and the old label to (615,
     * 250). It reads index `currentQuestion - 2`, so it needs `currentQuestion` to be at least 2;
     * the next handler increments before calling it.
     */
    private void startLevelTween() {

        TweenCallback fadeOutOne = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

            }
        };

        Timeline t = Timeline.createParallel();
        Tween tween = Tween.to(questionTextArray.get(currentQuestion - 1), 3, 0.6f);
        tween.ease(Quad.INOUT);
        tween.target(1.0f, 1.0f);
        t.push(tween);

        tween = Tween.to(questionTextArray.get(currentQuestion - 1), 5, 0.6f);
        tween.target(1.0f);
        t.push(tween);

        tween = Tween.to(questionTextArray.get(currentQuestion - 1), 1, 0.6f);
        tween.target(615f, 310f);
        t.push(tween);


        tween = Tween.to(questionTextArray.get(currentQuestion - 2), 5, 0.6f);
        tween.ease(Quad.INOUT);
        tween.target(0f);
        t.push(tween);

        tween = Tween.to(questionTextArray.get(currentQuestion - 2), 3, 0.6f);
        tween.target(1.0f, 1.0f);
        t.push(tween);

        tween = Tween.to(questionTextArray.get(currentQuestion - 2), 1, 0.6f);
        tween.target(615f, 250f);
        t.push(tween);

        t.setCallback(fadeOutOne);
        t.start(tweenManager);
    }

    private void upadteBall() {

        // Moves the ball by an offset each frame. The y step is 12 times the cosine of `angle`, so
        // at `angle` 0 the ball's y drops 12 units every frame while `isRealese` holds.
        ballImage.setPosition((float) SpriteHelper.sinOffset(angle, 12, ballImage.getX()), (float) (ballImage.getY() - 12 * Math.cos(Math.toRadians(angle))));

    }

    /**
     * Builds a two-option answer group with the upper button at y 132 and the lower at y 0, named
     * `name` plus 1 and `name` plus 2. Each button gets its own copy of the style, so `getStyle`
     * changes made on submit tint only that button.
     */
    public Group ButtonGrp2Btn(String ansOne, String ansTwo, String correct, String wrong, String name, TextButton.TextButtonStyle buttonStyle, int width, int height) {

        Group mainGrp = new Group();

        TextButton ansOneBtn = new TextButton(ansOne, new TextButton.TextButtonStyle(buttonStyle));
        ansOneBtn.setPosition(0, 132);
        ansOneBtn.setSize(width, height);
        ansOneBtn.setName(name + 1);
        mainGrp.addActor(ansOneBtn);

        TextButton ansTwoBtn = new TextButton(ansTwo, new TextButton.TextButtonStyle(buttonStyle));
        ansTwoBtn.setPosition(0, 0);
        ansTwoBtn.setSize(width, height);
        ansTwoBtn.setName(name + 2);
        mainGrp.addActor(ansTwoBtn);

        // The button group makes the two answers mutually exclusive. `uncheckAll` makes sure that
        // neither starts checked.
        ButtonGroup group = new ButtonGroup();
        group.add(ansOneBtn);
        group.add(ansTwoBtn);
        group.uncheckAll();

        // Places the group at (599, 88), just right of the divider at 594 to 595 and above the
        // 85-high bottom bar.
        mainGrp.setPosition(599, 88);

        return mainGrp;

    }

    @Override
    public void create() {
        // Setup order matters here: fonts are loaded before any label style uses them, and tween
        // accessors are registered before any tween targets those classes.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();
        bgColor = Color.valueOf("CFD8DD");
        greenColor = Color.valueOf("43a047");
        redColor = Color.valueOf("f44336");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        loadFont();

        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        spinnerGroup = new Group();
        spinnerGroup.setWidth(137 + 4);
        spinnerGroup.setHeight(80 + 10);
        Image lowerSensor = new Image(loadTexture("t3a"));
        spinnerGroup.addActor(lowerSensor);

        ballImage = new Image(loadTexture("t3b"));
        ballImage.setPosition(-100, 32 * 2);
        // Sets the ball's origin at its top-left corner, so any rotation pivots on that point.
        ballImage.setOrigin(0, ballImage.getHeight());
        spinnerGroup.addActor(ballImage);
        spinnerGroup.setPosition(220, 260);
        // The spinner rotates about (60, 30) in its own coordinates, because `render` applies
        // `rotationAngle` to the whole group.
        spinnerGroup.setOrigin(60, 30);

        SpriteDrawable gripSpinLeverUpDrawable = new SpriteDrawable(new Sprite(loadTexture("t3c")));
        SpriteDrawable gripSpinLeverDownDrawable = new SpriteDrawable(new Sprite(loadTexture("t3d")));
        spinButton = new ImageButton(gripSpinLeverUpDrawable, gripSpinLeverDownDrawable);
        spinButton.setPosition(240, 32);

        spinImage = new Image(loadTexture("t3e"));
        spinImage.setPosition(251, 42);
        // The spin, release and reset overlay images are drawn over the spin button. They ignore
        // touches so that taps fall through to the button beneath.
        spinImage.setTouchable(Touchable.disabled);

        releaseImage = new Image(loadTexture("t3f"));
        releaseImage.setPosition(256, 54);
        releaseImage.setTouchable(Touchable.disabled);
        releaseImage.setVisible(false);

        resetImage = new Image(loadTexture("t3g"));
        resetImage.setPosition(262, 57);
        resetImage.setVisible(false);
        resetImage.setTouchable(Touchable.disabled);

        Image questionBg = new Image(TextureFactory.createColorTexture(364, 540, Color.valueOf("efebe9"), 1.0f));
        questionBg.setPosition(596, 85);
        Image smallBg = new Image(TextureFactory.createColorTexture(364, 85, Color.valueOf("0097a7"), 1.0f));
        smallBg.setPosition(596, 0);

        Label.LabelStyle redBitmapLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);

        stage.addActor(spinnerGroup);
        stage.addActor(questionBg);
        stage.addActor(smallBg);

        questionTextArray.add(new Label("In a uniform circular motion (similar \nto the one you just saw),", redBitmapLabelStyle));
        // The first question is positioned and opaque from the start. The later labels are set up
        // in the loop below at (615, 360), scaled to 1.2 and transparent.
        questionTextArray.get(0).setBounds(615, 310, 364, 200);
        questionTextArray.get(0).setAlignment(Align.left);
        questionTextArray.get(0).setOrigin(364 / 2, 200 / 2);
        questionTextArray.get(0).setColor(Color.BLACK);
        stage.addActor(questionTextArray.get(0));

        questionTextArray.add(new Label("The hammer in the animation is:", redBitmapLabelStyle));
        questionTextArray.add(new Label("The change in velocity and acceleration of \nhammer is due to change in:", redBitmapLabelStyle));
        questionTextArray.add(new Label("In the given animation, the direction of \nmotion:", redBitmapLabelStyle));

        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.imageUp = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("9e9d24")));
        imageButtonStyle.imageDown = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("4B4B05")));
        imageButtonStyle.imageChecked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, Color.valueOf("4B4B05")));
        TextButton.TextButtonStyle redTextButtonStyle = new TextButton.TextButtonStyle(imageButtonStyle.imageUp, imageButtonStyle.imageDown, imageButtonStyle.imageChecked, bitmapFontRegular18);

        Group optionGrpOne = new ButtonGrp("Speed remains \nconstant while \nvelocity changes.", " Speed changes \nwhile velocity \nremains constant.", "Both speed and \nvelocity change.", " Both speed and \nvelocity remain \nconstant.", "1", redTextButtonStyle, 178, 130);
        addListener(optionGrpOne);
        // Each `correctAnsArray.add` follows its group so that the array index equals question
        // number minus 1.
        correctAnsArray.add(1);

        // The third and fourth string arguments are not placed on any button by `ButtonGrp2Btn`.
        Group optionGrpTwo = ButtonGrp2Btn("Not accelerating", "Accelerating", "alex", "jordan", "2", redTextButtonStyle, 358, 130);
        optionGrpTwo.setVisible(false);
        addListener(optionGrpTwo);
        correctAnsArray.add(2);

        Group optionGrpThree = new ButtonGrp("Distance covered", "Displacement", "Time of motion", "Direction of motion", "3", redTextButtonStyle, 178, 130);
        optionGrpThree.setVisible(false);
        optionGrpThree.setVisible(false);
        addListener(optionGrpThree);
        correctAnsArray.add(4);

        Group optionGrpFour = new ButtonGrp("Remains constant", "Changes every \nquarter", "Changes after every \nround", "Changes at every \npoint", "4", redTextButtonStyle, 178, 130);
        optionGrpFour.setVisible(false);
        addListener(optionGrpFour);
        correctAnsArray.add(4);

        SpriteDrawable buttonUpDrawable = new SpriteDrawable(new Sprite(loadTexture("t1_01_01b12")));
        SpriteDrawable buttonDownDrawable = new SpriteDrawable(new Sprite(loadTexture("t1_01_01b13")));
        // Submit starts untouchable at half alpha. The option listener enables it once an option
        // is checked.
        submitButton = new ImageButton(buttonUpDrawable, buttonDownDrawable);
        submitButton.setPosition(712, 16);
        submitButton.setTouchable(Touchable.disabled);
        submitButton.getColor().a = 0.5f;
        submitLabel = new Label("Submit", redBitmapLabelStyle);
        submitLabel.setPosition(750, 32);
        submitLabel.setTouchable(Touchable.disabled);
        submitLabel.getColor().a = 0.5f;

        // Next sits at the same spot as submit, (712, 16), and starts hidden. The two swap
        // visibility instead of overlapping.
        nextButton = new ImageButton(new SpriteDrawable(new Sprite(loadTexture("t1_01_01b12"))), new SpriteDrawable(new Sprite(loadTexture("t1_01_01b13"))));
        nextButton.setPosition(712, 16);
        nextButton.setVisible(false);
        nextLabel = new Label("Next", redBitmapLabelStyle);
        nextLabel.setPosition(712 + 46, 16 + 16);
        nextLabel.setTouchable(Touchable.disabled);
        nextLabel.setVisible(false);

        // Starts at index 1 because the first question label was already configured and added
        // above.
        for (int i = 1; i < questionTextArray.size; i++) {
            Label label = questionTextArray.get(i);
            label.setBounds(615, 360, 364, 200);
            label.setAlignment(Align.left);
            label.setColor(Color.BLACK);
            label.setScale(1.2f);
            label.getColor().a = 0.0f;
            stage.addActor(label);
        }

        // Grades the current answer, then locks the group. With a correct choice, the checked
        // button's checked drawable turns green. With a wrong choice, the checked button turns red
        // and the correct button's up drawable turns green, so both show together.
        submitButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                Actor newGrp = null;
                // Submit is disabled again straight away, so the same answer cannot be graded
                // twice.
                submitButton.setTouchable(Touchable.disabled);
                submitButton.getColor().a = 0.5f;
                submitLabel.getColor().a = 0.5f;

                if (currentQuestion == 1) {
                    // The `Integer` from the array is unboxed for the `==` comparison with the int
                    // selection, so values are compared rather than references.
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton btn = optionGrpOne.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton btn = optionGrpOne.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        btn = optionGrpOne.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString());
                        btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));

                    }
                    newGrp = optionGrpOne;
                    startDistanceDisplacmTween();
                } else if (currentQuestion == 2) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton btn = optionGrpTwo.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton btn = optionGrpTwo.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        btn = optionGrpTwo.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString());
                        btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));

                    }
                    newGrp = optionGrpTwo;
                    startDistanceDisplacmTween();
                } else if (currentQuestion == 3) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton btn = optionGrpThree.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton btn = optionGrpThree.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        btn = optionGrpThree.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString());
                        btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));

                    }
                    newGrp = optionGrpThree;
                    startDistanceDisplacmTween();
                } else if (currentQuestion == 4) {
                    if (correctAnsArray.get(currentQuestion - 1) == currentOptionSelected) {
                        TextButton btn = optionGrpFour.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    } else {
                        TextButton btn = optionGrpFour.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(currentOptionSelected).toString());
                        btn.getStyle().checked = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, redColor));
                        btn = optionGrpFour.findActor(ViewHelper.newBuilder("").append(currentQuestion).append(correctAnsArray.get(currentQuestion - 1)).toString());
                        btn.getStyle().up = new TextureRegionDrawable(TextureFactory.createRegion(138, 200, greenColor));
                    }
                    newGrp = optionGrpFour;
                    startDistanceDisplacmTween();
                } else {
                    return;
                }
                // Making the answered group untouchable stops the user from changing the choice
                // after grading.
                newGrp.setTouchable(Touchable.disabled);

            }

        });

        // Moves to the next question while fewer than four have been shown. It kills all running
        // tweens first, which includes any ball or header tween, then cross-fades the labels,
        // resets submit to its dimmed state and shows the matching option group.
        nextButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (currentQuestion < 4) {
                    currentQuestion += 1;
                    tweenManager.killAll();
                    startLevelTween();
                    submitButton.setTouchable(Touchable.disabled);
                    submitButton.getColor().a = 0.5f;
                    submitLabel.getColor().a = 0.5f;
                    submitButton.setVisible(true);
                    submitLabel.setVisible(true);
                    nextButton.setVisible(false);
                    nextLabel.setVisible(false);

                    setQuestionVisibility(optionGrpOne, optionGrpTwo, optionGrpThree, optionGrpFour);
                } else {

                    nextButton.setVisible(false);
                    nextLabel.setVisible(false);
                }

            }
        });

        // Cycles spin, release and reset, using the visible overlay image as the state. Spin
        // starts rotation. Release stops rotation, starts the ball tween and sets `isRealese` so
        // the ball moves each frame. Reset clears both flags and the angle, kills tweens, and
        // returns the ball to (-100, 64).
        spinButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (spinImage.isVisible()) {

                    isStartRotation = true;
                    spinImage.setVisible(false);
                    releaseImage.setVisible(true);

                } else if (releaseImage.isVisible()) {
                    isRealese = true;
                    isStartRotation = false;
                    startBallRotationTween();
                    resetImage.setVisible(true);
                    releaseImage.setVisible(false);

                } else if (resetImage.isVisible()) {
                    isRealese = false;
                    isStartRotation = false;
                    rotationAngle = 0;
                    tweenManager.killAll();
                    ballImage.setRotation(0);
                    ballImage.setPosition(-100, 32 * 2);
                    ballImage.setRotation(0);
                    spinImage.setVisible(true);
                    resetImage.setVisible(false);
                }
            }
        });

        // Plays the narration, and only when it completes is the stage made the input processor.
        // Until then, none of the listeners above receive touches.
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t3"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t3");
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);

            }
        });

        // Actors added later are drawn on top. The overlay images therefore come after
        // `spinButton`, and the header is added last so it covers everything else.
        stage.addActor(optionGrpOne);
        stage.addActor(optionGrpTwo);
        stage.addActor(optionGrpThree);
        stage.addActor(optionGrpFour);
        stage.addActor(submitButton);
        stage.addActor(submitLabel);
        stage.addActor(nextButton);
        stage.addActor(nextLabel);
        stage.addActor(spinButton);
        stage.addActor(spinImage);
        stage.addActor(releaseImage);
        stage.addActor(resetImage);

        Label.LabelStyle blueBitmapLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        Group blueBg = getHeaderBar(Color.valueOf("0d47a1"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), blueBitmapLabelStyle, "Circular Motion");
        // A 50-high header at y 490 fills the top of the 540-high view.
        blueBg.setPosition(0, 490);
        stage.addActor(blueBg);

        startHeaderTween(blueBg);

        // When the hosting screen is destroyed, this stops the music and releases the media
        // player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                if (startMusic != null) startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    @Override
    public void render() {

        // Rotate the spinner while spinning is active
        if (isStartRotation) rotationAngle += 8;
        if (isRealese) upadteBall();

        spinnerGroup.setRotation(rotationAngle);
        // Tweens advance before drawing, so this frame shows their updated values.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        // Clears to the background colour before anything is drawn. `drawBg` then draws its lines
        // under the stage, because the stage is drawn after it.
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();

        batch.end();

        drawBg();

        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // When `MediaHelper` sets the loading flag, the flag is cleared and a screen capture is
        // queued with `postRunnable`. The capture therefore runs after this frame has been drawn,
        // and only once for each time the flag is set.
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
