/*
 * Runs a libGDX catch game in a fixed 1024×550 world. A start button, enabled once the intro clip
 * finishes, sets gameStart; from then on render spawns a wave of three rising drops every three
 * seconds, one per plant part, moves them, and resolves catches by the dragged slider and hits on
 * the parts. spawnRaindrop stores a random rand that decides which drop list lines up under its
 * own part, and that list is the only one the slider can catch. saveCount, attackCount and counter
 * are shared by render, the spawner and gameOverDraw. When counter reaches 11, isGameOver is set,
 * gameOverDraw freezes play and shows the score dialog, and a tap on the replay area calls
 * initGame to reset the shared state.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc10;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import aurelienribon.tweenengine.TweenManager;

/******************************************************************
 * 						
 1. rand ==1 --> saveItem = fruit
 rand ==2 --> saveItem = leaf
 rand ==3 --> saveItem = stem
 *******************************************************************/


public class Topic3Screen10 implements ApplicationListener{

    /**
     * World centred at (512,275) with size 1024×550, so world units match the layout constants and
     * y grows upward.
     */
    private OrthographicCamera camera;
    private SpriteBatch batch;
    public Texture slider_txt,fruit,bg,leaf,stem,affectedFruit,affectedLeaf,affectedStem,finisfDialog_txt,replay;
    public Sprite bgSprite,fruitSprite,leafSprite,stemSprite,affectedFruitSprite,affectedLeafSprite,affectedStemSprite,replaySprite;
    /**
     * World-space hit boxes. The normal and affected part sprites take their bounds from
     * fruit_rec, leaf_rec and stem_rec, and render moves slider_rec.x by touch and clamps it.
     */
    public Rectangle slider_rec,fruit_rec,leaf_rec,stem_rec,replay_rec;
    /**
     * Live drops for each part. Each spawn adds one drop to every list, and render moves them
     * upward and removes them when they are caught, when they hit their own part, or once they
     * pass y 495.
     */
    public Array<Rectangle> fruitMicrodrops,leafMicrodrops,stemMicrodrops;
    /**
     * Time of the last spawn in ms. It stays 0 before the first game, so the first wave spawns on
     * the first playing frame.
     */
    public long lastDropTime;
    public long timer,timer1;
    /**
     * Seconds the current affected sprite has been shown; one accumulator shared by all three
     * affected blocks in render.
     */
    public float  affectedTime;
    /**
     * counter counts waves spawned; rand is the latest wave's choice of 1 to 3 and decides which
     * list the slider can catch.
     */
    public int counter=0,rand,attackCount=0,saveCount=0;
    public BitmapFont font,font2,font1,fontCongrats,fontyourScore,finalScore,fontleaf,fontStem,replayfont,scoreFont;
    /**
     * The display strings hold two-character counts rebuilt from the counters while drawing.
     * congrats is overwritten with TRY AGAIN on a lost game and restored by initGame.
     */
    public CharSequence SaveTitle="Save",saveDisplay="00",replayChar="Replay",attackTile="Attack",ten="+1",
            totalSave="Total saved",totalAttack="Total attack",attackDisplay="00",
            congrats,countDowndisplay="00";
    public GestureDetector gestureDetector;
    public CameraController controller;
    public Image oncompleteDialog_img,startButton_img;
    public Stage stage;
    /**
     * touchAffected flags show a part's damaged sprite for one second after a hit. touchfruit,
     * touchLeaf and touchStem show a detail panel before the game starts. sliderMove is true while
     * waves run and false after game over.
     */
    public boolean sliderMove,touchfruit,touchLeaf,touchStem,touchReplay,touchAffectedFruit,
            touchAffectedLeaf,touchAffectedStem,stemFlag,leafFlag,fruitFlag,isGameOver;
    public Texture fruitMicroImg,leafMicroImg,stemMicroImg,fruitDetail,leafDetail,stemDetail,startButton;
    public TweenManager labelManager;
    public Actor tenActor,leafTen,stemTen;
    /**
     * Pool of three label actors, each with its own font. An actor whose y is 0 is idle, so pop10
     * claims one by moving it, and its timeline sets y back to 0 to return it.
     */
    public HashMap<Actor, BitmapFont> actionMap;
    public Music mMusic;
    public long lastAffectedTime;

    /**
     * Set by the start button or by replay; render draws the play field only while this is true.
     */
    public boolean gameStart=false;

    @Override
    public void create() {
        camera = new OrthographicCamera(1024,550);
        camera.position.set(512, 275,0);

        batch =StyleHelper.updateCameraAndNewBatch(camera);
        stage = new Stage();
        stage.getViewport().setCamera(camera);
        labelManager = new TweenManager();
        // Lets the Tween calls in pop10 animate Actor objects, so it must run before any label is
        // popped.
        Tween.registerAccessor(Actor.class, new SpriteAccessor());

        // Three copies of one font, one per pooled actor, so each label can carry its own alpha
        // and scale.
        font2 = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_t3sc10_ten"));
        fontleaf = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_t3sc10_ten"));
        fontStem = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_t3sc10_ten"));


        font2.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontleaf.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontStem.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        tenActor = new Actor();
        tenActor.setX(0);
        tenActor.setY(0);

        leafTen= new Actor();
        leafTen.setX(0);
        leafTen.setY(0);

        stemTen= new Actor();
        stemTen.setX(0);
        stemTen.setY(0);

        actionMap = new HashMap<Actor, BitmapFont>();

        actionMap.put(tenActor, font2);
        actionMap.put(leafTen,fontleaf);
        actionMap.put(stemTen,fontStem);


        // image init
        startButton= new Texture(MediaHelper.getPngFile("t3_08_img_13"));
        startButton_img =new Image(startButton);
        startButton_img.setX(409.6f);
        startButton_img.setY(220);
        startButton_img.setWidth(startButton.getWidth());
        startButton_img.setHeight(startButton.getHeight());
        // Disabled until the intro clip finishes; the completion listener attached at the end of
        // create enables it.
        startButton_img.setTouchable(Touchable.disabled);
        startButton_img.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                gameStart = true;
                startButton_img.remove();
                wellDoneSound("cbse_g08_s02_l02_t03_sc01_audio35a");
                return true;
            }
        });

        // initGame only sets fields, so it can run before the textures load. It sets sliderMove to
        // true, so taps before starting take the part-detail branch of tap.
        initGame();

        fruitMicroImg = new Texture(MediaHelper.getPngFile("t3_08_img_10"));
        leafMicroImg = new Texture(MediaHelper.getPngFile("t3_08_img_12"));
        stemMicroImg = new Texture(MediaHelper.getPngFile("t3_08_img_11"));

        slider_txt= new Texture(MediaHelper.getPngFile("t3_08_img_06"));
        fruit= new Texture(MediaHelper.getPngFile("t3_08_img_03"));
        leaf = new Texture(MediaHelper.getPngFile("t3_08_img_04"));
        stem = new Texture(MediaHelper.getPngFile("t3_08_img_05"));

        bg = new Texture(MediaHelper.getJpgFile("t01_bg"));
        affectedFruit= new Texture(MediaHelper.getPngFile("t3_08_img_03a"));
        affectedLeaf= new Texture(MediaHelper.getPngFile("t3_08_img_04a"));
        affectedStem= new Texture(MediaHelper.getPngFile("t3_08_img_05a"));

        bgSprite = new Sprite(new TextureRegion(bg));
        fruitSprite = new  Sprite(new TextureRegion(fruit));
        leafSprite = new  Sprite(new TextureRegion(leaf));
        stemSprite = new  Sprite(new TextureRegion(stem));

        affectedFruitSprite =new Sprite(new TextureRegion(affectedFruit));
        affectedLeafSprite =new Sprite(new TextureRegion(affectedLeaf));
        affectedStemSprite =new Sprite(new TextureRegion(affectedStem));


        finisfDialog_txt= new Texture(MediaHelper.getPngFile("t3_08_img_14"));
        oncompleteDialog_img =new Image(finisfDialog_txt);
        // Centred on x 512 by half the texture width, using integer division.
        oncompleteDialog_img.setX(512-finisfDialog_txt.getWidth()/2);
        oncompleteDialog_img.setY(165);
        oncompleteDialog_img.setWidth(finisfDialog_txt.getWidth());
        oncompleteDialog_img.setHeight(finisfDialog_txt.getHeight());

        replay=new Texture(MediaHelper.getPngFile("t3_08_img_15"));
        replaySprite=new Sprite(new TextureRegion(replay));

        bgSprite.setPosition(0,0);

        fruitDetail =new Texture(MediaHelper.getPngFile("t3_08_img_07"));
        leafDetail =new Texture(MediaHelper.getPngFile("t3_08_img_09"));
        stemDetail =new Texture(MediaHelper.getPngFile("t3_08_img_08"));


        // rectangle initialization

        fruit_rec =new Rectangle();
        // The three parts sit in a row at y 277, above the slider at y 220, so rising drops pass
        // the slider band before they can reach a part.
        fruit_rec.x = 202;
        fruit_rec.y = 277;
        fruit_rec.width = fruit.getWidth();
        fruit_rec.height = fruit.getHeight();

        leaf_rec =new Rectangle();
        leaf_rec.x = 422;
        leaf_rec.y = 277;
        leaf_rec.width = leaf.getWidth();
        leaf_rec.height = leaf.getHeight();

        stem_rec =new Rectangle();
        stem_rec.x = 637;
        stem_rec.y = 277;
        stem_rec.width = stem.getWidth();
        stem_rec.height = stem.getHeight();

        replay_rec=new Rectangle();
        // Centres the replay box near x 512 and shifts it 7 units left; replaySprite is drawn one
        // unit right of this box.
        replay_rec.x = 512-replay.getWidth()/2-7;
        replay_rec.y = 187;
        replay_rec.width = replay.getWidth();
        replay_rec.height = replay.getHeight();


        slider_rec = new Rectangle();
        slider_rec.x= 256;
        slider_rec.y=220;
        slider_rec.width = slider_txt.getWidth();
        slider_rec.height = slider_txt.getHeight();

        // The normal and affected sprites share each part's bounds, so the affected sprite exactly
        // covers the sprite it replaces.
        fruitSprite.setBounds(fruit_rec.x,fruit_rec.y,fruit_rec.width,fruit_rec.height);
        leafSprite.setBounds(leaf_rec.x,leaf_rec.y,leaf_rec.width,leaf_rec.height);
        stemSprite.setBounds(stem_rec.x,stem_rec.y,stem_rec.width,stem_rec.height);
        replaySprite.setBounds(replay_rec.x+1,replay_rec.y,replay_rec.width,replay_rec.height);

        affectedFruitSprite.setBounds(fruit_rec.x, fruit_rec.y, fruit_rec.width, fruit_rec.height);
        affectedLeafSprite.setBounds(leaf_rec.x, leaf_rec.y, leaf_rec.width, leaf_rec.height);
        affectedStemSprite.setBounds(stem_rec.x, stem_rec.y, stem_rec.width, stem_rec.height);


        batch = new SpriteBatch();

        font =new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_t03sc10_scoretitle"));
        font1 =new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_t03sc10displayscore"));
        fontCongrats =new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_topic3congrats"));
        fontyourScore= new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_yourScore"));
        finalScore= new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_finalScore"));
        replayfont=new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l02_replay"));

        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font1.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontCongrats.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontyourScore.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        finalScore.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        replayfont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        fruitMicrodrops = new Array<Rectangle>();
        leafMicrodrops =new Array<Rectangle>();
        stemMicrodrops =new Array<Rectangle>();
        // timer1 is set to now, so the test on the next line is false at this point; the first
        // wave comes from render instead.
        timer1 = System.currentTimeMillis();
        if(System.currentTimeMillis() - timer1 > 1000) spawnRaindrop();

        controller = new CameraController();
        // Arguments are the half tap square size of 20, the tap count interval of 0.5 s, the long
        // press duration of 2 s and the maximum fling delay of 0.15 s; CameraController receives
        // the callbacks.
        gestureDetector = new GestureDetector(20, 0.5f, 2, 0.15f, controller);
        stage.addActor(startButton_img);
        // The gesture detector comes first. Every CameraController callback returns false, so each
        // event also reaches the stage and the start button's ClickListener.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(gestureDetector);
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        MediaHelper.triggerRedraw();
        // The intro clip must exist before its completion listener is attached. The listener is on
        // this Music object only; later clips from wellDoneSound replace mMusic without it.
        wellDoneSound("cbse_g08_s02_l02_t03_sc01_audio35");
        mMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music arg0) {
                startButton_img.setTouchable(Touchable.enabled);
            }
        });
    }

    @Override
    public void dispose() {
        // Releases the textures, fonts, stage, batch and the current clip created in create and
        // wellDoneSound.
        batch.dispose();
        fruit.dispose();
        leaf.dispose();
        stem.dispose();
        leafDetail.dispose();
        fruitDetail.dispose();
        stemDetail.dispose();
        fruitMicroImg.dispose();
        leafMicroImg.dispose();
        stemMicroImg.dispose();
        slider_txt.dispose();
        replay.dispose();
        affectedFruit.dispose();
        affectedLeaf.dispose();
        affectedStem.dispose();
        mMusic.dispose();
        stage.dispose();
        bg.dispose();
        startButton.dispose();
        finisfDialog_txt.dispose();
        font.dispose();
        font1.dispose();
        font2.dispose();
        fontleaf.dispose();
        fontStem.dispose();
        fontCongrats.dispose();
        fontyourScore.dispose();
        finalScore.dispose();
        replayfont.dispose();
    }

    /**
     * Draws "+1" for the first active pooled actor in HashMap order, at the actor's position and
     * with its alpha and scale. The break means at most one label is drawn per frame, even when
     * several are animating.
     */
    public void drawTen() {

        batch.begin();

        for (Entry<Actor, BitmapFont> entry : actionMap.entrySet()) {
            // y 0 marks an idle actor; pop10 always places labels 20 units above the slider's top,
            // never at 0.
            if (entry.getKey().getY() == 0) {
                continue;
            }
            Actor tempActor = entry.getKey();

            BitmapFont font = entry.getValue();
            tempActor.setScale(tempActor.getScaleX(), tempActor.getScaleY());
            font.setColor(1, 1, 1, tempActor.getColor().a);
            font.getData().setScale(
                    tempActor.getScaleX(), tempActor.getScaleY());

            font.draw(batch, ten, tempActor.getX(), tempActor.getY());

            break;
        }

        batch.end();
    }




    @Override
    public void render() {


        // Clears to white, then draws the background with blending off, since it covers the screen
        // and needs no alpha.
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        batch.setProjectionMatrix(camera.combined);
        batch.disableBlending();
        batch.begin();
        bgSprite.draw(batch, 1);
        batch.end();
        batch.enableBlending();
        if(gameStart){

            //upper blocks
            batch.begin();
            // A part hit within the last second is drawn only as its affected sprite further
            // below.
            if(!touchAffectedFruit){
                fruitSprite.draw(batch,1);
            }

            if(!touchAffectedLeaf){
                leafSprite.draw(batch, 1);
            }

            if(!touchAffectedStem){
                stemSprite.draw(batch, 1);
            }

            font.draw(batch,SaveTitle, 875.52f,533);
            font.draw(batch, attackTile, 76.8f, 533);
            batch.draw(slider_txt, slider_rec.x, slider_rec.y, slider_rec.width, slider_rec.height);

            // Drops are drawn before this frame's movement and spawning, so a drop spawned in this
            // frame first appears in the next one.
            for(Rectangle draw : fruitMicrodrops){
                batch.draw(fruitMicroImg, draw.x, draw.y);

            }
            for(Rectangle draw : leafMicrodrops){
                batch.draw(leafMicroImg, draw.x, draw.y);
            }

            for(Rectangle draw : stemMicrodrops){
                batch.draw(stemMicroImg, draw.x, draw.y);
            }
            batch.end();

            if(touchAffectedFruit){
                batch.begin();
                affectedFruitSprite.draw(batch, 1);
                batch.end();
                // affectedTime is shared by the three blocks, and whichever block reaches one
                // second first resets it to 0.
                affectedTime += Gdx.app.getGraphics().getDeltaTime();
                if(affectedTime>=1){
                    touchAffectedFruit = false;
                    Gdx.app.log("timer ", "after 1 sec :>");
                    affectedTime = 0;
                }
            }


            if(touchAffectedLeaf){
                batch.begin();
                affectedLeafSprite.draw(batch, 1);
                batch.end();
                affectedTime += Gdx.app.getGraphics().getDeltaTime();
                if(affectedTime>=1){
                    touchAffectedLeaf = false;
                    Gdx.app.log("timer ", "after 1 sec :>");
                    affectedTime = 0;
                }
            }


            if(touchAffectedStem){
                batch.begin();
                affectedStemSprite.draw(batch, 1);
                batch.end();
                affectedTime += Gdx.app.getGraphics().getDeltaTime();
                if(affectedTime>=1){
                    touchAffectedStem = false;
                    Gdx.app.log("timer ", "after 1 sec :>");
                    affectedTime = 0;
                }
            }

            if(sliderMove){
/******************************************************************************************************************
 * 			slider movement
 ******************************************************************************************************************/
                if (Gdx.input.isTouched()) {
                    Vector3 touchPos = new Vector3();
                    touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                    camera.unproject(touchPos);
                    if ((touchPos.y >= slider_rec.y)
                            && (touchPos.y < slider_rec.y + slider_rec.height)) {
                        slider_rec.x = touchPos.x -109;
                    }
                }
                // A new wave comes every 3 s while fewer than 11 have spawned.
                if(counter<11){
                    if(System.currentTimeMillis() - lastDropTime > 3000.0f){
                        spawnRaindrop();
                    }
                }
                // The wave that brings counter to 11 ends the game in the same frame. Its drops
                // are never drawn, because gameOverDraw replaces the lists at the end of the
                // frame, so ten waves are played.
                if(counter==11){
                    isGameOver=true;
                    batch.begin();
                    fruitSprite.draw(batch, 0.30f);
                    leafSprite.draw(batch, 0.30f);
                    stemSprite.draw(batch, 0.30f);
                    batch.end();
                }
            }

            // Clamping after the touch update keeps the bar between x 0 and 806.
            if(slider_rec.x<0){
                slider_rec.x=0;
            }
            if(slider_rec.x>806){
                slider_rec.x = 806;
            }

            // Drops rise 100 units per second scaled by frame time. At 60 fps that is about 1.67
            // units per frame, so a drop's bottom edge climbs from 0 to the slider's y of 220 in
            // about 2.2 s.
            for(Iterator<Rectangle> iter = fruitMicrodrops.iterator(); iter.hasNext();){
                Rectangle rectangle = iter.next();
                rectangle.y += 100 * Gdx.graphics.getDeltaTime();
                if(rectangle.y > 495){
                    Gdx.app.log("iter", "remove1 fruitMicrodrop"+fruitMicrodrops.size);
                    iter.remove();
                    Gdx.app.log("iter", "remove1 fruitMicrodrop"+fruitMicrodrops.size);
                }
                // Only the list matching the latest rand can be caught. A caught drop adds a save
                // and pops a +1 label 20 units above the slider's top. Otherwise, a drop touching
                // its own part counts as an attack, records the hit time and shows the affected
                // sprite.
                if(rectangle.overlaps(slider_rec)&&rand==1) {

                    iter.remove();
                    saveCount++;
                    pop10(rectangle.getX(),slider_rec.y+slider_rec.height+20);
                }else if(rectangle.overlaps(fruit_rec)){
                    touchAffectedFruit = true;
                    attackCount++;
                    lastAffectedTime = TimeUtils.millis();
                    iter.remove();
                }
            }

            // Same rules as the fruit loop, using rand 2 and leaf_rec.
            for(Iterator<Rectangle> iter1 = leafMicrodrops.iterator(); iter1.hasNext();){
                Rectangle rectangle = iter1.next();
                rectangle.y += 100 * Gdx.graphics.getDeltaTime();
                if(rectangle.y > 495){
                    Gdx.app.log("iter", "remove1 leaf micro"+leafMicrodrops.size);
                    iter1.remove();
                    Gdx.app.log("iter", "remove2v leaf micro"+leafMicrodrops.size);
                }
                if(rectangle.overlaps(slider_rec)&&rand==2) {
                    iter1.remove();
                    pop10(rectangle.getX(),slider_rec.y+slider_rec.height+20);
                    saveCount++;
                }else if(rectangle.overlaps(leaf_rec)){
                    touchAffectedLeaf=true;
                    attackCount++;
                    lastAffectedTime=TimeUtils.millis();
                    iter1.remove();
                }
            }
            // Same rules as the fruit loop, using rand 3 and stem_rec.
            for(Iterator<Rectangle> iter2 = stemMicrodrops.iterator(); iter2.hasNext();){
                Rectangle rectangle = iter2.next();
                rectangle.y += 100 * Gdx.graphics.getDeltaTime();
                if(rectangle.y > 495){
                    Gdx.app.log("iter", "remove1 stemMicrodrops"+stemMicrodrops.size);
                    iter2.remove();
                    Gdx.app.log("iter", "remove1 stemMicrodrops"+stemMicrodrops.size);
                }
                if(rectangle.overlaps(slider_rec)&&rand==3) {
                    iter2.remove();
                    saveCount++;
                    pop10(rectangle.getX(),slider_rec.y+slider_rec.height+20);
                }else if(rectangle.overlaps(stem_rec)){
                    touchAffectedStem=true;
                    attackCount++;
                    lastAffectedTime=TimeUtils.millis();
                    iter2.remove();
                }
            }


            // Pads single digits with a zero: a saveCount of 7 shows as 07, and 10 shows as 10.
            saveDisplay =saveCount==10? Integer.toString(saveCount)  : "0"+	Integer.toString(saveCount)  ;
            attackDisplay=attackCount==10? Integer.toString(attackCount)  : "0"+	Integer.toString(attackCount)  ;


            batch.begin();
            countDowndisplay =counter==10? Integer.toString(counter)  : "0"+	Integer.toString(counter)  ;


            font1.draw(batch, saveDisplay, 874.496f, 505);
            font1.draw(batch, countDowndisplay, 78.848f, 505);

            batch.end();
            // Restores full alpha after drawing; the pre-start branch and gameOverDraw lower it to
            // 0.3 for a dimmed look.
            font1.setColor(1, 1, 1, 1);
            font.setColor(1, 1, 1, 1);
        }

        // The stage draws the start button or the end dialog over the field. gameOverDraw runs
        // after this, so its text and replay sprite land on top of the dialog.
        stage.draw();

        // Before starting, the parts are drawn at 0.7 alpha and the score texts are dimmed.
        if (!gameStart){
            batch.begin();
            timer = TimeUtils.millis();
            fruitSprite.draw(batch, 0.7f);
            leafSprite.draw(batch, 0.7f);
            stemSprite.draw(batch, 0.7f);
            font.draw(batch,SaveTitle, 875.52f,533);
            font.draw(batch, attackTile, 76.8f, 533);
            countDowndisplay =counter==10? Integer.toString(counter)  : "0"+	Integer.toString(counter)  ;
            font1.draw(batch, saveDisplay, 874.496f, 505);
            font1.draw(batch, countDowndisplay, 78.848f, 505);
            font1.setColor(1, 1, 1, 0.3f);
            font.setColor(1, 1, 1, 0.3f);
            batch.end();

            // For a tapped part, the background is drawn again at 0.7 over the parts to wash them
            // out, then the detail image is drawn on top.
            if(touchfruit) {
                batch.begin();
                fruitSprite.draw(batch, 0.7f);
                leafSprite.draw(batch, 0.7f);
                stemSprite.draw(batch, 0.7f);
                bgSprite.draw(batch, 0.7f);
                batch.draw(fruitDetail, 204 ,110);
                batch.end();
            }
            if(touchLeaf) {
                batch.begin();
                fruitSprite.draw(batch, 0.7f);
                leafSprite.draw(batch, 0.7f);
                stemSprite.draw(batch, 0.7f);
                bgSprite.draw(batch, 0.7f);
                batch.draw(leafDetail, 204 , 110);
                batch.end();
            }
            if(touchStem) {
                batch.begin();
                fruitSprite.draw(batch, 0.7f);
                leafSprite.draw(batch, 0.7f);
                stemSprite.draw(batch, 0.7f);
                bgSprite.draw(batch, 0.7f);
                batch.draw(stemDetail, 204 , 110);
                batch.end();
            }
        }

        drawTen();
        // Advances pop10's timelines by the frame delta; this is what moves and fades the labels
        // drawn by drawTen.
        labelManager.update(Gdx.graphics.getDeltaTime());





        gameOverDraw();
        // The flag is cleared before posting, so each request from MediaHelper leads to a single
        // capture, which runs later on the render thread.
        if(MediaHelper.loadingFlag){
            MediaHelper.loadingFlag=false;
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });

        }

    }

    @Override
    public void resize(int arg0, int arg1) {}
    @Override
    public void pause() {}
    @Override
    public void resume() {}


    /**
     * Converts taps from screen pixels to world units and routes them to the part detail panels,
     * the wave timer or replay. All other gestures are ignored and return false.
     */
    public class CameraController implements GestureListener {




        public CameraController() {


        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            // Scales pixels to the 1024×550 world, truncating to whole units; y is flipped with
            // 550 - screenY because screen y grows downward. For example, on a 2048×1100 screen a
            // tap at (1000, 400) becomes (500, 200) and is tested as world y 350.
            float screenX = (int) (1024f / Gdx.graphics.getWidth() * x);
            float screenY = (int) (550f / Gdx.graphics.getHeight() * y);

            slider_rec.contains(screenX,screenY);

            // After game over (sliderMove false, gameStart true), any tap resets lastDropTime,
            // including the replay tap itself, so the first wave after a replay spawns 3 s later.
            // Otherwise taps select a part's detail panel, which is shown only before the game
            // starts.
            if(!sliderMove&&gameStart){
                lastDropTime=TimeUtils.millis();
            }else{
                if(fruit_rec.contains(screenX, 550 - screenY)){
                    touchfruit = true;
                }

                if(leaf_rec.contains(screenX, 550 - screenY)){
                    touchLeaf = true;
                }
                if(stem_rec.contains(screenX, 550 - screenY)){
                    touchStem = true;
                }
            }

            // The replay box acts only after game over; touchReplay is set here and checked again
            // by replayGame.
            if(replay_rec.contains(screenX, 550 - screenY)){
                Gdx.app.log("nira", "isGameover"+isGameOver);
                touchReplay =true;
                if(isGameOver){
                    Gdx.app.log("nira", "touchReplay"+touchReplay);
                    replayGame();
                }
            }

            return false;
        }
        @Override
        public boolean touchDown(float arg0, float arg1, int pointer, int button) {
            // GestureDetector calls touchDown on press and tap on release, so each new touch hides
            // any open detail panel before a tap can open another.
            touchfruit = false;
            touchLeaf =false;
            touchStem = false;
            return false;
        }
        @Override
        public boolean panStop(float arg0, float arg1, int pointer, int arg3) {
            return false;
        }


        @Override
        public boolean fling(float arg0, float arg1, int arg2) {
            return false;
        }
        @Override
        public boolean longPress(float arg0, float arg1) {
            return false;
        }
        @Override
        public boolean pan(float arg0, float arg1, float arg2, float arg3) {
            return false;
        }

        @Override
        public boolean pinch(Vector2 arg0, Vector2 arg1, Vector2 arg2, Vector2 arg3) {
            return false;
        }

        @Override
        public boolean zoom(float arg0, float arg1) {
            return false;
        }

        @Override
        public void pinchStop() {

        }

    }

    /**
     * Claims the first idle pooled actor, places it at (x, y) with alpha 0 and starts a timeline.
     * In parallel, tween type 2 moves it to y+150 over 2 s while tween type 4 goes to 1 and back
     * to 0 over 1 s each; a zero-length type 2 tween then returns the actor to the pool. If all
     * three actors are busy, no label appears.
     */
    private void pop10(float x, float y)
    {
        for (Entry<Actor, BitmapFont> entry : actionMap.entrySet())
        {
            if (entry.getKey().getY() != 0)
            {
                continue;
            }
            Actor tempActor = entry.getKey();
            tempActor.setX(x);
            tempActor.setY(y);
            tempActor.getColor().a = 0;

            Timeline tm = Timeline.createSequence();
            Timeline tm1 = Timeline.createParallel();
            Tween tw = Tween.to(tempActor, 2, 2).target(y + 150f);
            tm1.push(tw);

            Timeline tm2 = Timeline.createSequence();
            Tween tw3 = Tween.to(tempActor, 4,1).target(1);
            tm2.push(tw3);
            Tween tw4 = Tween.to(tempActor, 4,1).target(0);
            tm2.push(tw4);

            tm1.push(tm2);

            tm.push(tm1);

            // reset the actor to y = 0 so it can be reused
            tw = Tween.to(tempActor, 2, 0).target(0);
            tm.push(tw);

            tm.start(labelManager);

            break;
        }
    }
    /**
     * Resets flags, counters and timers for a new round. Clearing isGameOver makes the next
     * gameOverDraw remove the dialog, and setting sliderMove lets waves resume.
     */
    public void initGame() {
        touchAffectedFruit =false;
        touchAffectedLeaf =false;
        touchAffectedStem =false;
        touchfruit=false;
        touchLeaf =false;
        touchStem=false;
        touchReplay =false;
        sliderMove=true;
        stemFlag=false;
        leafFlag=false;
        fruitFlag=false;
        isGameOver=false;
        counter=0;
        attackCount=0;
        saveCount=0;
        congrats ="CONGRATULATIONS";
        timer = System.currentTimeMillis();
        affectedTime=0;
    }

    /**
     * Runs every frame. While isGameOver is set, it pins counter to 10 for the display, stops
     * waves through sliderMove and draws the results; otherwise it takes the dialog off the stage.
     */
    private void gameOverDraw(){
        if(isGameOver){
            batch.begin();

            counter=10;
            sliderMove=false;
            font1.setColor(1, 1, 1, 0.3f);
            font.setColor(1, 1, 1, 0.3f);
            countDowndisplay =counter==10? Integer.toString(counter)  : "0"+	Integer.toString(counter)  ;
            font1.draw(batch, saveDisplay, 874.496f, 505);
            font1.draw(batch, countDowndisplay, 78.848f, 505);

            timer = 100;

            // Re-adding every frame causes no duplicates, because Stage.addActor first detaches
            // the actor from its parent; the dialog first shows next frame, since stage.draw has
            // already run.
            stage.addActor(oncompleteDialog_img);
            replaySprite.draw(batch,1 );

            // Any attack turns the title into TRY AGAIN, which is drawn further right because it
            // is shorter.
            if(attackCount!=0){
                congrats ="TRY AGAIN";
                fontCongrats.draw(batch,congrats, 450, 390);
            }else{
                fontCongrats.draw(batch,congrats, 395, 390);
            }
            Gdx.app.log("nira", "final attack"+attackDisplay);

            fontyourScore.draw(batch, totalAttack, 455, 356);
            finalScore.draw(batch, "10", 490, 332);
            fontyourScore.draw(batch, totalSave, 455, 303);
            finalScore.draw(batch, saveDisplay, 490, 280);

            replayfont.draw(batch, replayChar,  480, 245);
            batch.end();

            // Fresh empty lists every frame discard any drops left over, including the final
            // spawn's, so none carry into a replay.
            fruitMicrodrops = new Array<Rectangle>();
            leafMicrodrops=new Array<Rectangle>();
            stemMicrodrops=new Array<Rectangle>();
        }else{
            oncompleteDialog_img.remove();
        }

    }




    /**
     * Restarts after game over by resetting the state, keeping the play field on and playing the
     * start clip; the first wave then waits on the lastDropTime set by the same tap.
     */
    private void replayGame() {
        if(touchReplay){
            initGame();
            gameStart =true;
            wellDoneSound("cbse_g08_s02_l02_t03_sc01_audio35a");
        }
    }

    /**
     * Makes one wave of three drops at y 0, one per list, spread across the three part columns by
     * a new rand. With rand 1, the fruit drop goes under the fruit, the leaf drop under the stem
     * and the stem drop under the leaf. With rand 2, the leaf drop goes under the leaf, the fruit
     * drop under the stem and the stem drop under the fruit. With rand 3, the stem drop goes under
     * the stem, the fruit drop under the leaf and the leaf drop under the fruit. So only the list
     * matching rand lines up with its own part.
     */
    private void spawnRaindrop() {
        rand = MathUtils.random(1, 3);
        Rectangle microdrop = new Rectangle();
        microdrop.y = 0;
        microdrop.width = fruitMicroImg.getWidth();
        microdrop.height = fruitMicroImg.getHeight();

        Rectangle leafMicro = new Rectangle();
        leafMicro.y = 0;
        leafMicro.width = leafMicroImg.getWidth();
        leafMicro.height = leafMicroImg.getHeight();

        Rectangle stemMicro = new Rectangle();
        stemMicro.y = 0;
        stemMicro.width = stemMicroImg.getWidth();
        stemMicro.height = stemMicroImg.getHeight();


        // Each x centres a drop in its column from half the part width and half a drop image
        // width, using integer texture sizes.
        if(rand==1){
            microdrop.x = fruit_rec.x+fruit_rec.width/2-fruitMicroImg.getWidth()/2;
            leafMicro.x = stem_rec.x+stem_rec.width/2-leafMicroImg.getWidth()/2;
            stemMicro.x = leaf_rec.x+leaf_rec.width/2-stemMicroImg.getWidth()/2;

        }else if(rand==2){
            microdrop.x = stem_rec.x+stem_rec.width/2-leafMicroImg.getWidth()/2;
            leafMicro.x = leaf_rec.x+leaf_rec.width/2-stemMicroImg.getWidth()/2;
            stemMicro.x = fruit_rec.x+fruit_rec.width/2-fruitMicroImg.getWidth()+microdrop.width/2;

        }else{
            microdrop.x = leaf_rec.x+leaf_rec.width/2-stemMicroImg.getWidth()/2;
            leafMicro.x = fruit_rec.x+fruit_rec.width/2-fruitMicroImg.getWidth()/2;
            stemMicro.x = stem_rec.x+stem_rec.width/2-leafMicroImg.getWidth()/2;

        }
        leafMicrodrops.add(leafMicro);
        fruitMicrodrops.add(microdrop);
        stemMicrodrops.add(stemMicro);
        Gdx.app.log("nira", "stemm micro"+stemMicro.x+" "+stemMicrodrops.size+"  "+fruitMicrodrops.size);
        // counter drives both the countdown display and the 11-wave end check in render.
        counter++;


        lastDropTime = System.currentTimeMillis();
    }



    /**
     * Stops and releases any current clip before loading the named asset, so only one clip plays
     * at a time. The new clip is set to half volume and handed to MediaHelper.playBackgroundMusic.
     */
    public void wellDoneSound(String key) {
        if(mMusic != null){
            mMusic.pause();
            mMusic.stop();
            mMusic = null;
            System.gc();
        }
        mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, key));
        mMusic.setVolume(0.5f);
        MediaHelper.playBackgroundMusic(mMusic, key);
    }
}
