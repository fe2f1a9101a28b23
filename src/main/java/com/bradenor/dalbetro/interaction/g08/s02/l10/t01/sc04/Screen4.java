/*
 * Runs a 960 by 540 libGDX screen that shows a male figure on a left panel and a female figure on
 * a right panel, each with tappable labels that play a voice clip. Input reaches the stage only
 * after the opening voice clip ends; after that, tapping one half fades in that half's labels and
 * hides the other half's labels. Each half's tween timeline reveals the opposite half's controls
 * when it completes, and that half's tap clip makes its labels touchable when it finishes. The
 * label sprites, clips and tween manager are static, so create must run before playAudio or render
 * use them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc04;

import app.helpers.DrawHelper;
import graphics.SpriteAccessor;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class Screen4 implements ApplicationListener {
    /**
     * Static so the static playAudio can reach them; they are assigned only in create, and until
     * then playAudio would dereference null.
     */
    private static Music penisMusic, scrotumMusic, testesMusic, ovaryMusic, falloMusic, uterusMusic, vaginaMusic, cervixMusic;
    /**
     * Each labelSprite field holds the background sprite of one label; all eight start transparent
     * and are drawn every frame in render.
     */
    public static Sprite manSprite,womenSprite,labelSprite1,labelSprite3,labelSprite2,
            labelSprite4,labelSprite5,labelSprite6,labelSprite7,labelSprite8;
    /**
     * Shared tween manager that both timelines start on; render advances it by each frame's delta
     * time.
     */
    public static TweenManager tweenManager = new TweenManager();

    /**
     * Opening prompt clip and the two per-half prompt clips; their completion listeners gate input
     * and button touchability.
     */
    private Music tapMusic, maleTapMusic, femaleTapMusic;

    private Texture textureBg;
    private TextureAtlas atlas;

    private SpriteBatch batch;
    private Stage stage;

    private BitmapFont bitmapFont16, bitmapFont16Bold;
    private OrthographicCamera camera;

    private ShapeRenderer shapeRenderer;

    /**
     * Fill colours of the left and right panels, set in create.
     */
    private Color leftColor;
    private Color rightColor;

    /**
     * Full-height invisible hit areas over each panel; tapping one hides both until the matching
     * timeline completes.
     */
    private Button leftButton;
    private Button rightButton;

    /**
     * Builds a w by h texture filled with one light opaque colour; create uses it at 960 by 540 as
     * the full-screen backdrop drawn first in render.
     */
    public static Texture createPixmap(int w, int h) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(247f / 255f, 239f / 255f, 253f / 255f, 1f);
        pixmap.fillRectangle(0, 0, w, h);

        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Fills the two 479-pixel-wide panels from x 0 and x 481, leaving a 2-pixel strip at x 479 to
     * 481 where the backdrop texture shows through as a divider.
     */
    private void drawBoundary() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(leftColor);
        shapeRenderer.rect(0f, 0f, 479f, 540f);
        shapeRenderer.setColor(rightColor);
        shapeRenderer.rect(481f, 0f, 479f, 540f);

        shapeRenderer.end();
    }

    private void drawTopBar(){
        // Blending is enabled so the bar's 0.75 alpha darkens what is already drawn instead of
        // replacing it.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(0.00f,  0.0f, 0.00f, 0.75f);
        // The bar spans y 480 to 544, reaching past the 540-pixel view, so only its lower 60
        // pixels are visible.
        shapeRenderer.rect(0, 480, 960,64);

        shapeRenderer.end();

    }


    /**
     * Runs after a tap on the left half: hides the right half's labels at once, then fades in the
     * three left labels in the order 1, 3, 2.
     */
    private void leftStartTween(final Button btn4, final Button btn5, final Button btn6, final Button btn7, final Button btn8){
        // Fires when the timeline completes, which is the library's default trigger, and shows the
        // right half's hit area and label buttons again; those buttons stay untouchable until the
        // female prompt clip finishes.
        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                rightButton.setVisible(true);
                btn4.setVisible(true);
                btn5.setVisible(true);
                btn6.setVisible(true);
                btn7.setVisible(true);
                btn8.setVisible(true);
            }
        };

        Timeline time = Timeline.createSequence();
        // Zero-duration tweens of type 5 to target 0 snap the right-hand label sprites at once, so
        // the right labels do not linger from an earlier round.
        Tween tween = Tween.to(labelSprite4,5,0.00f);
        tween.target(0.00f);
        time.push(tween);
        tween = Tween.to(labelSprite5,5,0.00f);
        tween.target(0.00f);
        time.push(tween);
        tween = Tween.to(labelSprite6,5,0.00f);
        tween.target(0.00f);
        time.push(tween);
        tween = Tween.to(labelSprite7,5,0.00f);
        tween.target(0.00f);
        time.push(tween);
        tween = Tween.to(labelSprite8,5,0.00f);
        tween.target(0.00f);
        time .push(tween);
        // Each 0.3 s tween toward 1 is followed by a pause; the whole sequence lasts 0.9 s of
        // tweens plus 1.0 s of pauses, about 1.9 s, before the callback runs.
        tween =  Tween.to(labelSprite1,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.3f);
        tween =  Tween.to(labelSprite3,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.4f);
        tween =  Tween.to(labelSprite2,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.3f);
        time.setCallback(cb);
        time.start(tweenManager);
    }


    /**
     * Builds the camera, stage, sprites, label buttons and audio, wires the listeners, and starts
     * the opening prompt clip.
     */
    @Override
    public void create() {
        camera = new OrthographicCamera(960,540);
        batch = SpriteHelper.createSpriteBatch(camera.position,480,270,0);
        stage = new Stage();
        // The stage shares the screen camera, so button bounds use the same 960 by 540 coordinates
        // as the sprites.
        stage.getViewport().setCamera(camera);

        textureBg = createPixmap(960,540);
        shapeRenderer = new ShapeRenderer();

        leftColor = new Color(123.0F / 255.0F, 206.0F / 255.0F, 1.00f, 1.0F);
        rightColor = new Color(252.0F / 255.0F, 187.0F / 255.0F, 0xBC/255.0f, 1.0F);

        camera.update();

        // The sprite accessor must be registered before any Tween.to on a Sprite, or the tween
        // engine cannot animate the label sprites.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        atlas = new TextureAtlas(MediaHelper.getAssetFile(6,
                "cbse_g08_s02_l10_sc4_adoScreenT1_4"));

        // Each label uses three atlas regions at one position: a background sprite that is
        // tweened, a touched sprite, and a lines sprite; the last two are handed to its MyButton.
        manSprite = atlas.createSprite("t1_04",1);
        manSprite.setPosition(90,0);
        Sprite spriteLabelBg1 = atlas.createSprite("t1_04",3);
        spriteLabelBg1.setPosition(14,174);
        Sprite spriteLabelTouched1 = atlas.createSprite("t1_04",4);
        spriteLabelTouched1.setPosition(14,174);
        Sprite spriteLabelLines1 = atlas.createSprite("t1_04_03a",-1);
        spriteLabelLines1.setPosition(14,174);
        labelSprite1 = spriteLabelBg1;
        // Labels start invisible so that only a timeline can reveal them.
        spriteLabelBg1.setAlpha(0);

        Sprite spriteLabelBg2 = atlas.createSprite("t1_04",6);
        spriteLabelBg2.setPosition(210,132);
        Sprite spriteLabelTouched2 = atlas.createSprite("t1_04",5);
        spriteLabelTouched2.setPosition(210,132);
        Sprite spriteLabelLines2 = atlas.createSprite("t1_04_05a",-1);
        spriteLabelLines2.setPosition(210,132);
        labelSprite2 = spriteLabelBg2;
        spriteLabelBg2.setAlpha(0);

        Sprite spriteLabelBg3 = atlas.createSprite("t1_04",7);
        spriteLabelBg3.setPosition(168,40);
        Sprite spriteLabelTouched3 = atlas.createSprite("t1_04",8);
        spriteLabelTouched3.setPosition(168,40);
        Sprite spriteLabelLines3 = atlas.createSprite("t1_04_07a",-1);
        spriteLabelLines3.setPosition(168,40);
        labelSprite3 = spriteLabelBg3;
        spriteLabelBg3.setAlpha(0);

        final MyButton btn1 = new MyButton(spriteLabelLines1,spriteLabelTouched1);
        // Hit bounds are set by hand and do not match the sprite positions; for example label 1's
        // sprite is at (14,174) while its button covers x 15 to 102 and y 261 to 297.
        btn1.setBounds(15,261,87,36);
        btn1.ID = 1;
        final MyButton btn2 = new MyButton(spriteLabelLines2,spriteLabelTouched2);
        btn2.setBounds(371,148,91,36);
        btn2.ID = 2;
        final MyButton btn3 = new MyButton(spriteLabelLines3,spriteLabelTouched3);
        btn3.setBounds(370,42,90,35);
        btn3.ID = 3;

        womenSprite = atlas.createSprite("t1_04",2);
        womenSprite.setPosition(566,0);

        Sprite spriteLabelBg4 = atlas.createSprite("t1_04",9);
        spriteLabelBg4.setPosition(770,237);
        Sprite spriteLabelTouched4 = atlas.createSprite("t1_04",10);
        spriteLabelTouched4.setPosition(770,237);
        Sprite spriteLabelLines4 = atlas.createSprite("t1_04_09a",-1);
        spriteLabelLines4.setPosition(770,237);
        labelSprite4 = spriteLabelBg4;
        spriteLabelBg4.setAlpha(0);

        Sprite spriteLabelBg5 = atlas.createSprite("t1_04",11);
        spriteLabelBg5.setPosition(484,200);
        Sprite spriteLabelTouched5 = atlas.createSprite("t1_04",12);
        spriteLabelTouched5.setPosition(484,200);
        Sprite spriteLabelLines5 = atlas.createSprite("t1_04_11a",-1);
        spriteLabelLines5.setPosition(484,200);
        labelSprite5 = spriteLabelBg5;
        spriteLabelBg5.setAlpha(0);

        Sprite spriteLabelBg6 = atlas.createSprite("t1_04",13);
        spriteLabelBg6.setPosition(484,40);
        Sprite spriteLabelTouched6 = atlas.createSprite("t1_04",14);
        spriteLabelTouched6.setPosition(484,40);
        Sprite spriteLabelLines6 = atlas.createSprite("t1_04_13a",-1);
        spriteLabelLines6.setPosition(484,40);
        labelSprite6 = spriteLabelBg6;
        spriteLabelBg6.setAlpha(0);

        Sprite spriteLabelBg7 = atlas.createSprite("t1_04",15);
        spriteLabelBg7.setPosition(490,262);
        Sprite spriteLabelTouched7 = atlas.createSprite("t1_04",16);
        spriteLabelTouched7.setPosition(490,262);
        Sprite spriteLabelLines7 = atlas.createSprite("t1_04",17);
        spriteLabelLines7.setPosition(490,262);
        labelSprite7 = spriteLabelBg7;
        spriteLabelBg7.setAlpha(0);

        Sprite spriteLabelBg8 = atlas.createSprite("t1_04",18);
        spriteLabelBg8.setPosition(728,102);
        Sprite spriteLabelTouched8 = atlas.createSprite("t1_04",20);
        spriteLabelTouched8.setPosition(728,102);
        Sprite spriteLabelLines8 = atlas.createSprite("t1_04",19);
        spriteLabelLines8.setPosition(728,102);
        labelSprite8 = spriteLabelBg8;
        spriteLabelBg8.setAlpha(0);

        final MyButton btn4 = new MyButton(spriteLabelLines4,spriteLabelTouched4);
        btn4.setBounds(854,369,89,34);
        btn4.ID=4;
        final MyButton btn5 = new MyButton(spriteLabelLines5,spriteLabelTouched5);
        btn5.setBounds(475,229,88,35);
        btn5.ID=5;
        final MyButton btn6 = new MyButton(spriteLabelLines6,spriteLabelTouched6);
        btn6.setBounds(485,42,87,35);
        btn6.ID=6;
        final MyButton btn7 = new MyButton(spriteLabelLines7,spriteLabelTouched7);
        btn7.setBounds(490,342,110,55);
        btn7.ID=7;
        final MyButton btn8 = new MyButton(spriteLabelLines8,spriteLabelTouched8);
        btn8.setBounds(850,110,91,35);
        btn8.ID=8;

        // Extra final aliases of the first three buttons, used by the listeners below.
        final MyButton btn1ref = btn1;
        final MyButton btn2ref = btn2;
        final MyButton btn3ref = btn3;

        penisMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voPenis"));
        scrotumMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voScrotum"));
        testesMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voTestes"));
        ovaryMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voOvary"));
        falloMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voFallopianTube"));
        uterusMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voUterus"));
        vaginaMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voVagina"));
        cervixMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voCervix"));

        leftButton = new Button();
        // Heights stop at 510, so the hit areas do not cover the top 30 pixels of the view.
        leftButton.setBounds(0,0,479,510);
        rightButton = new Button();
        rightButton.setBounds(481,0,479,510);
        // All eight label buttons start untouchable; only the prompt clips' completion listeners
        // enable them.
        final Touchable disable = Touchable.disabled;
        btn1.setTouchable(disable);
        btn2.setTouchable(disable);
        btn3.setTouchable(disable);
        btn4.setTouchable(disable);
        btn5.setTouchable(disable);
        btn6.setTouchable(disable);
        btn7.setTouchable(disable);
        btn8.setTouchable(disable);

        maleTapMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voMaleTap"));
        // When the male prompt finishes, the three left labels become touchable.
        maleTapMusic.setOnCompletionListener(new Music.OnCompletionListener(){
            @Override
            public void onCompletion(Music music) {
                btn1ref.setTouchable(Touchable.enabled);
                btn2ref.setTouchable(Touchable.enabled);
                btn3ref.setTouchable(Touchable.enabled);
            }
        });

        femaleTapMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voFemaleTap"));
        // When the female prompt finishes, the five right labels become touchable.
        femaleTapMusic.setOnCompletionListener(new Music.OnCompletionListener(){
            @Override
            public void onCompletion(Music music) {
                btn4.setTouchable(Touchable.enabled);
                btn5.setTouchable(Touchable.enabled);
                btn6.setTouchable(Touchable.enabled);
                btn7.setTouchable(Touchable.enabled);
                btn8.setTouchable(Touchable.enabled);
            }
        });

        tapMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l10_t1_sc04_voTap"));
        // Starts the opening clip at once; the listener attached next routes input to the stage
        // only after it ends, so taps during the intro are ignored.
        MediaHelper.playBackgroundMusic(tapMusic, "cbse_g08_s02_l10_t1_sc04_voTap");
        tapMusic.setOnCompletionListener(new Music.OnCompletionListener(){
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });


        // Left-half tap: touchDown clears the screen state, touchUp starts the male prompt and the
        // left timeline.
        leftButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                rightButton.setVisible(false);
                leftButton.setVisible(false);
                // Passing "0" matches no label, so playAudio only stops all eight label clips and
                // returns.
                playAudio("0");
                // Stopping the female prompt means its completion listener will not re-enable the
                // right labels that are about to be disabled.
                femaleTapMusic.stop();
                btn4.setVisible(false);
                btn5.setVisible(false);
                btn6.setVisible(false);
                btn7.setVisible(false);
                btn8.setVisible(false);
                btn4.setTouchable(disable);
                btn5.setTouchable(disable);
                btn6.setTouchable(disable);
                btn7.setTouchable(disable);
                btn8.setTouchable(disable);
                // Returning true claims the touch, which scene2d needs in order to send touchUp to
                // this listener.
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                MediaHelper.playBackgroundMusic(maleTapMusic, "cbse_g08_s02_l10_t1_sc04_voMaleTap");
                leftStartTween(btn4, btn5, btn6, btn7, btn8);
            }
        });

        // Right-half tap mirrors the left: it silences clips, hides and disables the left labels,
        // then starts the female prompt and the right timeline on release.
        rightButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                playAudio("0");
                maleTapMusic.stop();
                rightButton.setVisible(false);
                leftButton.setVisible(false);
                btn1ref.setVisible(false);
                btn2ref.setVisible(false);
                btn3ref.setVisible(false);
                btn1ref.setTouchable(disable);
                btn2ref.setTouchable(disable);
                btn3ref.setTouchable(disable);

                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                MediaHelper.playBackgroundMusic(femaleTapMusic, "cbse_g08_s02_l10_t1_sc04_voFemaleTap");
                rightStartTween(btn1ref, btn2ref, btn3ref);
            }
        });

        // Fonts must be loaded here because render draws both of them every frame.
        loadFont();
        stage.addActor(btn1ref);
        stage.addActor(btn2ref);
        stage.addActor(btn3ref);
        stage.addActor(btn4);
        stage.addActor(btn5);
        stage.addActor(btn6);
        stage.addActor(btn7);
        stage.addActor(btn8);
        // The two hit areas are added last, so they sit above the label buttons in the stage's
        // actor order.
        stage.addActor(leftButton);
        stage.addActor(rightButton);




        MediaHelper.triggerRedraw();

    }

    /**
     * Generates 16-pixel regular and bold Roboto fonts, both white, with linear filtering.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 16;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        bitmapFont16 = generator.generateFont(parameter);
        bitmapFont16.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        bitmapFont16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The regular generator is no longer needed once its font exists.
        generator.dispose();


        FreeTypeFontGenerator generatorFontBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFont16Bold = generatorFontBold.generateFont(parameter);
        bitmapFont16Bold.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        EditTextUtil.applyFontFilter(bitmapFont16Bold,Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generatorFontBold);

    }

    /**
     * Stops all eight label clips, then plays the one chosen by str "1" to "8"; any other string,
     * such as "0", stops everything and plays nothing.
     */
    public static void playAudio(String str) {
        // Stopping first means at most one label clip is heard at a time, whatever was playing
        // before.
        penisMusic.stop();
        scrotumMusic.stop();
        testesMusic.stop();
        ovaryMusic.stop();
        falloMusic.stop();
        uterusMusic.stop();
        vaginaMusic.stop();
        cervixMusic.stop();

        Music music;
        String fileName;

        if (str.equals("1")) {
            music = penisMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voPenis";
        }
        else if (str.equals("2")) {
            music = scrotumMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voScrotum";
        }
        else if (str.equals("3")) {
            music = testesMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voTestes";
        }
        else if (str.equals("4")) {
            music = ovaryMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voOvary";
        }
        else if (str.equals("5")) {
            music = uterusMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voUterus";
        }
        else if (str.equals("6")) {
            music = vaginaMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voVagina";
        }
        else if (str.equals("7")) {
            music = falloMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voFallopianTube";
        }
        else if (str.equals("8")) {
            music = cervixMusic;
            fileName = "cbse_g08_s02_l10_t1_sc04_voCervix";
        }
        else {
            return;
        }

        MediaHelper.playBackgroundMusic(music, fileName);
    }

    /**
     * Runs after a tap on the right half: hides the left labels at once, waits 4.5 s, then fades
     * in the right labels in the order 4, 5, 6, 8, 7.
     */
    private void rightStartTween(final Button btn1, final Button btn2, final Button btn3){

        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                leftButton.setVisible(true);
                btn1.setVisible(true);
                btn2.setVisible(true);
                btn3.setVisible(true);
            }
        };


        Timeline time = Timeline.createSequence();
        Tween tween = Tween.to(labelSprite1,5,0.00f);
        tween.target(0.00f);
        time.push(tween);

        tween = Tween.to(labelSprite2,5,0.00f);
        tween.target(0.00f);
        time.push(tween);
        tween = Tween.to(labelSprite3,5,0.00f);
        tween.target(0.00f);
        time.push(tween);
        // The whole sequence lasts 1.5 s of tweens plus 7.1 s of pauses, about 8.6 s, before the
        // callback runs.
        time.pushPause(4.5f);
        tween =  Tween.to(labelSprite4,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.5f);
        tween =  Tween.to(labelSprite5,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.5f);
        tween =  Tween.to(labelSprite6,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.5f);
        tween =  Tween.to(labelSprite8,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.8f);
        tween =  Tween.to(labelSprite7,5,0.30f);
        tween.target(1.00f);
        time.push(tween);
        time.pushPause(0.3f);

        time.setCallback(cb);
        time.start(tweenManager);
    }

    /**
     * Frees each GPU and audio resource that create made; nothing here may be used after this
     * call.
     */
    @Override
    public void dispose() {
        batch.dispose();
        textureBg.dispose();
        atlas.dispose();
        stage.dispose();
        shapeRenderer.dispose();
        bitmapFont16.dispose();
        bitmapFont16Bold.dispose();
        penisMusic.dispose();
        scrotumMusic.dispose();
        testesMusic.dispose();
        ovaryMusic.dispose();
        falloMusic.dispose();
        uterusMusic.dispose();
        vaginaMusic.dispose();
        cervixMusic.dispose();
        tapMusic.dispose();
        maleTapMusic.dispose();
        femaleTapMusic.dispose();
    }

    @Override
    public void render() {
        // Tweens advance before drawing, so each frame shows the label sprites' current values.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Draw order is backdrop, panels, figures, top bar, then text and labels, so labels and
        // headings sit above the darkened bar.
        batch.draw(textureBg, 0,0);
        batch.end();

        // The shape renderer is used between batch end and begin because the two cannot draw at
        // the same time.
        drawBoundary();

        batch.begin();
        manSprite.draw(batch);
        womenSprite.draw(batch);
        batch.end();

        drawTopBar();
        batch.begin();
        // The heading text is fixed and placed at hand-set positions inside the top bar.
        bitmapFont16.draw(batch,"Primary sexual characteristics", 370f,534f);
        bitmapFont16Bold.draw(batch,"Development of reproductive organs", 350f,504f);
        labelSprite1.draw(batch);
        labelSprite2.draw(batch);
        labelSprite3.draw(batch);
        labelSprite4.draw(batch);
        labelSprite5.draw(batch);
        labelSprite6.draw(batch);
        labelSprite7.draw(batch);
        labelSprite8.draw(batch);
        batch.end();

        // When MediaHelper raises loadingFlag, it is cleared here so one request gives exactly one
        // capture.
        if(MediaHelper.loadingFlag){
            MediaHelper.loadingFlag=false;
            // The capture is posted to run later on the render thread rather than inside this
            // draw.
            Gdx.app.postRunnable(new Runnable(){
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }

    }

    /**
     * Resize, pause and resume do nothing; the camera keeps its fixed 960 by 540 view.
     */
    @Override
    public void resize(int i, int i1) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
