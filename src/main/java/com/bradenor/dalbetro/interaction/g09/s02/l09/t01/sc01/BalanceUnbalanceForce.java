/*
 * Runs an interactive libGDX screen with two scenes that compare forces: a pulley with two hanging
 * weights, and a girl and a boy on a balance beam. create builds sprites, fonts, slider handles
 * and buttons and wires their listeners. render draws whichever scene isShowPully selects, then
 * the slider tracks through drawBg, then the stage. Slider handles clamp their own X while drawing
 * and write it into shared fields (pullLeftBarX, pullRightBarX, balLeftBarX, balRightBarX); drawBg
 * reads these for the filled bars and the play listener reads them to choose the outcome. The
 * stage becomes the input processor only when an intro audio clip finishes, so touch handling
 * comes after create and that clip's completion.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t01.sc01;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import androidx.appcompat.widget.UiHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Lifecycle is create once, render every frame, dispose at shutdown; nearly every field is built
 * in create and then read by render and the listeners, so none may be used before create has run.
 */
public class BalanceUnbalanceForce extends ApplicationAdapter {
    /**
     * Fixed 960x540 virtual camera; every hard-coded position in this class is in these units, and
     * both the sprite batch and the shape renderer take its combined matrix.
     */
    private OrthographicCamera orthoCamera;

    private Color bgColor;

    private ShapeRenderer shapeRenderer;
    private SpriteBatch batch;
    private TweenManager tweenManager;
    /**
     * Holds every texture made through loadTexture so dispose can release them; textures made with
     * new Texture or TextureFactory are not added to it.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();

    /**
     * bitmapFontRegular30 has its scale switched between 1 and 0.7 within each frame, for the
     * relation symbols and their subscripts.
     */
    private BitmapFont bitmapFontRegular18,bitmapFontBold16,bitmapFontRegular30;
    private BitmapFont bitmapFontRegular22White;
    public Stage stage;
    /**
     * introMusic controls the first input; secondIntroMusic plays only the first time the balance
     * scene is chosen.
     */
    private Music introMusic;
    private Music secondIntroMusic;
    /**
     * Play and replay sit at the same spot (445,20); replay is added to the stage first, so the
     * play button covers it until play hides itself.
     */
    private Button playButton;
    private Button replayButton;

   /*----ALL UI Actors and Textures----*/
    private Sprite firstGraph;
    private  Sprite pullyLeftBoxSprite,pullyRighttBoxSprite,pullyVertBar, pullySprite;
    /**
     * Each group holds a weight texture plus the shared forceSprite, starts at x 425 or 485 and y
     * pullyY, and is moved vertically by startTween.
     */
    private PullyGroup pullyforce1Grp, pullyforce2Grp;
    /**
     * Pulley slider handles, ids 0 and 1.
     */
    private PullyLeftActor pullyRightActor, pullyLeftActor;

    private  Sprite girlBoySprite,shadowSprite,girlBoyBalBar;
    private  Sprite balanceLeftBoxSprite,balanceRighttBoxSprite;
    private  Sprite bgThreadBaseSprite;
    /**
     * Balance slider handles, ids 3 and 4, hidden until that scene is selected.
     */
    private PullyLeftActor balRightActor, balLeftActor;

    /*----UI declaration end----*/
    /* pully scene X, Y posotions values*/
    private float pullyY= 260;
    /**
     * Clamped handle X values, written by PullyLeftActor.draw and read by drawBg and the play
     * listener; the right handle's range starts at 548, so its initial 538 is raised to 548 on its
     * first draw.
     */
    private float pullLeftBarX;
    private float pullRightBarX;


    private float thraedConstant;
    /**
     * true shows and runs the pulley scene, false the balance scene; PullyLeftActor.draw also
     * reads it to decide which ids clamp.
     */
    private boolean isShowPully = true;

    /* balance scene X position values*/
    private float balLeftBarX;
    /**
     * Balance handle X values; the right handle's range starts at 538, so its initial 528 becomes
     * 538 once drawn.
     */
    private float balRightBarX;

    /**
     * Set when secondIntroMusic completes; while it is false, selecting the balance scene cuts all
     * input and plays that clip.
     */
    private boolean isBalancedClicked;
    @Override
    public void create () {

        // Centring at (480,270) puts the world origin at the bottom-left corner of the 960x540
        // view.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960f / 2f, 540f / 2f, 0f);
        orthoCamera.update();

        bgColor = Color.valueOf("f5e4fd");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();

        // Accessors must be registered before any Tween.to on a Sprite or Group, which startTween
        // and startHeaderTween both call.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());

        /*------------------------font Loading*/
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // One parameter object is reused, and its size is changed before each generateFont call,
        // so the order of size assignment and generation decides each font's size.
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        fontParameter.size = 18;
        bitmapFontRegular18 = fontGenerator.generateFont(fontParameter);
        bitmapFontRegular18.setColor(Color.valueOf("37474f"));
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);


        fontParameter.size = 30;
        bitmapFontRegular30 = fontGenerator.generateFont(fontParameter);
        bitmapFontRegular30.setColor(Color.valueOf("37474f"));
        SpriteHelper.setFontFilter(bitmapFontRegular30,Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);

        fontParameter.size = 22;
        bitmapFontRegular22White = fontGenerator.generateFont(fontParameter);
        bitmapFontRegular22White.setColor(Color.WHITE);
        bitmapFontRegular22White.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);


        // The bold font comes from a second generator but reuses the same parameter object at size
        // 16.
        FreeTypeFontGenerator fontGeneratorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        fontParameter.size = 16;
        bitmapFontBold16 = fontGeneratorBold.generateFont(fontParameter);
        bitmapFontBold16.setColor(Color.valueOf("37474f"));
        EditTextUtil.applyFontFilter(bitmapFontBold16, Texture.TextureFilter.Linear , Texture.TextureFilter.Linear,fontGenerator);

        /*------------------------font end*/

        stage = new Stage();
        // The helper creates the batch tied to the stage viewport and this camera; render still
        // sets the camera matrix every frame.
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        /*-----------scene UI Actors, Textures and Sprite initialization Started----*/

        firstGraph = new Sprite(loadTexture("t1_01_a03"));
        firstGraph.setPosition(20, -324);

        pullyLeftBoxSprite = new Sprite(loadTexture("t1_01_a14"));
        pullyLeftBoxSprite.setPosition(80, 8);

        pullyRighttBoxSprite = new Sprite(loadTexture("t1_01_a14"));
        pullyRighttBoxSprite.setPosition(540, 8);


        Sprite threadBase = new Sprite(loadTexture("t1_01_a03"));
        pullyVertBar = threadBase;
        // x comes from the helper using the sprite width, 2 and 480; y = 540 - height + 20 puts
        // the top 20 units above the view's upper edge.
        pullyVertBar.setPosition(DrawHelper.spriteWidthOffset(pullyVertBar, 2, 480), 540-pullyVertBar.getHeight()+20);

        pullySprite = new Sprite(loadTexture("t1_01_a04"));
        pullySprite.setPosition(444, 404);
        // A centred origin makes any rotation of the pulley, which the listeners reset to 0, turn
        // about its middle.
        pullySprite.setOrigin(pullySprite.getWidth() / 2, pullySprite.getHeight() / 2);

        // A single forceSprite instance is passed to both groups.
        Sprite forceSprite = new Sprite(loadTexture("t1_01_a07"));

        pullyforce1Grp = new PullyGroup(loadTexture("t1_01_a05"), forceSprite, 425, pullyY);
        // Pivot at the horizontal centre, 1 unit up, for the group rotation that the listeners
        // reset to 0.
        pullyforce1Grp.setOrigin(pullyforce1Grp.getWidth() / 2, 1);

        pullyforce2Grp = new PullyGroup(loadTexture("t1_01_a06"), forceSprite, 485, pullyY);
        pullyforce2Grp.setOrigin(pullyforce2Grp.getWidth() / 2, 1);

        // The second argument is the id that picks the clamp range and drag limit inside
        // PullyLeftActor.
        pullyLeftActor = new PullyLeftActor(loadTexture("t1_01_a11"), 0);
        pullyLeftActor.setPosition(88, 36);
        // Mirrors the handle X so the shared field holds a value before the handle is first drawn.
        pullLeftBarX =88;

        pullyRightActor = new PullyLeftActor(loadTexture("t1_01_a11"), 1);
        pullyRightActor.setPosition(538, 36);
        pullRightBarX = 538;

        balLeftActor = new PullyLeftActor(loadTexture("t1_01_a11"), 3);
        balLeftActor.setPosition(118, 36);
        balLeftBarX =118;

        balRightActor = new PullyLeftActor(loadTexture("t1_01_a11"), 4);
        balRightActor.setPosition(528, 36);
        balRightBarX = 528;

        balLeftActor.setVisible(false );
        balRightActor.setVisible(false );

        // An 80x100 rectangle in the background colour, drawn after the force groups in the first
        // batch pass, so it covers them over x 440..520, y 450..550 before the pulley sprite is
        // drawn.
        bgThreadBaseSprite = new Sprite(TextureFactory.createColorTexture(80, 100, bgColor, 1));
        bgThreadBaseSprite.setPosition(440, 450);

         /* balance scene UI elements load*/
        Sprite   balanceBoxSprite = new Sprite(loadTexture("t1_01_a12"));
        balanceLeftBoxSprite = new Sprite(balanceBoxSprite);
        // The left box is a horizontally flipped copy, so both sides mirror one texture.
        balanceLeftBoxSprite.setFlip(true, false);
        balanceLeftBoxSprite.setPosition(40, 8);

        balanceRighttBoxSprite = new Sprite(balanceBoxSprite);
        balanceRighttBoxSprite.setPosition(518, 8);

        girlBoySprite = new Sprite(loadTexture("t1_01_a10"));
        girlBoySprite.setPosition(480 - (girlBoySprite.getWidth() / 2), 176 );
        // Centred on x 480; the origin 60 units above its bottom is the pivot for the ±20 tilt
        // that the play listener sets.
        girlBoySprite.setOrigin(girlBoySprite.getWidth() / 2, 60);

        shadowSprite = new Sprite(loadTexture("t1_01_a08"));
        shadowSprite.setPosition(480 - (shadowSprite.getWidth() / 2), 60);

        girlBoyBalBar= new Sprite(loadTexture("t1_01_a09"));
        girlBoyBalBar.setPosition(480 - (girlBoyBalBar.getWidth() / 2), 145 );

        /*-----------scene UI Actors, Textures and Sprite initialization End----*/

        /*-----------scene selection buttons creation Started----*/

        Button selectForceButton1  =  new Button( new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(75, 48, Color.valueOf("f06292"), .0f)))
                , new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(75, 48, Color.valueOf("7d8c93"), 1f)))
                , new SpriteDrawable(new Sprite( TextureFactory.createColorTexture(75, 48, Color.valueOf("f06292"), 1))));
        selectForceButton1.setPosition(700,467);

        // Both selection buttons take up, down and checked drawables: fully transparent, grey and
        // pink, so only the checked scene's cell is coloured.
        Button selectForceButton2  =  new Button( new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(75, 48, Color.valueOf("f06292"), .0f)))
                ,  new SpriteDrawable(new Sprite( TextureFactory.createColorTexture(75, 48, Color.valueOf("7d8c93"), 1f)))
                ,  new SpriteDrawable(new Sprite( TextureFactory.createColorTexture(75, 48, Color.valueOf("f06292"), 1))) );
        selectForceButton2.setPosition(775,467);

        // The icons are drawn over the buttons; with touch disabled, presses fall through to the
        // buttons beneath, and the unselected icon is dimmed to alpha 0.5.
        final Image selForceButton1 = new Image(loadTexture("t1_01_a01"));
        selForceButton1.setPosition(720,475);
        selForceButton1.setTouchable(Touchable.disabled);

        final Image selForceButton2 = new Image(loadTexture("t1_01_a02"));
        selForceButton2.setPosition(791,478);
        selForceButton2.setTouchable(Touchable.disabled);
        selForceButton2.getColor().a =0.5f;



        // The group keeps only one of the two selection buttons checked at a time.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(selectForceButton1);
        buttonGroup.add(selectForceButton2);

        /*-----------play and replay button started creation*/

        Button.ButtonStyle playBtnstyle;
        Button.ButtonStyle replayBtnstyle ;

        playBtnstyle = new Button.ButtonStyle();
        playBtnstyle.down = new SpriteDrawable(new Sprite(loadTexture("01_play_tap_70")));
        playBtnstyle.up = new SpriteDrawable(new Sprite(loadTexture("01_play_normal_70")));
        playBtnstyle.disabled = new SpriteDrawable(new Sprite(loadTexture("01_play_disable_70")));
        playButton = new Button(playBtnstyle);
        playButton.setPosition(445, 20);
        // Starts disabled; introMusic's completion listener enables it.
        playButton.setDisabled(true);
        // id 1 runs the comparison; the replay button's id 2 takes the reset path.
        addListnerOnBtn(playButton, 1);


        replayBtnstyle = new Button.ButtonStyle();
        replayBtnstyle.down = new SpriteDrawable(new Sprite(loadTexture("02_replay_tap_70")));
        replayBtnstyle.up = new SpriteDrawable(new Sprite(loadTexture("02_replay_normal_70")));
        replayBtnstyle.disabled = new SpriteDrawable(new Sprite(loadTexture("02_replay_disable_70")));
        replayButton = new Button(replayBtnstyle);
        replayButton.setPosition(445, 20);
        addListnerOnBtn(replayButton, 2);

        /*-----------scene selection button clicking events */
        selectForceButton1.addListener(new InputListener(){
            /**
             * The touch went down on the actor. Returns true for all touches on an enabled touchable actor. For multi-touch, you can identify the
             * touch by a button other than the left mouse button.
             * @param x the x
             * @param y the y
             * @param button the button that went down. This will be 0 for touchscreen, or the mouse button number for the mouse on the desktop
             */
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claiming the touch is what makes scene2d deliver the matching touchUp to this
                // listener.
                return true;
            }

            /**
             * The touch went up on the actor. For multi-touch, you can identify the touch by a button other than the left mouse button.
             * @param x the x
             * @param y the y
             * @param button the button that went up. This will be 0 for touchscreen, or the mouse button number for the mouse on the desktop
             */
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Switches to the pulley scene and restores its start state: groups unrotated at y
                // 260, pulley unrotated, handles at 88 and 538, balance handles hidden, and play
                // shown and usable.
                selForceButton1.getColor().a =1f;
                selForceButton2.getColor().a =0.5f;

                isShowPully =true;
                pullyforce1Grp.setRotation(0);
                pullyforce1Grp.setY(pullyY);

                pullyforce2Grp.setRotation(0);
                pullyforce2Grp.setY(pullyY);

                pullySprite.setRotation(0);
                pullLeftBarX = 88;
                pullRightBarX = 538;
                pullyY = 260;
                thraedConstant = 0f;

                pullyLeftActor.setPosition(88 , 36);
                pullyRightActor.setPosition(538, 36 );

                pullyLeftActor.setVisible(true );
                pullyRightActor.setVisible(true );
                balLeftActor.setVisible(false );
                balRightActor.setVisible(false );

                playButton.setVisible(true);
                playButton.setDisabled(false);
                playButton.setTouchable(Touchable.enabled );
                pullyLeftActor.setTouchable(Touchable.enabled );
                pullyRightActor.setTouchable(Touchable.enabled );



            }
        });

        selectForceButton2.addListener(new InputListener(){
            /**
             * The touch went down on the actor. Returns true for all touches on an enabled touchable actor. For multi-touch, you can identify the
             * touch by a button other than the left mouse button.
             * @param x the x
             * @param y the y
             * @param button the button that went down. This will be 0 for touchscreen, or the mouse button number for the mouse on the desktop
             */
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            /**
             * The touch went up on the actor. For multi-touch, you can identify the touch by a button other than the left mouse button.
             * @param x the x
             * @param y the y
             * @param button the button that went up. This will be 0 for touchscreen, or the mouse button number for the mouse on the desktop
             */
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // First time only: all input is detached until secondIntroMusic ends, and that
                // clip's listener then restores the stage.
                if(!isBalancedClicked){
                    Gdx.input.setInputProcessor(null );
                    MediaHelper.playBackgroundMusic(secondIntroMusic, "cbse_g09_s02_l09_t1_01_a2");
                }

                selForceButton1.getColor().a =0.5f;
                selForceButton2.getColor().a =1f;
                isShowPully =false;
                // Balance handles and their shared fields go back to 118 and 528, and the beam
                // tilt is cleared, so each visit to this scene starts level.
                balLeftActor.setPosition(118 , 36);
                balLeftBarX =118;
                balRightActor.setPosition(528 ,36);
                balRightBarX=528;

                girlBoySprite.setRotation(0);

                pullyLeftActor.setVisible(false);
                pullyRightActor.setVisible(false );
                balLeftActor.setVisible(true );
                balRightActor.setVisible(true );

                playButton.setVisible(true);
                playButton.setDisabled(false);
                playButton.setTouchable(Touchable.enabled );
                balLeftActor.setTouchable(Touchable.enabled);
                balRightActor.setTouchable(Touchable.enabled);

            }
        });

        // The intro clip starts at once; until it completes the stage is not the input processor,
        // so nothing on screen responds.
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2 , "cbse_g09_s02_l09_t1_01_a"));
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g09_s02_l09_t1_01_a");

        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                // The only place the stage first receives input; the play button is enabled at the
                // same moment.
                Gdx.input.setInputProcessor(stage);
                playButton.setDisabled(false);
            }
        });

        secondIntroMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2 , "cbse_g09_s02_l09_t1_01_a2"));
        secondIntroMusic.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {

                    // The flag is set before input returns, so later balance selections skip the
                    // clip.
                    isBalancedClicked = true;
                    Gdx.input.setInputProcessor(stage);
                }
            });
        // Order of addition sets draw order and hit order: later actors are drawn on top and are
        // hit-tested first.
        stage.addActor(selectForceButton1);
        stage.addActor(selectForceButton2);

        stage.addActor(pullyLeftActor);
        stage.addActor(pullyRightActor);
        stage.addActor(balLeftActor);
        stage.addActor(balRightActor);

        // The icons are added after the selection buttons so they draw over them.
        stage.addActor(selForceButton2);
        stage.addActor(selForceButton1);

        stage.addActor(replayButton);
        stage.addActor(playButton);

        Label.LabelStyle headerlableStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        // The header's icon texture is made with new Texture, not loadTexture, so it is not in
        // loadedTextures.
        Group hearder = getHeaderBar(Color.valueOf("c2185b"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),headerlableStyle , "Balanced and Unbalanced Forces");
        hearder.setPosition(0,490);

        stage.addActor(hearder) ;
        // The header is already on the stage when its delayed tween starts.
        startHeaderTween(hearder);

        // When the host destroys the screen, both clips stop and the shared player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                introMusic.stop();
                secondIntroMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    @Override
    public void render () {
        // Tweens advance first, so the positions they change this frame are the ones drawn.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);

        // First pass: the hanging groups, then the background-coloured cover over part of them.
        batch.begin();
        if(isShowPully) {
            pullyforce1Grp.draw(batch, 1);
            pullyforce2Grp.draw(batch, 1);
            bgThreadBaseSprite.draw(batch);
        }

        batch.end();

        batch.begin();
        if(isShowPully) {
            pullySprite.draw(batch);
            pullyVertBar.draw(batch);

            pullyLeftBoxSprite.draw(batch);
            pullyRighttBoxSprite.draw(batch);
            bitmapFontBold16.draw(batch, "Decrease", 104, 92);

            bitmapFontBold16.draw(batch, "Increase", 347, 92);

            bitmapFontBold16.draw(batch, "Decrease", 560, 92);

            bitmapFontBold16.draw(batch, "Increase", 807, 92);

            bitmapFontRegular18.draw(batch, "Force 1", 224, 40);
            bitmapFontRegular18.draw(batch, "Force 2", 686, 40);

            // Scale goes back to 1 each frame because the 0.7 set for the subscripts stays in the
            // font data.
            bitmapFontRegular30.getData().setScale(1);
            // Symbol from group heights: after startTween(1) the force-2 group is at 385, giving
            // '>'; after startTween(2) the force-1 group is at 385, giving '<'; with both at 260,
            // '='.
            if (pullyforce2Grp.getY() > 260) {
                bitmapFontRegular30.draw(batch, ">", 371, 430);
            } else if (pullyforce1Grp.getY() > 260) {
                bitmapFontRegular30.draw(batch, "<", 371, 430);
            } else {
                bitmapFontRegular30.draw(batch, "=", 371, 430);
            }

            bitmapFontRegular30.draw(batch, "F", 344, 430);
            bitmapFontRegular30.draw(batch, "F", 392, 430);
            bitmapFontRegular30.getData().setScale(0.7f);
            bitmapFontRegular30.draw(batch, "1", 356, 419);
            bitmapFontRegular30.draw(batch, "2", 406, 419);
        }else {
            bitmapFontRegular30.getData().setScale(1);
            // Tilt thresholds: the play listener's 20 shows '>', -20 shows '<', and 0 shows '='.
            if (girlBoySprite.getRotation() >= 1f) {
                bitmapFontRegular30.draw(batch, ">", 471, 330);
            } else if (girlBoySprite.getRotation() <-1.5) {
                bitmapFontRegular30.draw(batch, "<", 471, 330);
            } else {
                bitmapFontRegular30.draw(batch, "=", 471, 330);
            }
            bitmapFontRegular30.draw(batch, "F", 444, 330);
            bitmapFontRegular30.draw(batch, "F", 492, 330);
            bitmapFontRegular30.getData().setScale(0.7f);
            bitmapFontRegular30.draw(batch, "G", 456, 319);
            bitmapFontRegular30.draw(batch, "B", 506, 319);
            shadowSprite.draw(batch);
            girlBoySprite.draw(batch);
            girlBoyBalBar.draw(batch);

            balanceLeftBoxSprite.draw(batch);
            balanceRighttBoxSprite.draw(batch);
            bitmapFontBold16.draw(batch, "Decrease", 122, 92);
            bitmapFontBold16.draw(batch, "Increase", 347, 92);

            bitmapFontBold16.draw(batch, "Decrease", 554, 92);
            bitmapFontBold16.draw(batch, "Increase", 767, 92);

            bitmapFontRegular18.draw(batch, "Girl", 256, 40);
            bitmapFontRegular18.draw(batch, "Boy", 677, 40);

            bitmapFontRegular22White.draw(batch, "Mass", 46, 70);
            bitmapFontRegular22White.draw(batch, "Mass", 858, 70);

        }

        batch.end();
        // Tracks are drawn after the sprites and before the stage, so the handle actors appear
        // over them; fill widths use the X values the handles wrote during the previous frame's
        // stage.draw.
        drawBg();
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        // The flag is cleared at once so only one capture is queued; postRunnable runs the capture
        // after this frame, and the image is stored in MediaHelper.cachedBitmap.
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

    private void drawBg(){
        // Blending is enabled so any shape colour with alpha below 1 mixes with what is beneath
        // it.
        Gdx.gl. glEnable(GL20. GL_BLEND);
        Gdx.gl. glBlendFunc(GL20. GL_SRC_ALPHA,GL20. GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix( orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // Dark strip behind the two selection buttons, spanning x 700..850 and y 466..515.
        shapeRenderer.setColor(Color.valueOf("455a64") );
        shapeRenderer.rect(700,466,150,49);



        if(isShowPully) {

            shapeRenderer.setColor(Color.valueOf("3e2723") );
            // Tracks are 275 wide, and each fill is the handle X minus that handle's minimum:
            // pullLeftBarX 200 gives 200-88 = 112 of 275, and the 363 maximum gives the full 275.
            shapeRenderer.rect(114, 56, 275, 10);
            shapeRenderer.rect(574, 56, 275, 10);

            shapeRenderer.setColor(Color.valueOf("009688") );
            shapeRenderer.rect(114, 56, pullLeftBarX - 88, 10);
            shapeRenderer.rect(574, 56, pullRightBarX - 548, 10);
        }else {

            shapeRenderer.setColor(Color.valueOf("3e2723") );
            shapeRenderer.rect(134, 56, 275, 10);
            shapeRenderer.rect(554, 56, 275, 10);

            shapeRenderer.setColor(Color.valueOf("009688") );
            // balLeftBarX at its 383 maximum gives 383-108 = 275; the right fill uses 538 as its
            // zero, so its 803 maximum gives 265.
            shapeRenderer.rect(134, 56, balLeftBarX - 108, 10);
            shapeRenderer.rect(554, 56, balRightBarX - 538, 10);
        }

        shapeRenderer.end();
    }

    /**
     * Draggable horizontal slider handle; id picks its range (0: 88..363, 1: 548..823, 3:
     * 108..383, 4: 538..803) and the shared X field it writes, and as an inner class it reads
     * isShowPully and writes the outer fields.
     */
    public class PullyLeftActor extends Actor {
        /**
         * Drag anchor in scaled local units, set on touch down.
         */
        public float lastX;
        public float lastY;
        public Texture region;
        public int id;

        public PullyLeftActor(Texture region , int id) {
            this.region = region;
            this.id = id;
            this.setWidth(region.getWidth());
            this.setHeight(region.getHeight());
            this.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The local coordinate is scaled by 960 over the screen width and truncated: x
                    // 100 on a 1920-wide screen gives 50.
                    float touchX = (int)((960f/Gdx.graphics.getWidth()) * x );
                    float touchY = (int)((540f/Gdx.graphics.getHeight()) * y );
                    // Only the first pointer drags; returning false for other pointers stops their
                    // later events from reaching this listener.
                    if(pointer != 0){
                        return false;
                    }
                    lastX = touchX;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    float touchX = (int)((960f/Gdx.graphics.getWidth()) * x );
                    float touchY = (int)((540f/Gdx.graphics.getHeight()) * y );
                    if(pointer != 0){
                        return;
                    }

                    // Per-id ceilings on the drag delta; an event whose delta from the anchor is
                    // above the value is ignored.
                    if(id == 0){
                        if((touchX - lastX) > 383 ){
                            return;
                        }
                    }else if(id == 1){
                        if((touchX - lastX) > 843 ){
                            return;
                        }
                    }else if(id == 3){
                        if((touchX - lastX) > 403 ){
                            return;
                        }
                    }else if(id == 4){
                        if((touchX - lastX) > 823 ){
                            return;
                        }
                    }

                    // Moves by the delta from the anchor; the assignment below simplifies to
                    // lastX, so the anchor stays at its touch-down value.
                    moveBy(touchX - lastX, 0 );
                    lastX = touchX - (touchX - lastX);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // Clamping happens at draw time, not in the drag: an X strictly inside the range is
            // kept, one at or above the top snaps to the top, and anything else to the bottom, so
            // id 0 at 400 becomes 363 and at 50 becomes 88; scene2d does not draw hidden actors,
            // so a hidden scene's handles leave their fields unchanged.
            if(isShowPully){
                if(id==0){
                    if( getX() >88 && getX()<363){
                        setX( getX());
                    }else if(getX() >= 363){
                            setX( 363);
                    }
                    else{
                            setX( 88);
                    }

                    pullLeftBarX = getX();
                }else
                if(id==1){
                    if( getX() >548 && getX()< 823){
                        setX( getX());
                    }else if(getX() >= 823){
                        setX( 823);
                    }
                    else{
                        setX( 548);
                    }

                    pullRightBarX = getX();
                }
            }else{
                if(id==3){
                    if( getX() >108 && getX()< 383){
                        setX( getX());
                    }else if(getX() >= 383){
                        setX( 383);
                    }
                    else{
                        setX( 108);
                    }

                    balLeftBarX = getX();
                }else
                if(id==4){
                    if( getX() >538 && getX()< 803){
                        setX( getX());
                    }else if(getX() >= 803){
                        setX( 803);
                    }
                    else{
                        setX( 538);
                    }

                    balRightBarX = getX();
                }
            }

            // Drawn at its own position with no scaling, rotation or tint.
            batch.draw(region, getX(), getY());
        }
    }

    /**
     * Builds a 960x50 header group: a solid colour background raised 2 units, a full-width label,
     * and a helper-made image-and-label strip 16 high placed 14 units below the group.
     */
    private Group getHeaderBar(Color color,Texture circle_ut,Label.LabelStyle headerlableStyle ,String headerText){
        Group lightingGrp = UiHelper.newGroup(960,50);
        Actor  likeGround = new com.badlogic.gdx.scenes.scene2d.ui.Image(TextureFactory.createColorTexture(960, 50, color, 1));
        lightingGrp.addActor(likeGround);
        likeGround.setPosition(0,2);

        Label labelLighting = new Label(headerText, headerlableStyle);
        labelLighting.setBounds(0, 0, 960, 50);

        Actor imageTextLighting = DrawHelper.createImageWithLabel(labelLighting ,1,lightingGrp , labelLighting , circle_ut);
        imageTextLighting.setSize(960,16);
        imageTextLighting.setPosition(0 ,-14);
        lightingGrp.addActor(imageTextLighting);
        return lightingGrp;
    }

    /**
     * A parallel timeline with a 4 second delay; the helper adds the header group's tween, and it
     * runs on tweenManager, which render updates every frame.
     */
    private void startHeaderTween(Group group){
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(group, 1, 0.5f, 0.0f, 600, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Shared handler for play (id 1) and replay (any other id); the branch taken depends on
     * isShowPully at release time.
     */
    private void addListnerOnBtn(Button button, final int id){
        button.addListener(new InputListener(){
            /**
             * The touch went down on the actor. Returns true for all touches on an enabled touchable actor. For multi-touch, you can identify the
             * touch by a button other than the left mouse button.
             * @param x the x
             * @param y the y
             * @param button the button that went down. This will be 0 for touchscreen, or the mouse button number for the mouse on the desktop
             */
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            /**
             * The touch went up on the actor. For multi-touch, you can identify the touch by a button other than the left mouse button.
             * @param x the x
             * @param y the y
             * @param button the button that went up. This will be 0 for touchscreen, or the mouse button number for the mouse on the desktop
             */
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(isShowPully){
                    if(id == 1) {
                        // Handles are locked and play is hidden so values cannot change during the
                        // result; replay stays disabled until the outcome is shown.
                        pullyLeftActor.setTouchable(Touchable.disabled);
                        pullyRightActor.setTouchable(Touchable.disabled);

                        playButton.setVisible(false);

                        replayButton.setDisabled(true);

                        replayButton.setTouchable(Touchable.disabled );
                        // Balanced when left + 460 is strictly within 8 of right: both at their
                        // minima give 88+460-548 = 0; left 200 with right 548 gives 660-548 = 112,
                        // so startTween(1) runs.
                        if(((pullLeftBarX +460) - pullRightBarX  < 8  && (pullLeftBarX + 460) - pullRightBarX > -8)){
                            replayButton.setDisabled(false);
                            replayButton.setTouchable(Touchable.enabled );
                        }else {
                            if((pullLeftBarX +460) > pullRightBarX){
                                startTween(1);
                            }else if((pullLeftBarX +460) < pullRightBarX){
                                startTween(2);
                            }
                    }
                    }else{
                        // Replay restores the pulley start state and unlocks the handles and play.
                        pullyforce1Grp.setRotation(0);
                        pullyY = 260;
                        pullyforce1Grp.setY(pullyY);

                        pullyforce2Grp.setRotation(0);
                        pullyforce2Grp.setY(pullyY);

                        pullySprite.setRotation(0);
                        pullLeftBarX = 88;
                        pullRightBarX = 538;

                        pullyLeftActor.setPosition(88 , 36);
                        pullyRightActor.setPosition(538, 36 );
                        playButton.setVisible(true);

                        playButton.setDisabled(false);
                        playButton.setTouchable(Touchable.enabled );
                        pullyLeftActor.setTouchable(Touchable.enabled);
                        pullyRightActor.setTouchable(Touchable.enabled);
                    }

                }else {
                    if(id == 1) {
                        balLeftActor.setTouchable(Touchable.disabled );
                        balRightActor.setTouchable(Touchable.disabled );

                        playButton.setVisible(false);

                        replayButton.setDisabled(true );

                        replayButton.setTouchable(Touchable.disabled );
                        // The balance check uses an offset of 420 and inclusive ±8: 118 and 538
                        // give 0; left 200 with right 538 gives 620-538 = 82, so the beam tilts
                        // +20.
                        if(((balLeftBarX + 420) - balRightBarX <= 8  && (balLeftBarX + 420) - balRightBarX >= -8)){
                            replayButton.setDisabled(false);
                            replayButton.setTouchable(Touchable.enabled );
                        }else {
                            if ((balLeftBarX + 420) > balRightBarX) {
                                // The tilt is set directly, with no tween.
                                girlBoySprite.setRotation(20);
                            } else if ((balLeftBarX + 420) < balRightBarX) {
                                girlBoySprite.setRotation(-20);
                            }
                        }
                        // For every balance outcome, replay is enabled immediately.
                        replayButton.setDisabled(false);
                        replayButton.setTouchable(Touchable.enabled );
                    }else{
                        // Replay restores the balance start state and unlocks the handles and
                        // play.
                        girlBoySprite.setRotation(0);
                        balLeftActor.setPosition(118 , 36);
                        balLeftBarX =118;
                        balRightActor.setPosition(528,36);
                        balRightBarX=528;
                        balLeftActor.setTouchable(Touchable.enabled );
                        balRightActor.setTouchable(Touchable.enabled );

                        playButton.setVisible(true);
                        playButton.setDisabled(false);
                        playButton.setTouchable(Touchable.enabled );
                    }
                }
            }
        });
    }

    /**
     * Plays the pulley result, id 1 when force 1 wins and id 2 when force 2 wins, while any other
     * id returns with nothing started; a parallel block of three 0.4 s tweens is followed by one
     * 0.05 s type-4 tween on the group that rose.
     */
    private void startTween(final int id){
        TweenCallback cb = new TweenCallback() {
         @Override
        public void onEvent(int type, BaseTween<?> source) {
            replayButton.setDisabled(false);
            replayButton.setTouchable(Touchable.enabled );
          }
        };
        Timeline timeline ;
        Tween t = null;
        if(id==1){
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            Tween t1 = Tween.to(pullyforce1Grp, 1, 0.4f);
            // With pullyY 260, force 1 goes to y 135 and force 2 to 385, the heights render
            // compares with 260 to pick the symbol.
            t1.target(425, pullyY-125);
            timeline.push(t1);

            Tween t2 = Tween.to(pullyforce2Grp, 1, 0.4f);
            t2.target(485, pullyY+125);
            timeline.push(t2);

            // Tween type 4 on the pulley sprite to 300, or -300 for id 2; the type numbers are
            // defined by the registered accessors.
            Tween t3 = Tween.to(pullySprite, 4, 0.4f);
            t3.target(300);
            timeline.push(t3);
            timeline.end();

            t = Tween.to(pullyforce2Grp, 4, 0.05f);
            t.target(10);
        } else if(id==2){
            timeline = Timeline.createSequence();
            timeline.beginParallel();
            Tween t1 = Tween.to(pullyforce1Grp, 1, 0.4f);
            t1.target(425, pullyY+125);
            timeline.push(t1);

            Tween t2 = Tween.to(pullyforce2Grp, 1, 0.4f);
            t2.target(485, pullyY-125);
            timeline.push(t2);

            Tween t3 = Tween.to(pullySprite, 4, 0.4f);
            t3.target(-300);
            timeline.push(t3);
            timeline.end();

            t = Tween.to(pullyforce1Grp, 4, 0.05f);
            t.target(-10);
        }
        else {
            return;
        }
        // The short tween on the raised group is appended after the parallel block, so it runs
        // last.
        timeline.push(t);
        // A tween callback fires on completion by default, so replay is enabled once the whole
        // sequence has finished.
        timeline.setCallback(cb);
        timeline.start(tweenManager);
    }

    /**
     * Releases both clips, the stage, batch, shape renderer, the four fonts and the textures
     * recorded by loadTexture.
     */
    @Override
    public void dispose() {
        introMusic.dispose();
        secondIntroMusic.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold16.dispose();
        bitmapFontRegular30.dispose();
        bitmapFontRegular22White.dispose();
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
        loadedTextures.clear();
    }

    /**
     * Loads a PNG by name through the helper, sets linear filtering and records it for dispose;
     * repeated names give separate textures, so t1_01_a11 is loaded once for each of the four
     * handles.
     */
    private Texture loadTexture(String file) {
        Texture texture= new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadedTextures.add(texture);
        return texture;
    }
}
