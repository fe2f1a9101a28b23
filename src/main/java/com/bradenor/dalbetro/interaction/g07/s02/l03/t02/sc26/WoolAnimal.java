/*
 * Runs a timed quiz in which animal pictures move through three on-screen slots and the player
 * taps the middle one whenever it is an animal that gives wool. create builds every texture, font,
 * sound and widget and deals the first three animals off a shuffled queue. The stage gets input
 * only after the narration ends, and tapping the instruction panel calls start. start runs a
 * 2.5-second timeline whose callback shifts the slots, pulls the next animal and calls start
 * again, so the game loops through tween callbacks rather than through render. validate judges
 * each tap: a correct pick adds the animal to a scrolling strip and scores 10, and a wrong one
 * uses up one of five battery bars. Five wrong answers or eight collected animals end the round
 * with an overlay whose button calls reset, which reshuffles the full set and restarts the loop.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t02.sc26;

import app.helpers.EditTextUtil;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class WoolAnimal extends ApplicationAdapter {

    private OrthographicCamera orthoCamera;
    /**
     * sprite1, sprite2 and sprite3 hold whichever animal sprites sit in the left, middle and right
     * slots at the moment; start's callback reassigns them every cycle, and validate only ever
     * judges the one in sprite2.
     */
    private Sprite sprite1, sprite2, sprite3, woolTexture;
    private SpriteBatch batch;
    private BitmapFont bitmapFontRegular18, bitmapFontRegular40, bitmapFontBold16;
    /**
     * arrayMapSprite is the working queue, whose head (index 0) is dealt into the left slot;
     * arrayMapSpriteActual keeps all 24 pairs and is only shuffled and copied back on reset. Both
     * maps hold the same Sprite objects, so alpha, scale and position changes made in one round
     * carry into the next.
     */
    private ArrayMap<Sprite, String> arrayMapSprite, arrayMapSpriteActual;
    private Array<Vector2> arrayVecPostion;
    private TweenManager tweenManager;
    public Stage stage;
    private Image gameOverBlkImage;
    private Label gameOverLabel;
    private Button gameOverBtn;

    private Label instruionLabel;
    private Image instructionImage;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;


    /**
     * Nothing shown changes this, so currentIndex - 1 is always 0 and every lookup and removal
     * works on the head of the queue.
     */
    private int currentIndex = 1;
    public  TextButton textButton2;
    private Sprite handInstSprite, circleInstSprite, instruBtnSprite;

    private SpriteDrawable rightDrawable,wrongDrawable,normalDrawable;
    /**
     * The names follow the slots: previousAnimal belongs to sprite1, currentAnimal to sprite2 and
     * removeAnimal to sprite3, and start's callback shifts them together with the sprites.
     */
    private String currentAnimal, previousAnimal, removeAnimal;

    private Sprite scoreSprite, batterySprite, batteryPartSprite;

    public LabelStyle labeStyle16Bold;

    private Label scoreLabel;
    public Sound positiveSound;
    public Sound negativeSound;
    public Sound wellDoneSound;

    private Music introMusic;
    private Group scrollChildContainerGrp;
    public ScrollPane scrollPane;
    /**
     * isStructionDone switches render from the instruction sprites to the score and battery
     * display; isWellDone makes drawBg skip the slot frames after a win.
     */
    public  boolean isStructionDone,isWellDone;

    /**
     * animalCount counts correct picks and is handed to each new strip entry; wrongCount both
     * empties the battery bars and ends the round at 5; score grows by 10 only when each +10
     * animation completes.
     */
    public int animalCount=0,wrongCount=0,score=0;

    /**
     * A correct answer sets this, and the next start call reads it to keep that animal out of the
     * queue; start clears it every time.
     */
    private boolean isWrightClicked;

    /**
     * Strip texture handed to every strip entry; it comes straight from TextureFactory and is not
     * in textures, so dispose frees it on its own.
     */
    public Texture texture;
    /**
     * Every texture made through loadTexture or colorTexture lands here, and dispose frees them
     * all in one loop.
     */
    private final Array<Texture> textures = new Array<Texture>();

    @Override
    public void create() {
        // A 960 by 540 view centred on its middle puts the origin at the lower-left corner, so all
        // the hard-coded positions below are in that space.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();
        bgColor = Color.valueOf("ffffff");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        loadFont();
        stage = new Stage();
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        // The accessors have to be registered before any Tween.to on these classes; all the tween
        // builders below depend on them.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());




        LabelStyle style = new LabelStyle(bitmapFontRegular40, Color.WHITE);
        labeStyle16Bold = new LabelStyle(bitmapFontBold16, Color.WHITE);
        LabelStyle style1 = new LabelStyle(bitmapFontRegular18, Color.YELLOW);

        // The +10 label starts invisible and at scale 0; startScoreAnimation raises it and its
        // callback puts it back into this hidden state.
        scoreLabel = new Label("+10", style1);
        scoreLabel.setPosition(866,464);

        scoreLabel.setTouchable(Touchable.disabled);
        scoreLabel.getColor().a = 0;
        scoreLabel.setScale(0);

        TextButtonStyle style2 = new TextButtonStyle();
        style2.font = bitmapFontBold16;
        // This local shadows the texture field, which stays null until it is assigned further
        // down.
        Texture texture = colorTexture(200, 137, Color.RED,0);
        Sprite normarSprite = new Sprite(texture);
        style2.up = new SpriteDrawable(normarSprite);
        Texture texture1 = colorTexture(200, 137, Color.valueOf("3bb9ff"), .7f);
        style2.down = new SpriteDrawable(new Sprite(texture1));

        // validate and start's callback swap these three drawables into the shared button style's
        // up slot to show the verdict and then clear it.
        Texture rightTexture = colorTexture(200, 137, Color.valueOf("08ad0f"), .7f);
        rightDrawable  = new SpriteDrawable(new Sprite(rightTexture));

        Texture wTexture = colorTexture(200, 137, Color.valueOf("ff0000"), .7f);
        wrongDrawable = new SpriteDrawable(new Sprite(wTexture));

        Texture normalTexture = colorTexture(200, 137, Color.RED,0);
        normalDrawable = new SpriteDrawable(new Sprite(normalTexture));

        // The overlay covers the area below the collected-animals strip; it starts hidden and
        // untouchable and is only shown when a round ends.
        Texture blkTexure = colorTexture(960, 344, Color.BLACK, .8f);
        gameOverBlkImage = new Image(blkTexure);
        gameOverBlkImage.getColor().a = 0;
        gameOverBlkImage.setVisible(false);
        gameOverBlkImage.setTouchable(Touchable.disabled);

        gameOverLabel = new Label("Game Over", style);
        gameOverLabel.setPosition(380, 220);
        gameOverLabel.getColor().a = 0;
        gameOverLabel.setTouchable(Touchable.disabled);

        gameOverBtn = new Button(new SpriteDrawable(new Sprite(loadTexture("replay"))), new SpriteDrawable(new Sprite(loadTexture("replay_tuch"))));
        gameOverBtn.setPosition(446, 100);
        gameOverBtn.getColor().a = 0;
        gameOverBtn.setVisible(false);

        // This panel is the only actor that starts the game, through its touchUp listener.
        instructionImage = new Image(colorTexture(960, 488, Color.BLACK, .8f));

        // Sits on the answer button's spot (378, 99) and starts squashed to (0.4, 0.1) and
        // transparent so that startInstructionTween can grow it.
        instruBtnSprite = new Sprite(colorTexture(200, 137, Color.valueOf("3bb9ff"), .8f));
        instruBtnSprite.setPosition(378, 99);
        instruBtnSprite.setScale(.4f, .1f);
        instruBtnSprite.setAlpha(0);

        handInstSprite = new Sprite(loadTexture("t2_02e"));
        handInstSprite.setPosition(458, 69);
        circleInstSprite = new Sprite(loadTexture("t2_02d"));
        circleInstSprite.setPosition(458, 139);
        circleInstSprite.setScale(0);

        instruionLabel = new Label("Tap to select the wool \n       giving animals.", labeStyle16Bold);
        instruionLabel.setTouchable(Touchable.disabled);
        instruionLabel.setPosition(402, 20);
        instruionLabel.getColor().a = 0;


        textButton2 = new TextButton("", style2);
        textButton2.setPosition(378, 99);

        // positions of the previous, current and next animal slots
        arrayVecPostion = new Array<Vector2>();
        // The slots are 204 apart horizontally, the same stride as the strip cells drawn in
        // drawBg.
        ViewHelper.addVector(174, 99, arrayVecPostion);
        ViewHelper.addVector(378, 99, arrayVecPostion);
        arrayVecPostion.add(new Vector2(582, 99));

        woolTexture = new Sprite(loadTexture("wool_texture"));
        woolTexture.setAlpha(.4f);


        arrayMapSprite = new ArrayMap<Sprite, String>();
        // 24 animals keyed by sprite, each with its display name; validate matches these exact
        // names, so a renamed value has to change there too.
        arrayMapSprite.insert(0, new Sprite(loadTexture("alpacas")), "Alpaca");
        arrayMapSprite.insert(1, new Sprite(loadTexture("buffalo")), "Buffalo");
        arrayMapSprite.insert(2, new Sprite(loadTexture("camel")), "Camel");
        arrayMapSprite.insert(3, new Sprite(loadTexture("cat")), "Cat");
        arrayMapSprite.insert(4, new Sprite(loadTexture("chimpanzee")), "Chimpanzee");
        arrayMapSprite.insert(5, new Sprite(loadTexture("cow")), "Cow");
        arrayMapSprite.insert(6, new Sprite(loadTexture("deer")), "Deer");
        arrayMapSprite.insert(7, new Sprite(loadTexture("dog")), "Dog");
        arrayMapSprite.insert(8, new Sprite(loadTexture("elephant")), "Elephant");
        arrayMapSprite.insert(9, new Sprite(loadTexture("giraffe")), "Giraffe");
        arrayMapSprite.insert(10, new Sprite(loadTexture("goat")), "Goat");
        arrayMapSprite.insert(11, new Sprite(loadTexture("gorilla")), "Gorilla");
        arrayMapSprite.insert(12, new Sprite(loadTexture("horse")), "Horse");
        arrayMapSprite.insert(13, new Sprite(loadTexture("kangaroo")), "Kangaroo");
        arrayMapSprite.insert(14, new Sprite(loadTexture("lama")), "Llama");
        arrayMapSprite.insert(15, new Sprite(loadTexture("lion")), "Lion");
        arrayMapSprite.insert(16, new Sprite(loadTexture("muskox")), "Muskox");
        arrayMapSprite.insert(17, new Sprite(loadTexture("panda")), "Panda");
        arrayMapSprite.insert(18, new Sprite(loadTexture("polar_bear")), "Polar bear");
        arrayMapSprite.insert(19, new Sprite(loadTexture("rabbit")), "Rabbit");
        arrayMapSprite.insert(20, new Sprite(loadTexture("rat")), "Rat");
        arrayMapSprite.insert(21, new Sprite(loadTexture("sheep")), "Sheep");
        arrayMapSprite.insert(22, new Sprite(loadTexture("squirrel")), "Squirrel");
        arrayMapSprite.insert(23, new Sprite(loadTexture("yak")), "Yak");

        arrayMapSpriteActual = new ArrayMap<Sprite, String>();
        // The copy is taken before the shuffle and the removals below, so it keeps the full set
        // for reset.
        arrayMapSpriteActual.putAll(arrayMapSprite);
        Gdx.app.log("arv", "arrayMapSpriteActual0 :" + arrayMapSpriteActual.size);

        // ArrayMap.shuffle swaps keys and values together, so each sprite stays paired with its
        // name.
        arrayMapSprite.shuffle();


        scoreSprite = new Sprite(loadTexture("Score"));
        scoreSprite.setPosition(870, 420);

        batterySprite = new Sprite(loadTexture("Battry"));
        batterySprite.setPosition(877, 390);

        batteryPartSprite = new Sprite(loadTexture("Battry_iner_part"));



        texture = TextureFactory.createColorTexture(200, 24, Color.BLACK, .6f);

        scrollChildContainerGrp = new Group();

        scrollPane = new ScrollPane(scrollChildContainerGrp);
        scrollPane.setPosition(4, 349);
        scrollPane.setSize(956, 137);

        scrollPane.layout();
        stage.addActor(scrollPane);


        stage.addActor(textButton2);

        // Deals the first three animals: each get reads the head and removeIndex drops it, which
        // leaves 21 in the queue. The alphas 0.1, 1 and 0.8 and the side scale 0.8 match what
        // start's callback reapplies each cycle.
        sprite1 = arrayMapSprite.getKeyAt(currentIndex - 1);
        sprite1.setAlpha(0.1f);
        previousAnimal =arrayMapSprite.getValueAt(currentIndex - 1);

        sprite1.setPosition(arrayVecPostion.get(0).x, arrayVecPostion.get(0).y);
        sprite1.setScale(0.8f);

        arrayMapSprite.removeIndex(currentIndex - 1);

        sprite2 = arrayMapSprite.getKeyAt(currentIndex - 1);
        sprite2.setAlpha(1);
        currentAnimal =arrayMapSprite.getValueAt(currentIndex - 1);

        sprite2.setPosition(arrayVecPostion.get(1).x, arrayVecPostion.get(1).y);
        arrayMapSprite.removeIndex(currentIndex - 1);

        sprite3 = arrayMapSprite.getKeyAt(currentIndex - 1);

        sprite3.setPosition(arrayVecPostion.get(2).x, arrayVecPostion.get(2).y);
        removeAnimal =arrayMapSprite.getValueAt(currentIndex - 1);
         sprite3.setAlpha(0.8f);
        sprite3.setScale(0.8f);

        arrayMapSprite.removeIndex(currentIndex - 1);

        // touchDown pauses every tween so the slots cannot rotate while the finger is down;
        // touchUp resumes them and then judges the middle animal. scene2d delivers touchUp after a
        // touchDown that returned true even if the finger lifts off the button.
        textButton2.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                tweenManager.pause();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                tweenManager.resume();
                validate();

            }
        });
        // Returning true from touchDown is what makes scene2d deliver the touchUp that calls
        // reset.
        gameOverBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                reset();
            }

        });
        // Dismissing the panel flips render to the score display and makes the first call to
        // start, which begins the slot loop.
        instructionImage.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isStructionDone = true;
                instructionImage.setVisible(false);
                instruionLabel.setVisible(false);
                start();

            }


        });

        // load music and sounds
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l03_t2_01"));
        negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l03_flyback"));
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l03_success"));
        wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l03_welldone"));
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l03_t2_01");

        // Actors added later draw on top, so the overlay, its label and button, the +10 label and
        // the instruction panel and text all draw above the strip and the answer button.
        stage.addActor(gameOverBlkImage);
        stage.addActor(gameOverLabel);
        stage.addActor(gameOverBtn);
        stage.addActor(scoreLabel);
        stage.addActor(instructionImage);
        stage.addActor(instruionLabel);

        // input is enabled only once the intro narration has finished
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // The instruction animation plays at once, even though touches are ignored until the
        // narration has finished.
        startInstructionTween();

        // When the screen is destroyed, all four clips are stopped and MediaHelper's main player
        // is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                negativeSound.stop();
                positiveSound.stop();
                wellDoneSound.stop();
                introMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    @Override
    public void render() {

        final float delta = Gdx.graphics.getDeltaTime();

        // Tweens advance before anything is drawn, so each sprite shows its latest values this
        // frame.
        tweenManager.update(delta);

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);

        // drawBg makes its own ShapeRenderer pass before the batch begins, so the slot frames sit
        // under the animal sprites.
        drawBg();

        batch.begin();

        woolTexture.draw(batch);

        bitmapFontRegular18.draw(batch, "Animals that Give Us Wool", 0, 540-20, 960, Align.center,false);

        // The slot sprites are drawn by the batch rather than the stage, so every stage actor
        // drawn afterwards appears above them.
        sprite1.draw(batch);
        sprite2.draw(batch);
        sprite3.draw(batch);

        batch.end();

        // The stage draws before it acts, so its actors show the state left by the previous
        // frame's act.
        stage.draw();
        stage.act(Gdx.app.getGraphics().getDeltaTime());

        // A second batch pass puts the score display or the instruction sprites above everything
        // the stage drew.
        batch.begin();

        if (isStructionDone) {


            batterySprite.draw(batch);
            scoreSprite.draw(batch);
            bitmapFontBold16.draw(batch, ""+(score), 886, 448);
            // one battery bar per remaining wrong answer
            for (int i = 0; i < 5-wrongCount; i++){
                // Bars are 11 px apart (i*10 + 1*i); with wrongCount 2, three bars sit at x 881,
                // 892 and 903.
                batch.draw(batteryPartSprite, 881+i*10+1*i, 395);
            }

        } else {

            instruBtnSprite.draw(batch);
            handInstSprite.draw(batch);
            circleInstSprite.draw(batch);
        }
        batch.end();

        // The flag is cleared before posting so only one capture is queued; postRunnable runs the
        // capture on the render thread before the next frame.
        if (MediaHelper.loadingFlag ) {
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
     * Puts the round back to its starting state and restarts the loop: it zeroes counters and
     * flags, rebuilds the queue from a fresh shuffle of all 24 animals, deals three animals the
     * same way create does, empties the strip and hides the overlay.
     */
    private void reset() {

        isWrightClicked = false;
        textButton2.setVisible(true);

        // 460, 154 is the spot startScoreAnimation's callback leaves the label at, so every +10
        // after a reset starts from the same place.
        scoreLabel.setPosition(460, 154);
        scoreLabel.getColor().a = 0;
        scoreLabel.setScale(0);
        score = 0;  isWellDone = false;
        animalCount = 0;
        wrongCount = 0;

        // The queue is cleared first because it still holds whatever was left or re-queued in the
        // last round.
        arrayMapSprite.clear();
        arrayMapSpriteActual.shuffle();
        arrayMapSprite.putAll(arrayMapSpriteActual);
        sprite1 = arrayMapSprite.getKeyAt(currentIndex - 1);
        sprite1.setAlpha(0.1f);
        sprite1.setScale(0.8f);
        previousAnimal =arrayMapSprite.getValueAt(currentIndex - 1);

        sprite1.setPosition(arrayVecPostion.get(0).x, arrayVecPostion.get(0).y);
        arrayMapSprite.removeIndex(currentIndex - 1);

        sprite2 = arrayMapSprite.getKeyAt(currentIndex - 1);
        sprite2.setAlpha(1);
        sprite2.setScale(1);
        currentAnimal =arrayMapSprite.getValueAt(currentIndex - 1);

        sprite2.setPosition(arrayVecPostion.get(1).x, arrayVecPostion.get(1).y);
        arrayMapSprite.removeIndex(currentIndex - 1);

        sprite3 = arrayMapSprite.getKeyAt(currentIndex - 1);

        sprite3.setPosition(arrayVecPostion.get(2).x, arrayVecPostion.get(2).y);
        removeAnimal =arrayMapSprite.getValueAt(currentIndex - 1);
         sprite3.setAlpha(0.8f);
        sprite3.setScale(0.8f);
        arrayMapSprite.removeIndex(currentIndex - 1);

        // The pane lets go of the group before its children are cleared; validate attaches it
        // again with setWidget on the next correct pick.
        scrollPane.removeActor(scrollChildContainerGrp);
        scrollChildContainerGrp.clear();

        gameOverBlkImage.getColor().a = 0;
        gameOverBlkImage.setVisible(false);
        gameOverBlkImage.setTouchable(Touchable.disabled);

        // The label and button go back to the same start values as in create so startGameOverTween
        // replays the same motion; the text is reset because a win replaces it.
        gameOverLabel.setPosition(380, 220);
        gameOverLabel.getColor().a = 0;
        gameOverLabel.setText("Game Over");
        gameOverLabel.setTouchable(Touchable.disabled);

        gameOverBtn.setPosition(446, 100);
        gameOverBtn.getColor().a = 0;
        gameOverBtn.setVisible(false);
        // killAll drops any slot, score or overlay timeline still running, so no old callback can
        // rotate the slots or add score after the reset.
        tweenManager.killAll();

        start();

    }

    /**
     * Runs one cycle: it re-queues the animal that just left the middle unless that animal was
     * picked correctly, then either ends the round or starts a 2.5-second timeline whose callback
     * rotates the slots and calls start again.
     */
    private void start() {

        TweenCallback tweenCall;

        // shifts the three animal slots along and takes the next animal from the queue
        tweenCall = new TweenCallback() {

            @Override
            public void onEvent(int typ, BaseTween<?> source) {

                // Rotation runs left to right: the middle sprite moves to the right slot, the left
                // one moves to the middle, and the queue head fills the left slot. The head is
                // read at index 0, so the queue must not be empty here.
                sprite3 = sprite2;
                sprite3.setAlpha(.8f);
                sprite2 = sprite1;
                removeAnimal = currentAnimal;
                currentAnimal = previousAnimal;
                sprite2.setAlpha(1);
                sprite1 = arrayMapSprite.getKeyAt(currentIndex - 1);
                sprite1.setAlpha(.1f);
                previousAnimal = arrayMapSprite.getValueAt(currentIndex - 1);
                arrayMapSprite.removeIndex(currentIndex - 1);
                // Turns the answer button back on after validate disabled it, so each animal in
                // the middle can be answered only once.
                textButton2.setDisabled(false);
                textButton2.setText("");
                textButton2.setTouchable(Touchable.enabled);
                // The style object is the button's own, so putting normalDrawable back here clears
                // the verdict colour that validate set.
                textButton2.getStyle().up =  normalDrawable;
                sprite1.setPosition(arrayVecPostion.get(0).x, arrayVecPostion.get(0).y);
                sprite2.setPosition(arrayVecPostion.get(1).x, arrayVecPostion.get(1).y);
                sprite3.setPosition(arrayVecPostion.get(2).x, arrayVecPostion.get(2).y);
                sprite1.setScale(.8f);
                sprite2.setScale(1f);
                sprite3.setScale(.8f);

                // Calling start from the callback chains the cycles; the chain stops only when
                // killAll runs or an end-of-round branch builds no new timeline.
                start();

            }

        };

        // an animal that was not picked correctly goes back to the end of the queue
        if (!isWrightClicked) {
            // On the first call the flag is still false, so the animal that create or reset placed
            // in the right slot is appended as well.
            arrayMapSprite.insert(arrayMapSprite.size, sprite3, removeAnimal);
        }
        // Cleared here so that a correct answer protects only the one animal that was in the
        // middle when it was given.
        isWrightClicked = false;

        // The check happens at the start of a cycle, so the fifth wrong answer ends the round only
        // once the current 2.5-second cycle completes.
        if (wrongCount>=5){
            gameOverBlkImage.setVisible(true);
            gameOverBlkImage.setTouchable(Touchable.enabled);
            gameOverBtn.setVisible(true);
            tweenManager.killAll();
            startGameOverTween();
        } else {
            // All three sprites tween at once for 2.5 seconds with tween type 5 toward 0.6, 1 and
            // 0; the callback fires only when the whole timeline completes, and pausing during a
            // touch holds it back.
            Timeline timeline = Timeline.createParallel();
            Tween fadeFirst = Tween.to(sprite1, 5, 2.5f);
            fadeFirst.target(0.6f);
            timeline.push(fadeFirst);
            Tween fadeSecond = Tween.to(sprite2, 5, 2.5f);
            fadeSecond.target(1);
            timeline.push(fadeSecond);
            Tween fadeThird = Tween.to(sprite3, 5, 2.5f);
            fadeThird.target(0.0f);
            timeline.push(fadeThird);
            timeline.setCallback(tweenCall);
            timeline.start(tweenManager);
        }


        // Eight strip entries means every name in validate's list has been collected. killAll here
        // also cancels the timeline just started above and can cancel a pending +10 callback, so
        // score is set straight to 8 × 10 = 80 instead.
        if (scrollChildContainerGrp.getChildren().size>=8){
            isWellDone =true;
            gameOverBlkImage.setVisible(true);
            gameOverLabel.setText(" Well Done");
            gameOverBlkImage.setTouchable(Touchable.enabled);
            gameOverBtn.setVisible(true);
            score = 80;
            scoreLabel.getColor().a = 0;
            tweenManager.killAll();
            startGameOverTween();
            sprite1.setAlpha(0);
            sprite2.setAlpha(0);
            sprite3.setAlpha(0);
            // Hiding the answer button stops any further answers until reset shows it again.
            textButton2.setVisible(false);
            MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g07_s02_l03_welldone", 0f);
        }

    }

    private void drawBg() {

        // Blending has to be on for the 0.2-alpha panels below to come out translucent.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("43a047"));
        // A 48-high bar along the top of the 540-high view, behind the title text drawn at y 520.
        shapeRenderer.rect(0, 492, 960, 48);
        shapeRenderer.setColor(Color.valueOf("1F1F1F"));
        shapeRenderer.rect(0, 343, 960, 149);
        shapeRenderer.setColor(Color.valueOf("393939"));
        // Five 200 by 137 cells at a 204 stride line up with the strip's 4 px offset and each
        // entry's 204 px width; the fifth runs past x 960 and is cut off.
        shapeRenderer.rect(4, 349, 200, 137);
        shapeRenderer.rect(208, 349, 200, 137);
        shapeRenderer.rect(412, 349, 200, 137);
        shapeRenderer.rect(616, 349, 200, 137);
        shapeRenderer.rect(820, 349, 200, 137);
        shapeRenderer.setColor(0, 0, 0, 0.2f);
        // Translucent panels sit behind the side slots, and a 204 by 141 frame sits 2 px around
        // the middle 200 by 137 slot at 378, 99. They are left out after a win, when the slot
        // sprites are hidden.
        if (!isWellDone) {
            shapeRenderer.rect(194, 112, 160, 110);
            shapeRenderer.rect(602, 112, 160, 110);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(376, 97, 204, 141);
        }
        shapeRenderer.end();

    }


    private void loadFont() {


        // One parameter object is reused and only its size changes, so each generateFont call uses
        // the size set just before it.
        FreeTypeFontParameter param = new FreeTypeFontParameter();

        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        param.size = 18;
        bitmapFontRegular18 = gen.generateFont(param);
        bitmapFontRegular18.setColor(Color.WHITE);
        // Linear filtering on the glyph texture smooths text drawn at non-integer scale or
        // position.
        bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        param.size = 40;
        bitmapFontRegular40 = gen.generateFont(param);
        bitmapFontRegular40.setColor(Color.WHITE);
        bitmapFontRegular40.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        param.size = 16;
        bitmapFontBold16 = gen.generateFont(param);
        bitmapFontBold16.setColor(Color.valueOf("263238"));
        EditTextUtil.applyFontFilter(bitmapFontBold16, TextureFilter.Linear, TextureFilter.Linear, gen);
    }

    /**
     * Loads a PNG through MediaHelper with linear filtering and registers it in textures, so
     * dispose frees it.
     */
    private Texture loadTexture(String fileName) {

        Texture texture = new Texture(MediaHelper.getPngFile(fileName));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    // One-colour textures go in the same list as the loaded ones, so dispose frees them too.
    private Texture colorTexture(int width, int height, Color color, float alpha) {
        Texture texture = TextureFactory.createColorTexture(width, height, color, alpha);
        textures.add(texture);
        return texture;
    }

    // checks whether the animal in the middle slot gives wool
    public void validate(){
        // Eight names count as wool animals; they have to match the display names given in create,
        // and their count is the eight strip entries that end the round in start.
        if (currentAnimal =="Sheep" || currentAnimal =="Goat" || currentAnimal =="Yak" || currentAnimal =="Muskox" || currentAnimal =="Camel"||
                currentAnimal =="Alpaca"|| currentAnimal =="Llama"|| currentAnimal =="Rabbit") {
            isWrightClicked = true;
            // scoreLabel is removed before being added back so it lands at the end of the stage's
            // children and draws above the strip.
            scoreLabel.remove();
            scrollPane.removeActor(scrollChildContainerGrp);
            // The entry gets sprite2 itself, the shared strip texture, the name, the bold style
            // and animalCount before it is incremented, so the first entry gets 0.
            scrollChildContainerGrp.addActor(new ScrollChildGrp(sprite2,texture,currentAnimal,labeStyle16Bold,animalCount));
            scrollPane.setWidget(scrollChildContainerGrp);
            // The width grows by 204 per entry, so three picks give 612 px, and from the fifth
            // entry the group is wider than the pane's 956 px.
            scrollChildContainerGrp.setSize(scrollChildContainerGrp.getChildren().size*204, 137);
            stage.addActor(scrollPane);
            stage.addActor(scoreLabel);
            startScoreAnimation();
            animalCount ++;
            // The button stays disabled until start's callback enables it for the next animal.
            textButton2.setDisabled(true);
            textButton2.setTouchable(Touchable.disabled);
            textButton2.getStyle().up = rightDrawable;
            textButton2.setText("That's correct.");
            MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g07_s02_l03_success", 0f);
        } else{
            // wrongCount is not capped here; start ends the round once it reaches 5.
            wrongCount++;
            Gdx.input.vibrate(300);
            MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g07_s02_l03_flyback", 0f);
            isWrightClicked = false;
            textButton2.setDisabled(true);
            textButton2.setTouchable(Touchable.disabled);
            textButton2.getStyle().up = wrongDrawable;
            textButton2.setText("That's incorrect.");
        }
    }

    /**
     * Fades the overlay in over 0.5 s with tween type 5, then tweens the label and replay button
     * in parallel toward 1 and toward the targets 380, 200 and 446, 120.
     */
    private void startGameOverTween() {

        Timeline timeline = Timeline.createSequence();
        Tween blkFade = Tween.to(gameOverBlkImage, 5, 0.5f);
        blkFade.target(1);
        timeline.push(blkFade);
        timeline.beginParallel();
        Tween labelFade = Tween.to(gameOverLabel, 5, 0.5f);
        labelFade.target(1);
        timeline.push(labelFade);
        Tween labelMove = Tween.to(gameOverLabel, 1, 0.5f);
        labelMove.target(380, 200);
        timeline.push(labelMove);
        Tween btnFade = Tween.to(gameOverBtn, 5, 0.5f);
        btnFade.target(1);
        timeline.push(btnFade);
        Tween btnMove = Tween.to(gameOverBtn, 1, 0.5f);
        btnMove.target(446, 120);
        timeline.push(btnMove);
        timeline.end();
        timeline.start(tweenManager);

    }

    /**
     * Plays the +10 over about 2 s: 1 s in parallel toward 1, (1, 1) and 866, 464, a 0.5 s pause,
     * then 0.5 s toward 0 and 866, 424. Only the completion callback adds the 10 and hides the
     * label, so a killAll before then leaves score unchanged.
     */
    private void startScoreAnimation() {

        TweenCallback tweenback;
        tweenback =new TweenCallback() {

            @Override
            public void onEvent(int typ, BaseTween<?> source) {
                scoreLabel.setPosition(460, 154);
                scoreLabel.getColor().a = 0;
                scoreLabel.setScale(0);
                score += 10;

            }

        };


        Timeline timeline = Timeline.createSequence();
        timeline.beginParallel();
        Tween fadeIn = Tween.to(scoreLabel, 5, 1f);
        fadeIn.target(1);
        timeline.push(fadeIn);
        Tween scaleUp = Tween.to(scoreLabel, 3, 1f);
        scaleUp.target(1, 1);
        timeline.push(scaleUp);
        Tween moveIn = Tween.to(scoreLabel, 1, 1f);
        moveIn.target(866, 464);
        timeline.push(moveIn);
        timeline.end();
        timeline.pushPause(0.5f);
        timeline.beginParallel();
        Tween fadeOut = Tween.to(scoreLabel, 5, 0.5f);
        fadeOut.target(0);
        timeline.push(fadeOut);
        Tween moveOut = Tween.to(scoreLabel, 1, 0.5f);
        moveOut.target(866, 424);
        timeline.push(moveOut);
        timeline.end();
        timeline.setCallback(tweenback);
        timeline.start(tweenManager);

    }

    /**
     * Two 0.3 s steps in sequence: first the hand sprite, then the label, the circle and the
     * button sprite together; the circle and button sprite grow from their create scales of 0 and
     * (0.4, 0.1) to (1, 1).
     */
    private void startInstructionTween() {

        Timeline timeline = Timeline.createSequence();
        timeline.beginParallel();
        Tween handFade = Tween.to(handInstSprite, 5, 0.3f);
        handFade.target(1);
        timeline.push(handFade);
        Tween handMove = Tween.to(handInstSprite, 1, 0.3f);
        handMove.target(458, 89);
        timeline.push(handMove);
        timeline.end();
        timeline.beginParallel();
        Tween labelFade = Tween.to(instruionLabel, 5, 0.3f);
        labelFade.target(1);
        timeline.push(labelFade);
        Tween labelMove = Tween.to(instruionLabel, 1, 0.3f);
        labelMove.target(402, 40);
        timeline.push(labelMove);
        Tween circleScale = Tween.to(circleInstSprite, 3, 0.3f);
        circleScale.target(1, 1);
        timeline.push(circleScale);
        Tween btnScale = Tween.to(instruBtnSprite, 3, 0.3f);
        btnScale.target(1, 1);
        timeline.push(btnScale);
        Tween btnFade = Tween.to(instruBtnSprite, 5, 0.3f);
        btnFade.target(1);
        timeline.push(btnFade);
        timeline.start(tweenManager);

    }

    /**
     * Goes through loadTexture, so the texture it wraps is tracked for disposal.
     */
    private SpriteDrawable getDrawable(String name) {
        Texture t = loadTexture(name);
        return new SpriteDrawable(new Sprite(t));
    }

    /**
     * ButtonStyle's constructor takes up, down and checked, so the disabled drawable is set
     * separately.
     */
    private Button.ButtonStyle getButtonStyle(Drawable up, Drawable down, Drawable checked, Drawable disabled) {
        Button.ButtonStyle bs = new Button.ButtonStyle(up, down, checked);
        bs.disabled = disabled;
        return bs;
    }


    /**
     * Frees each owned resource once: the texture field is disposed directly because it did not go
     * through colorTexture, everything made through the helpers is freed from textures, and the
     * list is then cleared.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular40.dispose();
        bitmapFontBold16.dispose();
        texture.dispose();
        introMusic.dispose();
        negativeSound.dispose();
        positiveSound.dispose();
        wellDoneSound.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }
}
