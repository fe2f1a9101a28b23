/*
 * Runs a libGDX lesson screen on covalent bonds with three radio-style buttons, each playing its
 * own narrated animated panel. create builds every sprite, label, pop-up box, electron image and
 * button, all hidden at alpha 0, and render draws them each frame. The first tap slides the
 * buttons aside through startBtnTween, whose completion callback starts startPopTweenBtn1, 2 or 3.
 * Later taps kill all tweens, run the three reset methods to restore hidden state and starting
 * positions, and start the chosen panel at once. Timelines run on the shared tweenManager that
 * render advances, while the electrons move by scene2d actions driven by stage.act.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t01.sc14;

import textures.TextureFactory;
import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc14.MoveAlongAction;
import app.helpers.EditTextUtil;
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
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Random;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

/**
 * The host calls create once, render on every frame and dispose at the end; every piece of state
 * lives in fields that create fills.
 */
public class FormationOfCovalentBonds extends ApplicationAdapter {

    private OrthographicCamera orthoCamera;
    /**
     * Holds the buttons, pop-up boxes, electron images and bond labels, and only becomes the input
     * processor once the intro track completes.
     */
    public Stage stage;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;

    private TweenManager tweenManager;
    private SpriteBatch batch;
    /**
     * Collects every texture made by loadTexture so dispose can free them in one loop; the
     * TextureFactory textures behind the dark panel, bottom bar and divider sprites are not in
     * this list and are freed separately.
     */
    private final Array<Texture> textures = new Array<Texture>();
    private TextButton factButton, chlorineButton, otherButton;
    private BitmapFont bitmapFontRegular18, bitmapFontBold18, bitmapFontBold16, bitmapFontBold30;
    private Music introMusic, startMusic, secondMusic, factBtnMusic, thirdBtnMusic;
    private Sprite blackBgSprite, bellowBarSprite, atomSprite1, atomSprite2, clAtomSprite1, clAtomSprite2, clBomdSprite,
            firstLineSprite, secondLineSprite, atomOSprite1, atomOSprite2, atomNSprite1, atomNSprite2,
            atomHSprite1, atomHSprite2, oBondSprite, hBondSprite, nucleausHSprite1, nucleausHSprite2, nucleausNSprite1,
            nucleausNSprite2, nucleausOSprite1, nucleausOSprite2, nBondSprite;

    private Sprite nBondS;

    private PopUpBox popUpBox1, popUpBox2, popUpBox3, popUpBox4;

    private Label hBond, oBond, hBondText, oBondText, nBondText;

    /**
     * Fourteen electron images: indices 0 to 6 follow the spline from getPathPointsAction1 and 7
     * to 13 the one from getPathPointsAction2, and all stay transparent until startPopTweenBtn2
     * runs.
     */
    private ArrayList<Image> electronArrList = new ArrayList<>();

    private Sprite atom10Sprite, atom12Sprite, atom18Sprite1, atom18Sprite2, atom18Sprite3;

    /**
     * Chooses the tap path: while false, a tap slides the buttons and then plays a panel; once
     * true, a tap kills, resets and replays. Nothing sets it back to false, so the button slide
     * runs only once.
     */
    private boolean isFirstTimeClicked = false;

    public final Vector2[] pathArray = new Vector2[]{new Vector2(180, 370), new Vector2(250, 270), new Vector2(304, 340), new Vector2(210, 200), new Vector2(97, 322), new Vector2(240, 300)};

    @Override
    public void create() {
        // A fixed 960 by 540 world centred at (480, 270) puts the origin at the bottom-left. Every
        // sprite position, tween target and spline point in this class uses these units.
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(480f, 270f, 0);
        orthoCamera.update();

        // Used by render to clear the screen on every frame.
        bgColor = Color.valueOf("F5F5F5");

        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        loadFont();
        // loadFont has run just above because the label styles and button style built later read
        // the fonts it creates.
        stage = new Stage();

        // StyleHelper builds the batch from the stage viewport and this camera; render still sets
        // the batch projection to the camera on every frame.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Tween.to looks up an accessor by the target's class, so these must be registered before
        // any timeline targets actors, sprites, groups or labels.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        // One sprite backs all fourteen electron Images. Each image is hidden by zeroing its
        // colour alpha, and that alpha stays zero until startPopTweenBtn2 sets it to 1.
        Sprite electronS = new Sprite(loadTexture("t2_01_h"));

        for (int i = 0; i < 14; i++) {
            electronArrList.add(new Image(electronS));
            electronArrList.get(i).getColor().a = 0f;
        }

        // labelStyle draws the white explanatory texts. labelStyle1 takes the grey that loadFont
        // set on the 30-point font, so it depends on loadFont having run first.
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontBold16, Color.WHITE);
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(bitmapFontBold30, bitmapFontBold30.getColor());

        // gaps1 is copied into hBondSprite, oBondSprite, nBondSprite and clBomdSprite; the oxygen
        // and nitrogen copies are also scaled by 1.5.
        Sprite gaps1 = new Sprite(loadTexture("t2_01_o"));
        Sprite nucleausHS = new Sprite(loadTexture("t2_01_v"));

        // A sprite copied from another sprite reuses its texture. The second hydrogen nucleus is
        // flipped horizontally so the two mirror each other.
        nucleausHSprite1 = new Sprite(nucleausHS);
        nucleausHSprite1.setPosition(100, 300);
        nucleausHSprite1.setAlpha(0f);

        nucleausHSprite2 = new Sprite(nucleausHS);
        nucleausHSprite2.flip(true, false);
        nucleausHSprite2.setPosition(176, 300);
        nucleausHSprite2.setAlpha(0f);

        // startPopTweenBtn3 moves these two atoms from x 80 and 214 to 133 and 161, which is 53 px
        // each toward the middle. resetOtherBtn writes the same starting positions back, so both
        // places must change together.
        atomHSprite1 = new Sprite(loadTexture("t2_01_q"));
        atomHSprite1.setPosition(80, 86);
        atomHSprite1.setAlpha(0f);

        atomHSprite2 = new Sprite(loadTexture("t2_01_r"));
        atomHSprite2.setPosition(214, 86);
        atomHSprite2.setAlpha(0f);

        hBondSprite = new Sprite(gaps1);
        hBondSprite.setPosition(154, 77);
        hBondSprite.setAlpha(0f);

        // The bond notation labels start at alpha 0 and are revealed only by startPopTweenBtn3.
        hBond = new Label("H - H", labelStyle1);
        hBond.setPosition(130, 79);
        hBond.getColor().a = 0f;

        // Starts at y 120. startPopTweenBtn3 lifts it to y 140 and resetOtherBtn returns it to
        // 120.
        hBondText = new Label("This bond is indicated as:", labelStyle);
        hBondText.setPosition(78, 120);
        hBondText.getColor().a = 0f;

        Sprite nucleausOS = new Sprite(loadTexture("t2_01_x"));

        nucleausOSprite1 = new Sprite(nucleausOS);
        nucleausOSprite1.setPosition(310, 278);
        nucleausOSprite1.setAlpha(0f);

        nucleausOSprite2 = new Sprite(nucleausOS);
        nucleausOSprite2.setPosition(405, 278);
        nucleausOSprite2.setAlpha(0f);

        // The oxygen atoms start at x 298 and 450, and startPopTweenBtn3 moves them to 348 and
        // 400. Each call to loadTexture makes a new texture, even though both use the same name.
        atomOSprite1 = new Sprite(loadTexture("t2_01_s"));
        atomOSprite1.setPosition(298, 72);
        atomOSprite1.setAlpha(0f);

        atomOSprite2 = new Sprite(loadTexture("t2_01_s"));
        atomOSprite2.setPosition(450, 72);
        atomOSprite2.setAlpha(0f);

        oBondSprite = new Sprite(gaps1);
        oBondSprite.setPosition(387, 77);
        oBondSprite.setScale(1.5f);
        oBondSprite.setAlpha(0f);

        oBond = new Label("O = O", labelStyle1);
        oBond.setPosition(360, 80);
        oBond.getColor().a = 0f;

        oBondText = new Label("Double bond is indicated as:", labelStyle);
        oBondText.setPosition(298, 120);
        oBondText.getColor().a = 0f;

        Sprite nucleausNS = new Sprite(loadTexture("t2_01_y"));

        nucleausNSprite1 = new Sprite(nucleausNS);
        nucleausNSprite1.setPosition(537, 299);
        nucleausNSprite1.setAlpha(0f);

        nucleausNSprite2 = new Sprite(nucleausNS);
        // The second nitrogen nucleus is flipped on both axes, unlike the hydrogen pair, which is
        // flipped only horizontally.
        nucleausNSprite2.flip(true, true);
        nucleausNSprite2.setPosition(635, 299);
        nucleausNSprite2.setAlpha(0f);

        // The nitrogen atoms start at x 530 and 680, and startPopTweenBtn3 moves them to 577 and
        // 633, which is 47 px each.
        atomNSprite1 = new Sprite(loadTexture("t2_01_t"));
        atomNSprite1.setPosition(530, 81);
        atomNSprite1.setAlpha(0f);

        atomNSprite2 = new Sprite(loadTexture("t2_01_u"));
        atomNSprite2.setPosition(680, 81);
        atomNSprite2.setAlpha(0f);

        nBondSprite = new Sprite(gaps1);
        nBondSprite.setPosition(620, 77);
        nBondSprite.setScale(1.5f);
        nBondSprite.setAlpha(0f);

        // The triple-bond notation is this sprite, not a Label like the H - H and O = O notations.
        nBondS = new Sprite(loadTexture("t2_01_z"));
        nBondS.setPosition(596, 88);
        nBondS.setAlpha(0f);

        nBondText = new Label("Triple bond is indicated as:", labelStyle);
        nBondText.setPosition(540, 120);
        nBondText.getColor().a = 0f;

        // Both atoms share one texture. Their starting points (170, 260) and (486, 260) are
        // written back by resetClorineBtn after startPopTweenBtn2 moves them.
        Sprite IOS = new Sprite(loadTexture("t2_01_g"));

        atomSprite1 = new Sprite(IOS);
        atomSprite1.setPosition(170, 260);
        atomSprite1.setAlpha(0f);

        atomSprite2 = new Sprite(IOS);
        atomSprite2.setPosition(486, 260);
        atomSprite2.setAlpha(0f);

        // The chlorine atom pair sits at y 70 below the atomSprite pair and starts at the same x
        // values, 170 and 486.
        clAtomSprite1 = new Sprite(loadTexture("t2_01_m"));
        clAtomSprite1.setPosition(170, 70);
        clAtomSprite1.setAlpha(0f);

        clAtomSprite2 = new Sprite(loadTexture("t2_01_n"));
        clAtomSprite2.setPosition(486, 70);
        clAtomSprite2.setAlpha(0f);

        // The bond sprite fades in during the closing parallel group of startPopTweenBtn2.
        clBomdSprite = new Sprite(gaps1);
        clBomdSprite.setPosition(348, 80);
        clBomdSprite.setAlpha(0f);

        // These 2 by 394 black strips at x 283 and 516 have the same height and y as the dark
        // panel. They split it into the hydrogen, oxygen and nitrogen areas of startPopTweenBtn3.
        firstLineSprite = new Sprite(TextureFactory.createColorTexture(2, 394, Color.BLACK, 1f));
        firstLineSprite.setPosition(283, 60);
        firstLineSprite.setAlpha(0f);

        secondLineSprite = new Sprite(TextureFactory.createColorTexture(2, 394, Color.BLACK, 1f));
        secondLineSprite.setPosition(516, 60);
        secondLineSprite.setAlpha(0f);

        // The facts-panel sprites are revealed by startPopTweenBtn1 and hidden again by
        // resetFactBtn.
        atom10Sprite = new Sprite(loadTexture("t2_01_a"));
        atom10Sprite.setPosition(650, 352);
        atom10Sprite.setAlpha(0f);

        atom12Sprite = new Sprite(loadTexture("t2_01_c"));
        atom12Sprite.setPosition(40, 226);
        atom12Sprite.setAlpha(0f);

        Sprite atomSpriteS = new Sprite(loadTexture("t2_01_b"));

        atom18Sprite1 = new Sprite(atomSpriteS);
        atom18Sprite1.setPosition(640, 136);
        atom18Sprite1.setAlpha(0f);

        atom18Sprite2 = new Sprite(atomSpriteS);
        atom18Sprite2.setPosition(50, 20);
        atom18Sprite2.setAlpha(0f);

        atom18Sprite3 = new Sprite(atomSpriteS);
        atom18Sprite3.setPosition(199, 20);
        atom18Sprite3.setAlpha(0f);

        Label.LabelStyle labelStyleSo = new Label.LabelStyle(bitmapFontRegular18, Color.valueOf("5c5b5c"));
        Label.LabelStyle labelStyleSo1 = new Label.LabelStyle(bitmapFontBold18, Color.valueOf("5c5b5c"));

        // The texture is loaded twice so one copy can be flipped. The flipped copy goes to
        // popUpBox1 and popUpBox3 and the plain copy to popUpBox2 and popUpBox4, and the two pairs
        // also differ in their other constructor arguments.
        Sprite textBoxS = new Sprite(loadTexture("t2_01_e"));
        Sprite textBoxSF = new Sprite(loadTexture("t2_01_e"));
        textBoxSF.flip(true, false);

        popUpBox1 = new PopUpBox(textBoxSF, 430, false, 0,
                labelStyleSo1, labelStyleSo, "Octet Rule:", "                           Atoms have a tendency to complete an \noctet i.e. eight electrons in their outermost shell.");
        popUpBox1.setPosition(190, 375);

        popUpBox2 = new PopUpBox(textBoxS, 0, true, 12,
                labelStyleSo1, labelStyleSo, "", "Atoms with 1, 2 or 3 electrons in the \nvalence shell can easily lose electrons.");
        popUpBox2.setPosition(178, 270);

        popUpBox3 = new PopUpBox(textBoxSF, 430, false, 0,
                labelStyleSo1, labelStyleSo, "", "Atoms with 5, 6 or 7 electrons in the \nvalence shell can easily gain electrons.");
        popUpBox3.setPosition(190, 180);

        popUpBox4 = new PopUpBox(textBoxS, 0, true, 12,
                labelStyleSo1, labelStyleSo, "", "What would happen when two chlorine \natoms come together?");
        popUpBox4.setPosition(350, 70);

        // The dark panel is 700 by 394 at (50, 60). The lighter bar below is 694 by 68 at (53,
        // 63), inset 3 px from the panel's lower-left corner. Both appear only in the chlorine and
        // other-molecule panels.
        blackBgSprite = new Sprite(TextureFactory.createColorTexture(700, 394, Color.valueOf("263238"), 1f));
        blackBgSprite.setPosition(50, 60);
        blackBgSprite.setAlpha(0f);

        bellowBarSprite = new Sprite(TextureFactory.createColorTexture(694, 68, Color.valueOf("fff3e0"), 1f));
        bellowBarSprite.setPosition(53, 63);
        bellowBarSprite.setAlpha(0f);

        // One style serves all three buttons. Its checked drawable marks the button the
        // ButtonGroup currently holds as selected.
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.down = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(156, 60, Color.valueOf("1565c0"), 1f)));
        textButtonStyle.up = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(156, 60, Color.valueOf("ba68c8"), 1f)));
        textButtonStyle.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(156, 60, Color.valueOf("00b0ff"), 1f)));
        textButtonStyle.font = bitmapFontBold16;
        textButtonStyle.fontColor = Color.WHITE;

        factButton = new TextButton("Facts you know", textButtonStyle);
        factButton.setPosition(242, 240);

        chlorineButton = new TextButton("Covalent bond in \nchlorine", textButtonStyle);
        chlorineButton.setPosition(402, 240);

        otherButton = new TextButton("Covalent bond in \nother molecules", textButtonStyle);
        otherButton.setPosition(562, 240);

        // Grouping makes the buttons behave as radio buttons with one checked at a time, and
        // uncheckAll leaves none checked before the first tap.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(factButton);
        buttonGroup.add(chlorineButton);
        buttonGroup.add(otherButton);
        buttonGroup.uncheckAll();

        // Each listener works out which button was tapped by comparing its label text, so these
        // button captions must stay identical to the strings compared in addListnerOnRadioBtn,
        // line breaks included.
        addListnerOnRadioBtn(factButton);
        addListnerOnRadioBtn(chlorineButton);
        addListnerOnRadioBtn(otherButton);

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l04_2_01_19"));
        secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l04_2_01_20"));

        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l04_2_01"));
        // Only the intro track plays at start; the other four wait for a button tap.
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g10_s02_l04_2_01");

        factBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l04_2_01a"));
        thirdBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l04_2_01b"));

        // Taps are ignored while the intro plays, because the stage receives input only after this
        // track completes.
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music soundSource) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // The chlorine narration chains into secondMusic when it finishes. Every button tap stops
        // both tracks, so a new panel silences whichever of the two is playing.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music soundSource) {
                MediaHelper.playBackgroundMusic(secondMusic, "cbse_g10_s02_l04_2_01_20");
            }
        });

        // Scene2d draws actors in the order they are added, so the pop-ups, electrons and labels
        // added later cover the buttons.
        stage.addActor(otherButton);
        stage.addActor(chlorineButton);
        stage.addActor(factButton);

        stage.addActor(popUpBox1);
        stage.addActor(popUpBox2);
        stage.addActor(popUpBox3);
        stage.addActor(popUpBox4);

        stage.addActor(electronArrList.get(0));
        stage.addActor(electronArrList.get(1));
        stage.addActor(electronArrList.get(2));
        stage.addActor(electronArrList.get(3));
        stage.addActor(electronArrList.get(4));
        stage.addActor(electronArrList.get(5));
        stage.addActor(electronArrList.get(6));
        stage.addActor(electronArrList.get(7));
        stage.addActor(electronArrList.get(8));
        stage.addActor(electronArrList.get(9));
        stage.addActor(electronArrList.get(10));
        stage.addActor(electronArrList.get(11));
        stage.addActor(electronArrList.get(12));
        stage.addActor(electronArrList.get(13));

        stage.addActor(hBond);
        stage.addActor(hBondText);

        stage.addActor(oBond);
        stage.addActor(oBondText);

        stage.addActor(nBondText);

        // When the screen is destroyed this stops the intro and both chlorine tracks, then
        // releases MediaHelper's main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                secondMusic.stop();
                introMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {

        // Tweens advance before anything is drawn, so alphas and positions changed by the
        // timelines show in this same frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        GL20 gl = Gdx.gl;
        gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        // The header shapes are drawn before the batch starts, so the title text lands on top of
        // the bar.
        drawBg();

        batch.begin();
        // A target width of 960 with alignment 1, libGDX's Align.center, centres the title across
        // the screen at y 525, inside the header bar that spans y 500 to 540.
        bitmapFontBold18.draw(batch, "Formation of Covalent Bonds", 0, 525, 960, 1, false);

        // Draw order sets the layering: facts sprites first, then the dark panel, its bar and the
        // divider lines, then the three molecule columns, and last the chlorine atoms. Hidden
        // sprites are still drawn, only at alpha 0.
        atom10Sprite.draw(batch);
        atom12Sprite.draw(batch);
        atom18Sprite1.draw(batch);
        atom18Sprite2.draw(batch);
        atom18Sprite3.draw(batch);

        blackBgSprite.draw(batch);
        bellowBarSprite.draw(batch);
        firstLineSprite.draw(batch);
        secondLineSprite.draw(batch);

        nucleausHSprite1.draw(batch);
        nucleausHSprite2.draw(batch);
        atomHSprite1.draw(batch);
        atomHSprite2.draw(batch);
        hBondSprite.draw(batch);

        nucleausOSprite1.draw(batch);
        nucleausOSprite2.draw(batch);
        atomOSprite1.draw(batch);
        atomOSprite2.draw(batch);
        oBondSprite.draw(batch);

        nucleausNSprite1.draw(batch);
        nucleausNSprite2.draw(batch);
        atomNSprite1.draw(batch);
        atomNSprite2.draw(batch);
        nBondSprite.draw(batch);
        nBondS.draw(batch);

        atomSprite1.draw(batch);
        atomSprite2.draw(batch);
        clAtomSprite1.draw(batch);
        clAtomSprite2.draw(batch);
        clBomdSprite.draw(batch);

        batch.end();

        batch.begin();
        batch.end();

        // The stage draws after the batch, so its actors sit above every sprite. act then advances
        // scene2d actions such as the electron paths, and those changes appear on the next draw.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // This is a one-shot request. The flag is cleared at once, and the screen capture is
        // posted to run after this frame, with the result stored in MediaHelper.cachedBitmap.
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
     * Enables alpha blending and draws a 40-px header band from y 500 to 540, with two 1-px grey
     * lines directly beneath it at y 499 and 498.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("536dfe"));
        shapeRenderer.rect(0, 500, 960, 40);

        shapeRenderer.setColor(Color.valueOf("727272"));
        shapeRenderer.rect(0, 499, 960, 1);

        shapeRenderer.setColor(Color.valueOf("949494"));
        shapeRenderer.rect(0, 498, 960, 1);
        shapeRenderer.end();
    }

    /**
     * Resolves the name through MediaHelper.getPngFile and applies linear filtering so scaled
     * sprites stay smooth. It records the texture for dispose, and each call creates a new texture
     * even when the name repeats.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * One parameter object is reused, so each size must be set before the generateFont call that
     * reads it. The regular and bold 18-point fonts share size 18, then the bold generator makes
     * the 16 and 30 sizes. Both generators are handed to ViewHelper.setFontFilters together with
     * the 30-point font.
     */
    private void loadFont() {

        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator freeTypeFontGeneratorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        freeTypeFontParameter.size = 18;

        bitmapFontRegular18 = freeTypeFontGeneratorRegular.generateFont(freeTypeFontParameter);
        bitmapFontRegular18.setColor(Color.valueOf("37474f"));
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator freeTypeFontGeneratorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFontBold18 = freeTypeFontGeneratorBold.generateFont(freeTypeFontParameter);
        bitmapFontBold18.setColor(1, 1, 1, 1);
        SpriteHelper.setFontFilter(bitmapFontBold18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        freeTypeFontParameter.size = 16;
        bitmapFontBold16 = freeTypeFontGeneratorBold.generateFont(freeTypeFontParameter);
        bitmapFontBold16.setColor(Color.WHITE);
        SpriteHelper.setFontFilter(bitmapFontBold16, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        freeTypeFontParameter.size = 30;
        bitmapFontBold30 = freeTypeFontGeneratorBold.generateFont(freeTypeFontParameter);
        bitmapFontBold30.setColor(Color.valueOf("5c5b5c"));
        ViewHelper.setFontFilters(bitmapFontBold30, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, freeTypeFontGeneratorBold,
                freeTypeFontGeneratorRegular);
    }

    /**
     * touchDown returns true so the button also receives the matching touchUp, where all the work
     * happens.
     */
    private void addListnerOnRadioBtn(final TextButton textButton) {
        textButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The first tap plays its panel without a reset, because create already left every
                // element hidden at its starting position.
                if (!isFirstTimeClicked) {
                    // Four narration tracks are stopped before one is started, so only the tapped
                    // panel's audio plays. introMusic is not touched here.
                    if (textButton.getLabel().getText().toString().equals("Facts you know")) {
                        secondMusic.stop();
                        startMusic.stop();
                        factBtnMusic.stop();
                        thirdBtnMusic.stop();
                        MediaHelper.playBackgroundMusic(factBtnMusic, "cbse_g10_s02_l04_2_01a");
                        // Slides the buttons aside; startBtnTween's completion callback then
                        // starts startPopTweenBtn1, which is what index 1 maps to.
                        startBtnTween(1);
                    } else if (textButton.getLabel().getText().toString().equals("Covalent bond in \nchlorine")) {
                        secondMusic.stop();
                        startMusic.stop();
                        factBtnMusic.stop();
                        thirdBtnMusic.stop();
                        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l04_2_01_19");
                        startBtnTween(2);
                    } else {
                        secondMusic.stop();
                        startMusic.stop();
                        factBtnMusic.stop();
                        thirdBtnMusic.stop();
                        MediaHelper.playBackgroundMusic(thirdBtnMusic, "cbse_g10_s02_l04_2_01b");
                        startBtnTween(3);
                    }
                    isFirstTimeClicked = true;
                } else {
                    // killAll stops every running timeline before the resets, so no tween
                    // overwrites the restored values on the next update. The scene2d electron
                    // actions are not tweens and are cleared inside resetClorineBtn.
                    tweenManager.killAll();
                    if (textButton.getLabel().getText().toString().equals("Facts you know")) {
                        secondMusic.stop();
                        startMusic.stop();
                        factBtnMusic.stop();
                        thirdBtnMusic.stop();
                        MediaHelper.playBackgroundMusic(factBtnMusic, "cbse_g10_s02_l04_2_01a");
                        // All three panels are reset whatever was showing, because the last panel
                        // played is not tracked. The resets only write fixed values, so their
                        // order does not change the result.
                        resetFactBtn();
                        resetClorineBtn();
                        resetOtherBtn();
                        startPopTweenBtn1();
                    } else if (textButton.getLabel().getText().toString().equals("Covalent bond in \nchlorine")) {
                        secondMusic.stop();
                        startMusic.stop();
                        factBtnMusic.stop();
                        thirdBtnMusic.stop();
                        MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l04_2_01_19");
                        resetFactBtn();
                        resetClorineBtn();
                        resetOtherBtn();
                        startPopTweenBtn2();
                    } else {
                        secondMusic.stop();
                        startMusic.stop();
                        factBtnMusic.stop();
                        thirdBtnMusic.stop();
                        MediaHelper.playBackgroundMusic(thirdBtnMusic, "cbse_g10_s02_l04_2_01b");
                        resetOtherBtn();
                        resetFactBtn();
                        resetClorineBtn();
                        startPopTweenBtn3();
                    }
                }
            }
        });
    }

    /**
     * Moves the three buttons in two parallel steps and then starts the panel matching btnIndex.
     * Only the first tap calls it, so the buttons stay where it leaves them.
     */
    private void startBtnTween(final int btnIndex) {

        // Runs the panel for indices 1 to 3; any other index starts nothing.
        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (btnIndex == 1)
                    startPopTweenBtn1();
                else if (btnIndex == 2)
                    startPopTweenBtn2();
                else if (btnIndex == 3)
                    startPopTweenBtn3();
            }
        };
        Timeline timeline = Timeline.createSequence();

        timeline.beginParallel();
        // The first group lasts 0.3 s. It gives all three buttons the first target value 402,
        // which is the chlorine button's starting x, and second values 303, 240 and 177, each 63
        // apart.
        Tween one = Tween.to(factButton, 1, 0.3f);
        one.target(402f, 303);
        timeline.push(one);

        Tween three = Tween.to(chlorineButton, 1, 0.3f);
        three.target(402f, 240);
        timeline.push(three);

        Tween five = Tween.to(otherButton, 1, 0.3f);
        five.target(402f, 177);
        timeline.push(five);

        timeline.end();

        // The second group lasts 0.5 s and keeps the same second values while changing the first
        // to 804 for all three buttons.
        timeline.beginParallel();
        Tween two = Tween.to(factButton, 1, 0.5f);
        two.target(804f, 303);
        timeline.push(two);

        Tween four = Tween.to(chlorineButton, 1, 0.5f);
        four.target(804f, 240);
        timeline.push(four);

        Tween six = Tween.to(otherButton, 1, 0.5f);
        six.target(804f, 177);
        timeline.push(six);

        timeline.end();

        // With no triggers set, the engine fires the callback on COMPLETE, so the panel starts
        // about 0.8 s after the tap, once both groups finish.
        timeline.setCallback(tweenCallback);

        timeline.start(tweenManager);
    }

    /**
     * Collapses the four pop-up boxes by setting each box's GRP child to scale (0, 1) and its
     * ARROW child to (0, 0), then hides the five facts sprites. startPopTweenBtn1 tweens the boxes
     * back toward (1, 1).
     */
    private void resetFactBtn() {
        popUpBox1.findActor("GRP").setScale(0f, 1f);
        popUpBox1.findActor("ARROW").setScale(0f, 0f);

        popUpBox2.findActor("GRP").setScale(0f, 1f);
        popUpBox2.findActor("ARROW").setScale(0f, 0f);

        popUpBox3.findActor("GRP").setScale(0f, 1f);
        popUpBox3.findActor("ARROW").setScale(0f, 0f);

        popUpBox4.findActor("GRP").setScale(0f, 1f);
        popUpBox4.findActor("ARROW").setScale(0f, 0f);

        atom10Sprite.setAlpha(0f);
        atom12Sprite.setAlpha(0f);
        atom18Sprite1.setAlpha(0f);
        atom18Sprite2.setAlpha(0f);
        atom18Sprite3.setAlpha(0f);
    }

    /**
     * Hides the chlorine panel and restores the starting points that startPopTweenBtn2 moves. Each
     * electron gets alpha zero, is parked at (0, 0) and loses its path action, so a replay adds
     * fresh paths instead of running two on one image.
     */
    private void resetClorineBtn() {
        blackBgSprite.setAlpha(0f);
        bellowBarSprite.setAlpha(0f);
        atomSprite1.setAlpha(0f);
        atomSprite2.setAlpha(0f);
        atomSprite1.setPosition(170, 260);
        atomSprite2.setPosition(486, 260);
        clAtomSprite1.setAlpha(0f);
        clAtomSprite2.setAlpha(0f);
        clAtomSprite1.setPosition(170, 70);
        clAtomSprite2.setPosition(486, 70);
        clBomdSprite.setAlpha(0f);

        for (int i = 0; i < 14; i++) {
            electronArrList.get(i).getColor().a = 0f;
            electronArrList.get(i).setPosition(0, 0);
            electronArrList.get(i).clearActions();
        }
    }

    /**
     * Hides the other-molecules panel, returns the six atom sprites to their create positions and
     * puts the three explanation labels back at y 120, ready for startPopTweenBtn3 to move them
     * again.
     */
    private void resetOtherBtn() {
        blackBgSprite.setAlpha(0f);
        bellowBarSprite.setAlpha(0f);
        firstLineSprite.setAlpha(0f);
        secondLineSprite.setAlpha(0f);

        atomHSprite1.setPosition(80, 86);
        atomHSprite2.setPosition(214, 86);
        atomHSprite1.setAlpha(0f);
        atomHSprite2.setAlpha(0f);
        nucleausHSprite1.setAlpha(0f);
        nucleausHSprite2.setAlpha(0f);
        hBondSprite.setAlpha(0f);
        hBond.getColor().a = 0f;

        hBondText.setPosition(78, 120);
        hBondText.getColor().a = 0f;

        atomOSprite1.setPosition(298, 72);
        atomOSprite2.setPosition(450, 72);
        atomOSprite1.setAlpha(0f);
        atomOSprite2.setAlpha(0f);
        nucleausOSprite1.setAlpha(0f);
        nucleausOSprite2.setAlpha(0f);
        oBondSprite.setAlpha(0f);
        oBond.getColor().a = 0f;

        oBondText.setPosition(298, 120);
        oBondText.getColor().a = 0f;

        atomNSprite1.setPosition(530, 81);
        atomNSprite2.setPosition(680, 81);
        atomNSprite1.setAlpha(0f);
        atomNSprite2.setAlpha(0f);
        nucleausNSprite1.setAlpha(0f);
        nucleausNSprite2.setAlpha(0f);
        nBondSprite.setAlpha(0f);
        nBondS.setAlpha(0f);

        nBondText.setPosition(540, 120);
        nBondText.getColor().a = 0f;
    }

    /**
     * Builds one sequence: box 1 with atom10Sprite, then a 6.5 s pause, then boxes 2 and 3 with
     * atom12Sprite and atom18Sprite1, then a 4 s pause, then a parallel group that reveals
     * atom18Sprite2, atom18Sprite3 and box 4 together.
     */
    private void startPopTweenBtn1() {
        Timeline timeline = Timeline.createSequence();

        ViewHelper.tweenSprite(atom10Sprite, 5, 0.3f, 1f, 1, timeline);

        // Each box's ARROW child is tweened before its GRP child, both with type 3 toward (1, 1)
        // over 0.3 s, so in the sequence the arrow opens before the body.
        Tween three = Tween.to(popUpBox1.findActor("ARROW"), 3, 0.3f);
        three.target(1f, 1);
        timeline.push(three);

        Tween five = Tween.to(popUpBox1.findActor("GRP"), 3, 0.3f);
        five.target(1f, 1);
        timeline.push(five);

        // Holds the first box alone on screen for 6.5 s before the second box begins.
        timeline.pushPause(6.5f);

        ViewHelper.tweenSprite(atom12Sprite, 5, 0.3f, 1f, 1, timeline);

        Tween seven = Tween.to(popUpBox2.findActor("ARROW"), 3, 0.3f);
        seven.target(1f, 1);
        timeline.push(seven);

        Tween nine = Tween.to(popUpBox2.findActor("GRP"), 3, 0.3f);
        nine.target(1f, 1);
        timeline.push(nine);

        ViewHelper.tweenSprite(atom18Sprite1, 5, 0.3f, 1f, 1, timeline);

        Tween eleven = Tween.to(popUpBox3.findActor("ARROW"), 3, 0.3f);
        eleven.target(1f, 1);
        timeline.push(eleven);

        Tween thirteen = Tween.to(popUpBox3.findActor("GRP"), 3, 0.3f);
        thirteen.target(1f, 1);
        timeline.push(thirteen);

        timeline.pushPause(4.0f);
        timeline.beginParallel();

        ViewHelper.tweenSprite(atom18Sprite2, 5, 0.3f, 1f, 1, timeline);

        ViewHelper.tweenSprite(atom18Sprite3, 5, 0.3f, 1f, 1, timeline);

        Tween fifteen = Tween.to(popUpBox4.findActor("ARROW"), 3, 0.3f);
        fifteen.target(1f, 1);
        timeline.push(fifteen);

        Tween seventeen = Tween.to(popUpBox4.findActor("GRP"), 3, 0.3f);
        seventeen.target(1f, 1);
        timeline.push(seventeen);

        timeline.start(tweenManager);
    }

    /**
     * Brings the two chlorine atom pairs toward each other, fades in the bond and sets every
     * electron circling its own atom.
     */
    private void startPopTweenBtn2() {
        Timeline timeline = Timeline.createSequence();

        // The 2.8 s delay keeps the atoms still at first, while the panel and atoms are made
        // visible immediately below.
        timeline.delay(2.8f);

        timeline.beginParallel();
        // The targets compare with the starting x values: atomSprite1 goes from 170 to 230 (+60),
        // atomSprite2 from 486 to 430 (−56), clAtomSprite1 from 170 to 303 (+133) and
        // clAtomSprite2 from 486 to 355 (−131). All keep their y and take 2.8 s in parallel.
        ViewHelper.tweenSprite(atomSprite1, 1, 2.8f, 230, 260, timeline);

        ViewHelper.tweenSprite(atomSprite2, 1, 2.8f, 430, 260, timeline);

        ViewHelper.tweenSprite(clAtomSprite1, 1, 2.8f, 303, 70, timeline);

        ViewHelper.tweenSprite(clAtomSprite2, 1, 2.8f, 355, 70, timeline);

        // The bond sprite's 0.2 s fade sits in the same parallel group, so it starts alongside the
        // moves rather than after them.
        Tween one = Tween.to(clBomdSprite, 5, 0.2f);
        one.target(1f);
        timeline.push(one);

        timeline.start(tweenManager);

        // These alphas are set directly rather than tweened, so the panel appears on the next
        // frame.
        blackBgSprite.setAlpha(1f);
        bellowBarSprite.setAlpha(1f);
        atomSprite1.setAlpha(1f);
        atomSprite2.setAlpha(1f);
        clAtomSprite1.setAlpha(1f);
        clAtomSprite2.setAlpha(1f);

        // Each electron is made visible and gets its path after a 0.3 s delay. Each call builds a
        // freshly shuffled spline, so electrons of one atom trace different orderings of the same
        // seven points.
        for (int i = 0; i < 7; i++) {
            electronArrList.get(i).getColor().a = 1f;
            electronArrList.get(i).addAction(Actions.delay(.3f,getPathPointsAction1()));
        }
        for (int i = 7; i < 14; i++) {
            electronArrList.get(i).getColor().a = 1f;
            electronArrList.get(i).addAction(Actions.delay(.3f,getPathPointsAction2()));
        }
    }

    /**
     * Builds three blocks in one sequence for hydrogen, oxygen and nitrogen. Each block fades in
     * its atoms and nuclei, moves the atoms together, shows and hides the bond sprite, reveals the
     * notation, fades the atoms out, and lifts and fades in the explanation text. The hydrogen
     * block follows a 1 s delay, and the oxygen and nitrogen blocks each begin with a 0.5 s pause.
     */
    private void startPopTweenBtn3() {
        Timeline timeline = Timeline.createSequence();

        timeline.delay(1f);

        timeline.beginParallel();
        Tween one = Tween.to(atomHSprite1, 5, 0.4f);
        one.target(1f);
        timeline.push(one);

        Tween two = Tween.to(atomHSprite2, 5, 0.4f);
        two.target(1f);
        timeline.push(two);

        Tween three = Tween.to(nucleausHSprite1, 5, 0.4f);
        three.target(1f);
        timeline.push(three);

        Tween four = Tween.to(nucleausHSprite2, 5, 0.4f);
        four.target(1f);
        EditTextUtil.addTweenToTimeline(timeline, four);

        // Moves atomHSprite1 from 80 to 133 and atomHSprite2 from 214 to 161 over 0.8 s, keeping y
        // 86.
        ViewHelper.tweenSprite(atomHSprite1, 1, 0.8f, 133, 86, timeline);

        ViewHelper.tweenSprite(atomHSprite2, 1, 0.8f, 161, 86, timeline);

        Tween six = Tween.to(hBondSprite, 5, 0.4f);
        six.target(1f);
        android.support.v4.media.CommonHelper.pushTweenPauseAndBeginParallel(timeline, six, 0.8f);

        Tween seven = Tween.to(hBond, 5, 0.4f);
        seven.target(1f);
        timeline.push(seven);

        // The atoms and the bond sprite fade back to 0 once the notation is shown, leaving the
        // nuclei and the notation on screen.
        Tween eight = Tween.to(atomHSprite1, 5, 0.4f);
        eight.target(0f);
        timeline.push(eight);

        Tween nine = Tween.to(atomHSprite2, 5, 0.4f);
        nine.target(0f);
        timeline.push(nine);

        Tween ten = Tween.to(hBondSprite, 5, 0.4f);
        ten.target(0f);
        EditTextUtil.addTweenToTimeline(timeline, ten);

        // Lifts the text from y 120 to 140 over 0.8 s while the next tween fades it in;
        // resetOtherBtn restores y 120.
        SpriteHelper.tweenLabel(hBondText, 1, 0.8f, 78, 140, timeline);

        Tween thirteen = Tween.to(hBondText, 5, 0.8f);
        thirteen.target(1f);
        timeline.push(thirteen);

        timeline.end();

        timeline.beginParallel();
        timeline.pushPause(0.5f);

        Tween o1 = Tween.to(atomOSprite1, 5, 0.4f);
        o1.target(1f);
        timeline.push(o1);

        Tween o2 = Tween.to(atomOSprite2, 5, 0.4f);
        o2.target(1f);
        timeline.push(o2);

        Tween o3 = Tween.to(nucleausOSprite1, 5, 0.4f);
        o3.target(1f);
        timeline.push(o3);

        Tween o4 = Tween.to(nucleausOSprite2, 5, 0.4f);
        o4.target(1f);
        EditTextUtil.addTweenToTimeline(timeline, o4);

        // Moves the oxygen atoms from 298 and 450 to 348 and 400, 50 px each, keeping y 72.
        ViewHelper.tweenSprite(atomOSprite1, 1, 0.8f, 348, 72, timeline);

        ViewHelper.tweenSprite(atomOSprite2, 1, 0.8f, 400, 72, timeline);

        Tween o6 = Tween.to(oBondSprite, 5, 0.4f);
        o6.target(1f);
        android.support.v4.media.CommonHelper.pushTweenPauseAndBeginParallel(timeline, o6, 0.8f);

        Tween o7 = Tween.to(oBond, 5, 0.4f);
        o7.target(1f);
        timeline.push(o7);

        Tween o8 = Tween.to(atomOSprite1, 5, 0.4f);
        o8.target(0f);
        timeline.push(o8);

        Tween o9 = Tween.to(atomOSprite2, 5, 0.4f);
        o9.target(0f);
        timeline.push(o9);

        Tween o10 = Tween.to(oBondSprite, 5, 0.4f);
        o10.target(0f);
        EditTextUtil.addTweenToTimeline(timeline, o10);

        SpriteHelper.tweenLabel(oBondText, 1, 0.8f, 298, 140, timeline);

        Tween o13 = Tween.to(oBondText, 5, 0.8f);
        o13.target(1f);
        timeline.push(o13);

        timeline.end();

        timeline.beginParallel();
        timeline.pushPause(0.5f);

        Tween n1 = Tween.to(atomNSprite1, 5, 0.4f);
        n1.target(1f);
        timeline.push(n1);

        Tween n2 = Tween.to(atomNSprite2, 5, 0.4f);
        n2.target(1f);
        timeline.push(n2);

        Tween n3 = Tween.to(nucleausNSprite1, 5, 0.4f);
        n3.target(1f);
        timeline.push(n3);

        Tween n4 = Tween.to(nucleausNSprite2, 5, 0.4f);
        n4.target(1f);
        EditTextUtil.addTweenToTimeline(timeline, n4);

        // Moves the nitrogen atoms from 530 and 680 to 577 and 633, 47 px each, keeping y 81.
        ViewHelper.tweenSprite(atomNSprite1, 1, 0.8f, 577, 81, timeline);

        ViewHelper.tweenSprite(atomNSprite2, 1, 0.8f, 633, 81, timeline);

        Tween n6 = Tween.to(nBondSprite, 5, 0.4f);
        n6.target(1f);
        android.support.v4.media.CommonHelper.pushTweenPauseAndBeginParallel(timeline, n6, 0.8f);

        // The triple-bond notation fades in as the sprite nBondS, where the other two blocks use a
        // Label.
        Tween n7 = Tween.to(nBondS, 5, 0.4f);
        n7.target(1f);
        timeline.push(n7);

        Tween n8 = Tween.to(atomNSprite1, 5, 0.4f);
        n8.target(0f);
        timeline.push(n8);

        Tween n9 = Tween.to(atomNSprite2, 5, 0.4f);
        n9.target(0f);
        timeline.push(n9);

        Tween n10 = Tween.to(nBondSprite, 5, 0.4f);
        n10.target(0f);
        EditTextUtil.addTweenToTimeline(timeline, n10);

        SpriteHelper.tweenLabel(nBondText, 1, 0.8f, 540, 140, timeline);

        Tween n13 = Tween.to(nBondText, 5, 0.8f);
        n13.target(1f);
        timeline.push(n13);

        timeline.end();
        timeline.start(tweenManager);

        // The dark panel, its bar and both divider lines appear at once, while the molecule
        // columns wait for the timeline.
        blackBgSprite.setAlpha(1f);
        bellowBarSprite.setAlpha(1f);
        firstLineSprite.setAlpha(1f);
        secondLineSprite.setAlpha(1f);
    }

    /**
     * Returns a path action over a closed Catmull-Rom spline. It passes through six points in x 97
     * to 304 plus (440, 300), a point that getPathPointsAction2 also contains, so electrons of
     * both atoms pass through it.
     */
    private MoveAlongAction getPathPointsAction1() {

        Vector2[] vector2s = new Vector2[]{new Vector2(180, 370), new Vector2(250, 270), new Vector2(304, 340), new Vector2(210, 200), new Vector2(97, 322), new Vector2(240, 300), new Vector2(440, 300)};

        // Swap each point with a random one so every electron gets its own closed path.
        Random ran = new Random();
        // With len 7, each pass draws r from 0 to 6, so a point may swap with itself or move
        // several times. The array still holds the same seven points.
        for (int len = vector2s.length, i = 0; i < len; i++) {
            int r = ran.nextInt(len);
            Vector2 save = vector2s[i];
            vector2s[i] = vector2s[r];
            vector2s[r] = save;
        }
        // The true flag makes the spline continuous, wrapping from the last point back to the
        // first so the electron loops. The spline and 6.0f go to MoveAlongAction.obtain.
        return MoveAlongAction.obtain(new CatmullRomSpline(vector2s, true), 6.0f);
    }

    /**
     * Same construction as getPathPointsAction1, over six points in x 415 to 624 plus the shared
     * (440, 300).
     */
    private MoveAlongAction getPathPointsAction2(){

        Vector2[] vector2s = new Vector2[] { new Vector2(500, 370), new Vector2(570, 270), new Vector2(624, 340), new Vector2(530, 200), new Vector2(415, 322),  new Vector2(560, 300), new Vector2(440, 300) };

        // Swap each point with a random one so every electron gets its own closed path.
        Random ran = new Random();
        for (int len = vector2s.length, i = 0; i < len; i++) {
            int r = ran.nextInt(len);
            Vector2 save = vector2s[i];
            vector2s[i] = vector2s[r];
            vector2s[r] = save;
        }

        return MoveAlongAction.obtain(new CatmullRomSpline(vector2s, true), 6.0f);
    }

    /**
     * Frees what create allocated: the stage, batch, shape renderer, four fonts, five music
     * tracks, the four TextureFactory textures held only by their sprites, and every texture from
     * loadTexture. The list is then emptied.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold18.dispose();
        bitmapFontBold16.dispose();
        bitmapFontBold30.dispose();
        introMusic.dispose();
        startMusic.dispose();
        secondMusic.dispose();
        factBtnMusic.dispose();
        thirdBtnMusic.dispose();
        blackBgSprite.getTexture().dispose();
        bellowBarSprite.getTexture().dispose();
        firstLineSprite.getTexture().dispose();
        secondLineSprite.getTexture().dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }
}
