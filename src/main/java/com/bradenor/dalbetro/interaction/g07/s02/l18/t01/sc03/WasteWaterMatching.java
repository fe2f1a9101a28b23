/*
 * libGDX matching game in a 960x540 world: six activities in shuffled order on the left, six water
 * amounts in fixed order on the right, and a draggable magnet per amount joined to it by a line.
 * create builds sprites, fonts, magnets and a dimming instruction overlay, then starts intro music
 * whose completion gives the stage input. render redraws the whole board each frame in a fixed
 * layer order. A magnet's touchUp calls validate, which checks the shuffled map's value for the
 * overlapped row, then locks the magnet in place or sends it back; isWrong and rightCounter are
 * the state these share.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc03;

import app.helpers.EditTextUtil;

import androidx.appcompat.widget.UiHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import textures.TextureFactory;

public class WasteWaterMatching extends ApplicationAdapter {

    private OrthographicCamera orthoCamera;
    private ShapeRenderer shapeRenderer;
    private Color bgColor;

    private SpriteBatch batch;
    private BitmapFont bitmapFontRegular18, bitmapFontRegular22, bitmapFontBold16;

    public Array<Sprite> quesArraySprite;
    public ArrayMap<String, String> questMap;
    /**
     * Left and right tick sprites; index 0 is the top row, and each starts at alpha 0 until
     * validate shows it.
     */
    public Array<Sprite> ans1ArraySprite, ans2ArraySprite;
    public Sprite ansSprite, questSprite, rightSprite, yelloDotSprite, blueDotSprite;
    public Stage stage;
    public TextButton textButton;
    /**
     * Index i matches the magnet's indexAns and the right-hand amount drawn in row i.
     */
    public Array<MagnetActor> magnetActorArray;


    public Sound positiveSound;
    public Sound negativeSound;
    private Music introMusic;
    private Music wellDoneMusic;
    /**
     * Count of correct drops; the sixth plays the closing music instead of the success sound.
     */
    private int rightCounter;
    /**
     * Set true by each magnet touchDown and cleared by validate on a match, so after a drop it
     * says whether validate found one.
     */
    private boolean isWrong = true;


    @Override
    public void create() {
        // Fixed 960x540 world centered at (480,270), so all coordinates below are world pixels
        // whatever the screen size.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("ffffff");

        //--------------Shape Renderer-----------------------------------
        shapeRenderer = new ShapeRenderer();
        //--------------font---------------------------------------------
        loadFont();

        //--------------Stage Init----------------------------------------
        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        //--------------sprites load----------------------------------------
        questSprite = new Sprite(loadTexture("t1_2b1"));
        ansSprite = new Sprite(loadTexture("t1_2a1"));
        rightSprite = new Sprite(loadTexture("t1_2c"));
        Sprite magnetActorSprite = new Sprite(loadTexture("t1_2d"));

        quesArraySprite = new Array<Sprite>();
        ans1ArraySprite = new Array<Sprite>();
        ans2ArraySprite = new Array<Sprite>();

        /***************************************
         * Basic positioning code
         * space between 2 boxes is 10 pixels
         * height of box 65
         * total height 6*65 +5*10 = 440 px
         **************************************/

        float posQuesY, posQuesX;
        posQuesX = 80f;

        for (int i = 5; i >= 0; i--) {
            Sprite qsprite = new Sprite(questSprite);
            // y = 75i + 25: i=5 gives 400 and i=0 gives 25; because the loop counts down, array
            // index 0 is the top row at y=400.
            posQuesY = i * 65 + i * 10 + 25;
            qsprite.setPosition(posQuesX, posQuesY);
            quesArraySprite.add(qsprite);

            //----------------------------------------
            //left side answer image Array
            Sprite ansLeftSprite = new Sprite(rightSprite);
            ansLeftSprite.setPosition(posQuesX, posQuesY);
            ansLeftSprite.setAlpha(0);
            ans1ArraySprite.add(ansLeftSprite);
            //----------------------------------------
            //right side answer image Array
            Sprite ansRightSprite = new Sprite(rightSprite);
            // 80 + 499 = 579, the x where render draws the right-hand answer boxes.
            ansRightSprite.setPosition(posQuesX + 499, posQuesY);
            ansRightSprite.setAlpha(0);
            ans2ArraySprite.add(ansRightSprite);
        }


        //initialising map for question and answers
        questMap = new ArrayMap<String, String>(6);
        questMap.put("Taking a shower", "60-120 litres");
        questMap.put("Washing dishes", "35-70 litres");
        questMap.put("Brushing teeth", "3 litres");
        questMap.put("Washing clothes", "120 litres");
        questMap.put("Watering lawn", "700 litres");
        questMap.put("Flushing toilet", "4-6 litres");

        // Only the question order is shuffled; the right column and the magnets stay in fixed
        // order, so validate reads the answer for row i with getValueAt(i).
        questMap.shuffle();

        //------button-----------------------------------
        //TextButtonStyle Style of the button, using the sprites created above and the 22px regular font
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.down = new SpriteDrawable(ansSprite);
        textButtonStyle.up = new SpriteDrawable(questSprite);
        textButtonStyle.disabled = new SpriteDrawable(rightSprite);
        textButtonStyle.font = bitmapFontRegular22;

        //creating the question button
        textButton = new TextButton(questMap.getKeyAt(0), textButtonStyle);
        textButton.setPosition(posQuesX, 400);
        //-------------------------yelloDotSprite---------------------------------------

        yelloDotSprite = new Sprite(loadTexture("t1_2a2"));
        yelloDotSprite.setPosition(posQuesX + 516, 414);


        //-------------------------blueDotSprite---------------------------------------
        blueDotSprite = new Sprite(loadTexture("t1_2b2"));

        //----------
        // adding draggable magnet actors to the stage

        magnetActorArray = new Array<MagnetActor>();

        magnetActorArray.add(new MagnetActor(magnetActorSprite, "120 litres", 0));
        magnetActorArray.add(new MagnetActor(magnetActorSprite, "700 litres", 1));
        magnetActorArray.add(new MagnetActor(magnetActorSprite, "4-6 litres", 2));
        magnetActorArray.add(new MagnetActor(magnetActorSprite, "35-70 litres", 3));
        magnetActorArray.add(new MagnetActor(magnetActorSprite, "3 litres", 4));
        magnetActorArray.add(new MagnetActor(magnetActorSprite, "60-120 litres", 5));

        for (int i = 0; i < magnetActorArray.size; i++) {
            // Magnet i starts at y = 406 - 75i, e.g. 406 for i=0 and 31 for i=5, beside right-hand
            // row i.
            magnetActorArray.get(i).setPosition(546, 414 - i * 65 - i * 10 - 8);
            // Centers the origin; MagnetActor.draw also rotates the sprite about its center.
            magnetActorArray.get(i).setOrigin(magnetActorArray.get(i).getWidth() / 2f, magnetActorArray.get(i).getHeight() / 2f);
            stage.addActor(magnetActorArray.get(i));
        }

        // Creating instruction Strip

        final Group startInstrGrp = UiHelper.newGroup(960, 540);

        // Full-screen 70% black layer that dims the board while the instructions show.
        startInstrGrp.addActor(new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.7f)));

        Actor arrowActor = new Image(loadTexture("drag_left"));
        arrowActor.setPosition(540, 360);
        startInstrGrp.addActor(arrowActor);

        //Define a label style and instantiate a label object.
        Label.LabelStyle startBarLabelStyle = new Label.LabelStyle(bitmapFontBold16, Color.WHITE);

        Label startInstrLabel = new Label("Match the daily activities \nwith the amount of water \nused in each.", startBarLabelStyle);

        startInstrGrp.addActor(startInstrLabel);
        startInstrLabel.setAlignment(Align.center);
        startInstrLabel.setPosition(344, 360);

        // touchDown returns true so this overlay also gets the touchUp that hides it; once hidden
        // it no longer takes hits and the magnets below can be touched.
        startInstrGrp.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {


                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                startInstrGrp.setVisible(false);

            }
        });


        negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l18_flyback"));
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l18_success"));
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l18_t1_1b"));
        wellDoneMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l18_welldone"));
        // Added after the magnets, so it draws above them and is hit-tested before them.
        stage.addActor(startInstrGrp);

        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l18_t1_1b");
        // Input reaches the stage only once the intro music ends, so neither overlay nor magnets
        // respond while it plays.
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // Stops every sound and music when the screen is torn down, before the main player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                negativeSound.stop();
                positiveSound.stop();
                introMusic.stop();
                wellDoneMusic.stop();
                MediaHelper.releaseMainPlayer();

            }
        });
        MediaHelper.triggerRedraw();
    }

    @Override
    public void dispose() {
        // The row and tick sprites are copies sharing these source textures, so disposing the
        // sources covers them too.
        questSprite.getTexture().dispose();
        ansSprite.getTexture().dispose();
        rightSprite.getTexture().dispose();
        yelloDotSprite.getTexture().dispose();
        blueDotSprite.getTexture().dispose();
        // All six magnets share one sprite, so disposing the first magnet's texture frees it for
        // all.
        magnetActorArray.get(0).region.getTexture().dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular22.dispose();
        bitmapFontBold16.dispose();
        negativeSound.dispose();
        positiveSound.dispose();
        introMusic.dispose();
        wellDoneMusic.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        stage.dispose();
    }

    /**
     * Layer order: background strip, then in one batch the title, row boxes, ticks and texts, then
     * lines, then the stage's magnets, then the dots above the magnets.
     */
    @Override
    public void render() {
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //-------------------------orthogonal camera-----------------------------------
        batch.setProjectionMatrix(orthoCamera.combined);
        //----------------------------Color strip on top----------------------------
        drawBg();
        //------------------title-------------------------------------------
        batch.begin();
        bitmapFontRegular18.draw(batch,
                "Water Wastage at Home", 0, 520, 960,
                Align.center, false);
        //----------------rendering question---------------------------------
        for (Sprite sp : quesArraySprite) {
            sp.draw(batch);
        }

        //----------------rendering left side answer-------------
        for (Sprite sp : ans1ArraySprite) {
            sp.draw(batch);
        }

        //----------Activity answer sprite--------------
        batch.draw(ansSprite, 579, 400);
        batch.draw(ansSprite, 579, 325);
        batch.draw(ansSprite, 579, 250);
        batch.draw(ansSprite, 579, 175);
        batch.draw(ansSprite, 579, 100);
        batch.draw(ansSprite, 579, 25);

        //-----------rendering right side answer-------------
        for (Sprite sp : ans2ArraySprite) {
            sp.draw(batch);
        }

        //----------------question and answer texts----------------------
        bitmapFontRegular22.draw(batch, questMap.getKeyAt(0), 80, 440, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, questMap.getKeyAt(1), 80, 365, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, questMap.getKeyAt(2), 80, 290, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, questMap.getKeyAt(3), 80, 215, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, questMap.getKeyAt(4), 80, 140, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, questMap.getKeyAt(5), 80, 65, 301, Align.center, false);

        // Same fixed order as the magnets' answers, so magnet i's label is right-hand row i.
        bitmapFontRegular22.draw(batch, "120 litres", 579, 440, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, "700 litres", 579, 365, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, "4-6 litres", 579, 290, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, "35-70 litres", 579, 215, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, "3 litres", 579, 140, 301, Align.center, false);
        bitmapFontRegular22.draw(batch, "60-120 litres", 579, 65, 301, Align.center, false);

        // Must end before drawLine, which starts its own ShapeRenderer pass.
        batch.end();
        drawLine();

        stage.draw();
        // Acts after drawing, so a move made this frame shows on the next one.
        stage.act(Gdx.graphics.getDeltaTime());
        batch.begin();
        //--------------------bullet sprite-----------
        //left view
        batch.draw(blueDotSprite, 330, 414);
        batch.draw(blueDotSprite, 330, 339);
        batch.draw(blueDotSprite, 330, 264);
        batch.draw(blueDotSprite, 330, 189);
        batch.draw(blueDotSprite, 330, 114);
        batch.draw(blueDotSprite, 330, 39);
        //right view
        batch.draw(yelloDotSprite, 596, 414);
        batch.draw(yelloDotSprite, 596, 339);
        batch.draw(yelloDotSprite, 596, 264);
        batch.draw(yelloDotSprite, 596, 189);
        batch.draw(yelloDotSprite, 596, 114);
        batch.draw(yelloDotSprite, 596, 39);
        batch.end();

        // When the flag is set, a screenshot is queued with postRunnable to run after this frame
        // is drawn; clearing the flag first means one capture per request.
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
     * Method invoked when a magnet is dropped. On a correct match it lights up the corresponding items on the columns
     * and plays a sound, otherwise it vibrates and sends the magnet back.
     * @param indexAns, index of the magnet, used to position it and light up its answer.
     * @param answer, the answer compared with the values of the question map.
     * @param magnetActor, The instance of {@link MagnetActor} we're currently using. (1 out of 6)
     */
    public void validate(int indexAns, String answer, MagnetActor magnetActor) {
        //---------collision Detection-----------------------------
        for (int i = 0; i < quesArraySprite.size; i++) {
            // A match needs both the magnet's answer to equal row i's value and the row's box to
            // overlap the magnet's bounds; the first row meeting both wins and the loop stops.
            if (questMap.getValueAt(i).equals(answer) && quesArraySprite.get(i).getBoundingRectangle().overlaps(magnetActor.getBounds())) {

                ans1ArraySprite.get(i).setAlpha(1);
                // The right tick uses indexAns, the magnet's home row, while the left tick uses i,
                // the row it was dropped on.
                ans2ArraySprite.get(indexAns).setAlpha(1);
                //Snapping it next to the matched question
                magnetActor.setPosition(322, 414 - i * 65 - i * 10 - 8);
                // Locks the matched magnet so it gets no more touches and cannot be dropped again.
                magnetActor.setTouchable(Touchable.disabled);
                // Pre-increment: drops one to five play the success sound, the sixth (counter
                // reaches 6) plays the well-done music.
                if (++rightCounter < 6)
                    MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g07_s02_l18_success", 0);
                else
                    MediaHelper.playBackgroundMusic(wellDoneMusic, "cbse_g07_s02_l18_welldone");
                isWrong = false;
                break;
            }
        }
        // Still true when no row matched, since touchDown set it and only a match clears it.
        if (isWrong) {
            Gdx.input.vibrate(300);
            MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g07_s02_l18_flyback", 0);
            // Sends the magnet back to its start, y = 406 - 75 * indexAns.
            magnetActor.setPosition(546, 414 - indexAns * 65 - indexAns * 10 - 8);
        }
    }

    //----------------------------draw background for library of topic--------------------
    private void drawBg() {
        // Blending is enabled so the 35% and 20% black lines below show as soft shadows under the
        // blue bar.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(Color.valueOf("00ADEF"));
            // Blue title bar across the top 49 pixels, from y 491 to 540, under the title text
            // drawn at y 520.
            shapeRenderer.rect(0, 491, 960, 49);

            shapeRenderer.setColor(0f, 0f, 0f, 0.35f);
            shapeRenderer.rect(0, 490, 960, 1);

            shapeRenderer.setColor(0f, 0f, 0f, 0.2f);
            shapeRenderer.rect(0, 489, 960, 1);
            shapeRenderer.end();

        }
    }

    //------------load custom font----------------------
    private void loadFont() {

        // One parameter object is reused and its size changed before each generateFont call, so
        // each font takes the size set just before it.
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        freeTypeFontParameter.size = 18;
        bitmapFontRegular18 = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        freeTypeFontParameter.size = 22;

        bitmapFontRegular22 = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
        bitmapFontRegular22.setColor(Color.WHITE);
        EditTextUtil.applyFontFilter(
                bitmapFontRegular22,
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear,
                freeTypeFontGenerator);

        freeTypeFontParameter.size = 16;
        // Bold font needs a second generator for the bold file; size 16 was set just above.
        freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFontBold16 = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
        bitmapFontBold16.setColor(Color.WHITE);
        EditTextUtil.applyFontFilter(
                bitmapFontBold16,
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear,
                freeTypeFontGenerator);
    }

    /**
     * Method that loads textures and sets its min and mag filters to Linear
     * @param name, Name of the png file
     * @return the obtained texture.
     */
    private Texture loadTexture(String name) {
        // Linear min and mag filters keep textures smooth when the 960x540 world is scaled to the
        // screen.
        Texture txtr = new Texture(MediaHelper.getPngFile(name));
        txtr.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return txtr;
    }

    //------------------------draw lines from the answer dots to the magnets---------------------------------
    private void drawLine() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            //----------dynamic drawing---------------------------------

            shapeRenderer.setColor(Color.valueOf("880e4f"));
            // Each line runs from a fixed point beside right-hand row i, (613, 431 - 75i), to 30
            // right and 25 above the magnet's corner, so it follows the magnet as it moves; for
            // magnet 0 at its start (546,406) it ends at (576,431).
            for (int i = 0; i < magnetActorArray.size; i++) {
                //making it dynamic.
                shapeRenderer.rectLine(536 + 77, 414 - i * 65 - i * 10 + 17, magnetActorArray.get(i).getX() + 25 + 5, magnetActorArray.get(i).getY() + 25, 4);
            }
            shapeRenderer.end();
        }
    }

    /**
     * Draggable magnet that carries its answer and home row; its listener moves it and, on
     * release, syncs its bounds and hands it to validate.
     */
    public class MagnetActor extends ActorBounds {

        /**
         * Home row index: gives the start position, the right-hand tick to show and the return
         * position on a miss.
         */
        public int indexAns;
        // For controlling drag movements
        public float lastX;
        /**
         * Touch point in the magnet's local coordinates, scaled to the world, used as the drag
         * anchor.
         */
        public float lastY;
        public Sprite region;
        public String answer;


        public MagnetActor(final Sprite region, final String answer, int indexAns) {
            this.region = region;
            this.answer = answer;
            this.indexAns = indexAns;
            // Actor size is what the stage uses to hit-test touches; setWidthHight below sets the
            // separate rectangle validate uses for overlap.
            setWidth(region.getWidth());
            setHeight(region.getHeight());
            setWidthHight(region.getWidth(), region.getHeight());

            this.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    //-----scaling x and y to the 960x540 world---------------
                    float xb = (int) (960f / Gdx.graphics.getWidth() * x);
                    float yb = (int) (540f / Gdx.graphics.getHeight() * y);
                    lastX = xb;
                    lastY = yb;

                    // Marks the coming drop as wrong until validate finds a match.
                    isWrong = true;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    //-----scaling x and y to the 960x540 world---------------
                    float xb = (int) (960f / Gdx.graphics.getWidth() * x);
                    float yb = (int) (540f / Gdx.graphics.getHeight() * y);
                    // Moves by the finger's offset from the anchor, e.g. anchor 10 and touch 15
                    // moves it 5 right.
                    MagnetActor.this.moveBy(xb - lastX, yb - lastY);
                    // This reduces to lastX itself: x is local to the magnet, which has just moved
                    // with the finger, so the grab point stays the anchor.
                    float xb2 = xb - (xb - lastX);
                    float yb2 = yb - (yb - lastY);
                    lastX = xb2;
                    lastY = yb2;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer,
                                    int button) {

                    //-----self-config and validate touching up---------
                    int currWidth = Gdx.graphics.getWidth();
                    int currHeight = Gdx.graphics.getHeight();
                    // moveBy during dragging does not touch the overlap rectangle, so it is copied
                    // from the actor's position here before validate reads it.
                    MagnetActor.this.setXY(MagnetActor.this.getX(), MagnetActor.this.getY());
                    WasteWaterMatching.this.validate(indexAns, answer, MagnetActor.this);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            //draw the magnet sprite
            batch.draw(region, getX(), getY(), region.getWidth() / 2f, region.getHeight() / 2f, region.getWidth(), region.getHeight(), 1f, 1f, region.getRotation());
        }

    }


}
