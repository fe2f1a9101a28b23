/*
 * Runs an interactive scene in which a boy pushes or pulls a girl on a chair across a rough or
 * frictionless floor, with one velocity value tying input, animation and scenery together. create
 * loads the atlas, fonts, sprites, animations and stage widgets and wires their touch listeners;
 * the stage only receives input once the opening music finishes. The Push and Pull listeners raise
 * or lower velocity, and the friction selector sets isFriction. Each frame, render uses velocity
 * to scroll the bush and tree layers and to pick and time the boy's animation; with friction on,
 * it also lowers velocity by 0.01 until it reaches zero. Button enabling and dimming is shared
 * between the listeners and render, so both must keep it consistent.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc05;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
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
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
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
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import aurelienribon.tweenengine.TweenManager;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class FirstLawOfMotion extends ApplicationAdapter{
    private TweenManager tweenManager;
    private OrthographicCamera orthoCamera;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch batch;
    public Stage stage;
    private BitmapFont bitmapFontRegular18, bitmapFontRegular18Black;
    private Music startMusic;
    private TextureAtlas textureAtlas;
    private Texture headerTexture;

    /**
     * Each bush layer is a pair whose second copy is kept 960 pixels to the right of the first, so
     * it follows the first as it scrolls left; see updateBlueLayer and updateGreenLayer.
     */
    private Sprite blueBushSprite, blueBushSprite2;
    private Sprite greenBushSprite, greenBushSprite2;
    /**
     * Tree templates, one per atlas region; addTreeSprite copies a random one into a pooled sprite
     * in spriteDrawArray, which render draws and updateGreenLayer moves and culls.
     */
    public Array<Sprite> spriteArray = new Array<Sprite>();
    public Array<Sprite> spriteDrawArray = new Array<Sprite>();
    private Sprite baseWithfricSprite, baseWithoutfricSprite, sliderSpriteBox, sliderSprite;
    private Sprite pullSprite, pullSpriteIce;
    private Sprite girlSprite;
    private Sprite chairSprite;
    private Button pushButton, pullButton, replayButton;
    private Label pushLabel, pullLabel;
    /**
     * Chooses the render branch: true after Push, where the push animation and then a walk play;
     * false after Pull or Replay, where the pull pose is held before any walking.
     */
    private boolean isPush = true;

    private Animation<TextureRegion> pushAnimation, pushAnimationIce;
    private Animation<TextureRegion> walkAnimation1, walkAnimation2, walkAnimation3, walkAnimationIce;

    /**
     * Seconds since the last Push, Pull or Replay, reset by those listeners and advanced by
     * render; they index the key frames of the matching animations.
     */
    private float pushAnimationTime = 0, walkAnimationTime = 0;
    private float pushAnimationTimeIce = 0, walkAnimationTimeIce = 0;
    /**
     * Speed in scene units: Push adds 1 with friction or 1.5 without, up to a cap, and Pull
     * subtracts the same. render multiplies it by 70, 80 or 90 to get each scenery layer's scroll
     * speed in pixels per second.
     */
    private float velocity = 0;
    /**
     * Starts false, so the frictionless floor and slider position show first; the two slider hit
     * areas set it.
     */
    private boolean isFriction;
    /**
     * Frames spent showing the pull pose since the last Pull; a walk loop resumes only once it
     * passes 50.
     */
    private int slideValue;
    public int currentFrameIndex;


    /**
     * Fills the band from y 0 to 197 across the 960-wide view with a solid colour, with alpha
     * blending on. render calls it between two batch passes, so the first pass lies under the band
     * and the second on top of it.
     */
    private void drawBg()
    {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("4D2758"));
        shapeRenderer.rect(0,0,960,197);
        shapeRenderer.end();
    }

    @Override
    public void create() {
        // Fixed 960 by 540 view centred on its middle; every position set below is in these units.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("f5e4fd");
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        // Registers accessors so the tween engine can animate Sprite and Group instances, such as
        // the header group passed to startHeaderTween.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        // Fonts must exist before the label styles built just below use them.
        loadFont();

        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        LabelStyle ls_white = new LabelStyle(bitmapFontRegular18, Color.BLACK);


        int index;
        textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6,
                        "cbse_g09_s02_l09_lawsofmotion"));

        greenBushSprite = new Sprite(textureAtlas.createSprite("t2_01_01_a06",-1));
        greenBushSprite.setPosition(0,216);
        // The second copy starts one view width to the right, so the pair spans 1920 pixels.
        greenBushSprite2 = new Sprite(greenBushSprite);
        greenBushSprite2.setPosition(greenBushSprite.getX()+960,216);

        blueBushSprite = new Sprite(textureAtlas.createSprite("t2_01_01_a07",-1));
        blueBushSprite.setPosition(0,216);
        blueBushSprite2 = new Sprite(blueBushSprite);
        blueBushSprite2.setPosition(blueBushSprite.getX()+960,216);

        spriteArray.add(textureAtlas.createSprite("t2_01_01_a08",-1));
        spriteArray.add(textureAtlas.createSprite("t2_01_01_a09",-1));
        spriteArray.add(textureAtlas.createSprite("t2_01_01_a10",-1));
        spriteArray.add(textureAtlas.createSprite("t2_01_01_a11",-1));
        spriteArray.add(textureAtlas.createSprite("t2_01_01_a12",-1));

        // Four trees start on screen at x 140 to 840 (1100 - 960 to 1800 - 960), and three wait
        // off screen to the right at 1100 to 1800.
        addTreeSprite(960);
        addTreeSprite(960);
        addTreeSprite(960);
        addTreeSprite(960);

        addTreeSprite(0);
        addTreeSprite(0);
        addTreeSprite(0);


        // Each animation takes 14 frames from the atlas, indexed 1 to 14 by createSprite.
        TextureRegion[] pushAnmFrames = new TextureRegion[14];
        for (index=0; index<14; index++)
        {
            pushAnmFrames[index] = textureAtlas.createSprite("t2_01_01_a_push",index+1);
        }

        // These frame durations are only starting values; render resets the push and frictionless
        // walk durations from velocity before drawing.
        pushAnimation = new Animation<TextureRegion>(0.008f, pushAnmFrames);

        TextureRegion[] pushAnmFramesIce = new TextureRegion[14];
        for (index=0; index<14; index++)
        {
            pushAnmFramesIce[index] = textureAtlas.createSprite("push boy02",index+1);
        }

        pushAnimationIce = new Animation<TextureRegion>(0.8f, pushAnmFramesIce);

        TextureRegion[] walkAnmFrames = new TextureRegion[14];
        for (index=0; index<14; index++)
        {
            walkAnmFrames[index] = textureAtlas.createSprite("t2_01_01_a_walk",index+1);
        }

        // The three rough-floor walks share frames but differ in speed: a 14-frame loop lasts 2.8
        // s, 1.4 s or 1.12 s, and render picks one by velocity band.
        walkAnimation1 = new Animation<TextureRegion>(0.2f, walkAnmFrames);
        walkAnimation2 = new Animation<TextureRegion>(0.1f, walkAnmFrames);
        walkAnimation3 = new Animation<TextureRegion>(0.08f, walkAnmFrames);

        TextureRegion[] walkAnmFramesIce = new TextureRegion[14];
        for (index=0; index<14; index++)
        {
            walkAnmFramesIce[index] = textureAtlas.createSprite("walk boy02",index+1);
        }

        walkAnimationIce = new Animation<TextureRegion>(0.05f, walkAnmFramesIce);

        pullSprite = textureAtlas.createSprite("t2_01_01_pull", 1);
        pullSpriteIce = textureAtlas.createSprite("pull boy02", 1);

        sliderSpriteBox = textureAtlas.createSprite("t2_01_01_a15",-1);
        // Centres the slider box on x 480; the knob at x 439 marks the frictionless side and x 495
        // the friction side, matching the two listeners below.
        sliderSpriteBox.setPosition((float)480-sliderSpriteBox.getWidth()/2,54);
        sliderSprite = textureAtlas.createSprite("t2_01_01_a16",-1);
        sliderSprite.setPosition(439,85);
        baseWithfricSprite = textureAtlas.createSprite("t2_01_01_a04",-1);
        baseWithfricSprite.setPosition(0,189);
        baseWithoutfricSprite = textureAtlas.createSprite("t2_01_01_a05",-1);
        baseWithoutfricSprite.setPosition(0,194);
        chairSprite = textureAtlas.createSprite("t2_01_01_a01",-1);
        chairSprite.setPosition(350,214);
        girlSprite = textureAtlas.createSprite("t2_01_01_a02",-1);
        girlSprite.setPosition(387,265);
        replayButton = new Button(new SpriteDrawable
                (textureAtlas.createSprite("t2_01_01_a17a",-1)), new SpriteDrawable
                (textureAtlas.createSprite("t2_01_01_a17b",-1)));
        replayButton.setPosition(480-replayButton.getWidth()/2,70);
        // Hidden until the first Push; while it is visible the friction slider is not drawn and
        // its hit areas ignore touches.
        replayButton.setVisible(false);

        pullButton = new Button(new SpriteDrawable
                (textureAtlas.createSprite("t2_01_01_a13",-1)), new SpriteDrawable
                (textureAtlas.createSprite("t2_01_01_a14",-1)));
        pullButton.setPosition(60,44);
        // Pull starts disabled and dimmed to 0.6 alpha because there is no motion to reduce yet.
        pullButton.setTouchable(Touchable.disabled);
        pullButton.getColor().a = 0.6f;
        pullLabel = new Label("Pull",ls_white);
        pullLabel.setTouchable(Touchable.disabled);
        // The label covers the 108 by 108 button and is untouchable, so touches pass through to
        // the button beneath.
        pullLabel.setBounds(60,44,108,108);
        pullLabel.setAlignment(Align.center);
        pullLabel.getColor().a = 0.6f;

        pushButton = new Button(new SpriteDrawable
                (textureAtlas.createSprite("t2_01_01_a13",-1)), new SpriteDrawable
                (textureAtlas.createSprite("t2_01_01_a14",-1)));
        pushButton.setPosition(792,44);
        pushLabel = new Label("Push",ls_white);
        pushLabel.setTouchable(Touchable.disabled);
        pushLabel.setBounds(792,44,108,108);
        pushLabel.setAlignment(Align.center);


        // Invisible hit areas over the left and right halves of the slider box, x 344 to 480 and
        // 480 to 616, that set the friction mode.
        final Image withoutFricImage = new Image();
        withoutFricImage.setBounds(344,54,136,85);
        final Image withFricImage = new Image();
        withFricImage.setBounds(480,54,136,85);

        replayButton.addListener(new InputListener()
        {
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button)
            {
                // Ends the run: restores the friction choice, zeroes velocity so the scenery
                // stops, and leaves isPush false so render shows the still pull pose; with
                // velocity at zero, render also dims Pull and re-enables Push.
                replayButton.setVisible(false);
                withFricImage.setTouchable(Touchable.enabled);
                withoutFricImage.setTouchable(Touchable.enabled);

                pushAnimationTime = 0;
                walkAnimationTime = 0;

                pushAnimationTimeIce = 0;
                walkAnimationTimeIce = 0;

                pushButton.setTouchable(Touchable.enabled);
                pushButton.getColor().a = 1;
                pushLabel.getColor().a = 1;
                isPush = false;
                velocity = 0;
            }

            // touchDown must return true, or the actor does not receive the matching touchUp.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        pullButton.addListener(new InputListener()
        {
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button)
            {
                // Resetting slideValue makes render hold the pull pose for just over 50 frames
                // before any walking resumes.
                slideValue = 0;
                pushAnimationTime = 0;
                walkAnimationTime = 0;

                pushAnimationTimeIce = 0;
                walkAnimationTimeIce = 0;

                pushButton.setTouchable(Touchable.enabled);
                pushButton.getColor().a = 1;
                pushLabel.getColor().a = 1;
                isPush = false;

                // Pull subtracts the same step Push adds; once no velocity is left it only
                // disables Pull. Without friction, 4.5 goes to 3.0, 1.5 and 0, and the next Pull
                // then disables the button.
                if(velocity>0&&isFriction)
                    velocity -= 1;
                else if(velocity>0&&!isFriction)
                    velocity -= 1.5;
                else
                {
                    pullButton.setTouchable(Touchable.disabled);
                    pullButton.getColor().a = 0.6f;
                    pullLabel.getColor().a = 0.6f;
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        pushButton.addListener(new InputListener()
        {
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button)
            {
                // The first Push of a run reveals Replay and locks the friction choice until
                // Replay is pressed.
                if(!replayButton.isVisible()){
                    replayButton.setVisible(true);
                    withFricImage.setTouchable(Touchable.disabled);
                    withoutFricImage.setTouchable(Touchable.disabled);
                }

                // Restarting the clocks replays the push animation from its first frame before a
                // walk takes over.
                pushAnimationTime = 0;
                walkAnimationTime = 0;

                pushAnimationTimeIce = 0;
                walkAnimationTimeIce = 0;

                pullButton.setTouchable(Touchable.enabled);
                pullButton.getColor().a = 1;
                pullLabel.getColor().a = 1;
                isPush = true;

                // Caps speed by refusing to add once it is past the limit. Without friction there
                // is no decay, so 0 becomes 1.5, then 3.0, then 4.5, because 3.0 still passes the
                // check. With friction, a press at 2 gives 3, less whatever decay happened between
                // presses.
                if(velocity<=2&&isFriction)
                    velocity += 1;
                else if(velocity<=3&&!isFriction)
                    velocity += 1.5;

                // Disables Push once the cap is reached, e.g. at exactly 4.5 without friction or
                // above 2.5 with friction; render re-enables it when velocity falls back to zero.
                if((velocity>=4.5&&!isFriction)||(velocity>2.5&&isFriction))
                {
                    pushButton.setTouchable(Touchable.disabled);
                    pushButton.getColor().a = 0.6f;
                    pushLabel.getColor().a = 0.6f;
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        withoutFricImage.addListener(new InputListener()
        {
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button)
            {
                // Only the mode and knob position change; velocity is left as it is.
                isFriction = false;
                sliderSprite.setPosition(439,85);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        withFricImage.addListener(new InputListener()
        {
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button)
            {
                isFriction = true;
                sliderSprite.setPosition(495,85);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_01_01_a1"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t2_01_01_a1");

        // Input goes to the stage only when this music completes, so the buttons ignore touches
        // during the intro.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // Actors draw in insertion order, so labels added after their buttons show on top of them
        // and Replay, added last, is above the rest.
        stage.addActor(withFricImage);
        stage.addActor(withoutFricImage);
        stage.addActor(pullButton);
        stage.addActor(pushButton);
        stage.addActor(pushLabel);
        stage.addActor(pullLabel);
        stage.addActor(replayButton);

        LabelStyle ls = new LabelStyle(bitmapFontRegular18, Color.WHITE);
        Color bHeaderColor = Color.valueOf("c2185b");
        headerTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
        Group headerbarTopic = getHeaderBar(bHeaderColor, headerTexture,
                ls, "Inertia on a Rough and Frictionless Surface");
        // Places the 50-pixel header along the top edge of the 540-high view.
        headerbarTopic.setPosition(0, 540 - 50);
        stage.addActor(headerbarTopic);
        startHeaderTween(headerbarTopic);

        // Stops the music and releases the player when MediaHelper reports that the screen is
        // being destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {
        // Scenery moves first, using the velocity left at the end of the previous frame.
        updateBlueLayer();
        updateGreenLayer();

        Gdx.graphics.getDeltaTime();
        // All four animation clocks advance together; only the ones matching isPush and isFriction
        // are read.
        walkAnimationTime += Gdx.graphics.getDeltaTime();
        pushAnimationTime += Gdx.graphics.getDeltaTime();

        walkAnimationTimeIce += Gdx.graphics.getDeltaTime();
        pushAnimationTimeIce += Gdx.graphics.getDeltaTime();
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // First pass: scenery behind the band drawn by drawBg. The batch must end before drawBg
        // begins the ShapeRenderer, and begins again afterwards.
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();
        blueBushSprite.draw(batch);
        blueBushSprite2.draw(batch);

        for (Sprite ps : spriteDrawArray)
        {
            ps.draw(batch);
        }

        greenBushSprite.draw(batch);
        greenBushSprite2.draw(batch);

        // With friction, the rough base is drawn in this first pass, under the band; the
        // frictionless base is drawn later, above it.
        if(isFriction)
        {
            baseWithfricSprite.draw(batch);
            bitmapFontRegular18Black.draw(batch,"With friction",428,490);
        }
        batch.end();

        drawBg();
        batch.begin();
        if(isPush)
        {
            if (isFriction)
            {
                // The one-shot push animation plays first, then a looping walk is shown. Frame
                // time is 1/(velocity*50): at velocity 1 each of the 14 frames lasts 0.02 s, so
                // the push takes 0.28 s, and faster pushes shorten it.
                if (!pushAnimation.isAnimationFinished(pushAnimationTime))
                {
                    pushAnimation.setFrameDuration((float)1/(velocity*50));
                    batch.draw(pushAnimation.getKeyFrame(pushAnimationTime,false), 194, 210);
                }
                else
                {
                    // Walk speed follows velocity bands: 0.05 to 1.5 uses the slowest loop, 1.5 to
                    // under 2.5 the middle one and above 2.5 the fastest. Below 0.05 the boy
                    // stands in the pull pose.
                    if (velocity>=0.05f&&velocity<=1.5f)
                        batch.draw(walkAnimation1.getKeyFrame(walkAnimationTime,true),194,210);
                    else if(velocity>=1.5f&&velocity<2.5f)
                        batch.draw(walkAnimation2.getKeyFrame(walkAnimationTime,true),194,210);
                    else if(velocity>2.5f)
                        batch.draw(walkAnimation3.getKeyFrame(walkAnimationTime,true),194,210);
                    else
                        batch.draw(pullSprite,202,210);
                }
            }
            else
            {
                if (!pushAnimationIce.isAnimationFinished(pushAnimationTimeIce))
                {
                    // The frictionless push uses 1/(velocity*30): at velocity 1.5 each frame lasts
                    // about 0.022 s.
                    pushAnimationIce.setFrameDuration((float)1/(velocity*30));
                    batch.draw(pushAnimationIce.getKeyFrame(pushAnimationTimeIce,false), 194, 210);
                }
                else
                {
                    // The frictionless walk ties frame time to velocity as 1/(velocity*10): about
                    // 0.067 s per frame at 1.5 and about 0.022 s at 4.5.
                    walkAnimationIce.setFrameDuration((float)1/(velocity*10));
                    batch.draw(walkAnimationIce.getKeyFrame(walkAnimationTimeIce,true),194,210);
                }
            }

            // Friction slows the motion every frame; without friction the speed is kept
            if(velocity >= 0.01f&&isFriction)
                velocity -= 0.01f;
            else if(velocity > 0&&velocity<0.01f&&isFriction)
                velocity = 0;
            else if(!(velocity > 0))
            {
                // Once velocity is zero or below it is clamped to 0 and the buttons return to the
                // idle state, with Pull off and dimmed and Push on at full alpha; this runs on
                // each idle frame.
                velocity = 0;
                pullButton.setTouchable(Touchable.disabled);
                pullButton.getColor().a = 0.6f;
                pullLabel.getColor().a = 0.6f;
                pushButton.setTouchable(Touchable.enabled);
                pushButton.getColor().a = 1;
                pushLabel.getColor().a = 1;
            }
        }
        else
        {
            // After a Pull the boy holds the pull pose while slideValue counts frames; only after
            // more than 50 frames, and while the chair is still moving, does a walk loop show at
            // the speed-matched rate.
            if(velocity>0&&slideValue>50)
            {
                if(isFriction)
                {
                    if (velocity>=0.05f&&velocity<=1.5f)
                        batch.draw(walkAnimation1.getKeyFrame(walkAnimationTime,true),194,210);
                    else if(velocity>=1.5f&&velocity<2.5f)
                        batch.draw(walkAnimation2.getKeyFrame(walkAnimationTime,true),194,210);
                    else if(velocity>2.5f)
                        batch.draw(walkAnimation3.getKeyFrame(walkAnimationTime,true),194,210);
                    else
                        batch.draw(pullSprite,202,210);
                }
                else
                {
                    walkAnimationIce.setFrameDuration((float)1/(velocity*10));
                    batch.draw(walkAnimationIce.getKeyFrame(walkAnimationTimeIce,true),194,210);
                }
            }
            else
            {
                // Counts frames spent in the pull pose; the count keeps rising while velocity is
                // zero.
                slideValue ++;
                if(!isFriction)
                {
                    batch.draw(pullSpriteIce,202,210);
                }
                else
                {
                    batch.draw(pullSprite,202,210);
                }
            }

            // Same decay as in the push branch: with friction, 0.01 per frame brings velocity 3 to
            // zero in 300 frames, about 5 s at 60 frames per second. Without friction, velocity
            // holds until another Pull.
            if(velocity > 0.01f&&isFriction)
                velocity -= 0.01f;
            else if(velocity > 0&&velocity<0.01f&&isFriction)
                velocity = 0;
            else if(!(velocity > 0))
            {
                velocity = 0;
                pullButton.setTouchable(Touchable.disabled);
                pullButton.getColor().a = 0.6f;
                pullLabel.getColor().a = 0.6f;
                pushButton.setTouchable(Touchable.enabled);
                pushButton.getColor().a = 1;
                pushLabel.getColor().a = 1;
            }
        }

        // The girl and chair are drawn after the boy so they overlap him.
        girlSprite.draw(batch);
        chairSprite.draw(batch);

        // The frictionless base goes in the second pass, above the band, unlike the rough base.
        if(!isFriction)
        {
            baseWithoutfricSprite.draw(batch);
            bitmapFontRegular18Black.draw(batch,"Without friction",420,490);
        }

        // The slider and its captions show only while Replay is hidden, that is, before the first
        // Push of a run.
        if(!replayButton.isVisible())
        {
            sliderSpriteBox.draw(batch);
            sliderSprite.draw(batch);
            // Captions are centred in 130-pixel boxes at x 328 and 504, over the two halves of the
            // slider.
            bitmapFontRegular18.draw(batch,"Without \nFriction",328,114, 130, Align.center, false);
            bitmapFontRegular18.draw(batch,"With \nFriction",504,114, 130, Align.center, false);
        }

        batch.end();
        // The stage draws after the batch ends, so the buttons and header appear over the scene.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        // When MediaHelper raises loadingFlag, a screen capture is queued for after this frame and
        // stored in MediaHelper.cachedBitmap; the flag is cleared first, so only one capture is
        // queued per request.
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
        // Call only after create; the tree sprites and animations hold regions of textureAtlas, so
        // they must not be drawn after this.
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        textureAtlas.dispose();
        headerTexture.dispose();
        startMusic.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular18Black.dispose();
    }

    /**
     * Copies a random template into a pooled sprite; MathUtils.random with ints includes both
     * ends, so the index is 0 to 4. The sprite goes on the y 220 ground line at a random x from
     * 1100 - movementParam to 1800 - movementParam: with 0 it enters off screen to the right, with
     * 960 it starts on screen.
     */
    private void addTreeSprite(int movementParam) {
        Sprite sprite = Pools.obtain(Sprite.class);
        sprite.set(spriteArray.get(MathUtils.random(0, 4)));
        sprite.setPosition(MathUtils.random(1100 - movementParam, 1800 - movementParam), 220);
        spriteDrawArray.add(sprite);
    }

    /**
     * Scrolls the far bush layer left at 70 pixels per second per unit of velocity, e.g. 105 px/s
     * at 1.5. The second copy is placed 960 to the right each frame, and when the first reaches
     * -960 it jumps back to 0, where the second copy started, so the pattern loops.
     */
    private void updateBlueLayer() {
        blueBushSprite.translateX(Gdx.graphics.getDeltaTime() * (-velocity * 70));
        blueBushSprite2.setX((blueBushSprite.getX()) + 960);
        if (blueBushSprite.getX() <= -960) {
            blueBushSprite.setX(0);
        }
    }

    /**
     * Moves the trees at 80 and the near bushes at 90 px/s per unit of velocity, so nearer layers
     * pass faster. Trees past x -125 go back to the pool, and each time the near bushes wrap at
     * -960, three new trees are queued off screen to the right.
     */
    private void updateGreenLayer() {
        for (Sprite ps : spriteDrawArray)
        {
            ps.translateX(Gdx.graphics.getDeltaTime() * (-velocity * 80));
            if (ps.getX() < -125) {
                removeTree(ps);
            }
        }

        greenBushSprite.translateX(Gdx.graphics.getDeltaTime() * (-velocity * 90));

        greenBushSprite2.setX((greenBushSprite.getX()) + 960);

        if (greenBushSprite.getX() <= -960) {
            greenBushSprite.setX(0);
            addTreeSprite(0);
            addTreeSprite(0);
            addTreeSprite(0);
        }
    }
    /**
     * Returns the sprite to the pool and removes it by identity rather than equals, so only this
     * instance leaves the draw list.
     */
    private void removeTree(Sprite ps) {
        Pools.free(ps);
        spriteDrawArray.removeValue(ps, true);
    }

    /**
     * Builds a 960 by 50 header group: a solid colour image raised 2 pixels, and a 960 by 16 actor
     * that DrawHelper builds from the centred title label and overlay texture, set 14 pixels below
     * the group's origin.
     */
    private Group getHeaderBar(Color c, Texture overlayPattern, LabelStyle ls,
                               String headerName)
    {
        Group group = UiHelper.newGroup(960, 50);

        Actor actor = new Image(TextureFactory.createColorTexture(960, 50, c, 1));
        group.addActor(actor);
        actor.setPosition(0, 2);
        Label stReflection;

        stReflection = new Label(headerName, ls);
        stReflection.setBounds(0, 0, 960, 50);

        Actor actor2;
        actor2 = DrawHelper.createImageWithLabel(stReflection, Align.center, group, stReflection, overlayPattern);

        actor2.setSize(960, 16);
        actor2.setPosition(0, -14);

        group.addActor(actor2);

        return group;
    }

    /**
     * Generates two 18-pixel fonts from the same TrueType file: a white one with linear filtering
     * for captions and labels, and a coloured one for the surface title, filtered through
     * EditTextUtil.
     */
    private void loadFont() {
        FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal(
                "font/ROBOTO-REGULAR.TTF"));

        parameter.size = 18;
        bitmapFontRegular18 = fontGenerator.generateFont(parameter);

        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        bitmapFontRegular18Black = fontGenerator.generateFont(parameter);
        bitmapFontRegular18Black.setColor(Color.valueOf("37474f"));
        EditTextUtil.applyFontFilter(bitmapFontRegular18Black,
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, fontGenerator);
    }

    private Texture loadTexture(String fileName) {
        Texture texture = new Texture(MediaHelper.getPngFile(fileName));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Runs the header tween after a 4-second delay on tweenManager, which render advances each
     * frame, so it plays only while render runs.
     */
    private void startHeaderTween(Group headerBarText) {
        Timeline timeline = Timeline.createParallel();
        timeline.delay(4);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBarText, 1, 0.5f, 0f,
                600.0f, timeline);
        timeline.start(tweenManager);
    }

}
