/*
 * Runs a drag-to-match quiz on a 960 by 540 canvas: six animal names in a shuffled left column and
 * six fixed trait texts on the right, each trait with a draggable magnet tethered to it by a line.
 * create builds the sprites, the shuffled name-to-trait map and the magnets, and turns on touch
 * input only when the intro narration ends. render paints the background, boxes, text, tether
 * lines, the stage's magnets and then the dots. Dropping a magnet calls validate, which either
 * locks the magnet on the row whose name owns that trait and shows ticks, or sends it home with
 * feedback.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc34;

import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import androidx.recyclerview.widget.StyleHelper;

public class AdaptationOfAnimals extends ApplicationAdapter {
    private OrthographicCamera orthoCamera;

    private Music introMusic, wellDoneMusic;
    private Sound positiveSound, negativeSound;

    private Color bgColor;
    public Stage stage;

    private BitmapFont bitmapFontRoBold16, bitmapFontRegular18, bitmapFontRegular24;

    /**
     * Each magnet's touchDown sets this to true and validate clears it on a match; validate reads
     * it after its loop to decide whether to reject the drop.
     */
    private boolean isWrong = true;

    /**
     * Counts magnets locked onto their correct rows; the sixth one switches the success sound to
     * the well-done music.
     */
    private int correctCounter;

    private ShapeRenderer shapeRenderer;
    private SpriteBatch batch;
    public Sprite questSprite, ansSprite, rightSprite;
    public Sprite yelloDotSprite, blueDotSprite;

    /**
     * Parallel row arrays indexed top to bottom, so index k is the row at y = 400 - 75k. ans1 and
     * ans2 hold the tick sprites for the left and right columns, hidden with alpha 0 until
     * validate reveals them.
     */
    public Array<Sprite> quesArraySprite, ans1ArraySprite, ans2ArraySprite;
    public Array<MagnetActor> magnetActorArray;
    /**
     * Maps each animal name to its trait; after shuffling, key k is the name shown on left row k,
     * and its value is the trait that must be dropped there.
     */
    public ArrayMap<String, String> questMap;
    /**
     * Every texture made by loadTexture, kept so that dispose can free them.
     */
    private final Array<Texture> textures = new Array<Texture>();

    @Override
    public void create() {
        // A fixed 960x540 world centered on its middle, so coordinates run from 0,0 at the bottom
        // left to 960,540 at the top right whatever the screen size.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();

        bgColor = Color.valueOf("ffffff");

        shapeRenderer = new ShapeRenderer();

        loadFont();

        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        questSprite = new Sprite(loadTexture("t3_8_b"));
        ansSprite = new Sprite(loadTexture("t3_8_c"));
        rightSprite = new Sprite(loadTexture("t3_8_a"));
        Sprite magnetSprite = new Sprite(loadTexture("t1_2d"));

        quesArraySprite = new Array<Sprite>();
        ans1ArraySprite = new Array<Sprite>();
        ans2ArraySprite = new Array<Sprite>();

        // Counts down so that array index 0 gets the top row: i = 5 gives y = 25 + 5*75 = 400 and
        // i = 0 gives y = 25, which is 65 units of row plus a 10-unit gap per step.
        for (int i = 5; i >= 0; i--) {
            Sprite spr = new Sprite(questSprite);
            int x = 33;
            int y = 25 + i * 65 + i * 10;

            spr.setPosition(x, y);

            quesArraySprite.add(spr);

            Sprite spr2 = new Sprite(rightSprite);
            x = 33;
            y = 25 + i * 65 + i * 10;

            spr2.setPosition(x, y);
            spr2.setAlpha(0);
            ans1ArraySprite.add(spr2);

            Sprite spr3 = new Sprite(rightSprite);
            x = 579;
            y = 25 + i * 65 + i * 10;

            spr3.setPosition(x, y);
            spr3.setAlpha(0);
            ans2ArraySprite.add(spr3);
        }

        questMap = new ArrayMap<String, String>(6);
        questMap.put("Elephant", "Trunk to pick up food and tusks to tear the bark of the trees");
        questMap.put("Toucan", "Large beak to reach fruits");
        questMap.put("Macaque", "Silver white mane all around the head");
        questMap.put("Red-eyed Frog", "Sticky pads on feet to climb trees");
        questMap.put("Tiger", "Sensitive hearing and strong eye-sight");
        questMap.put("Monkey", "Long tails for catching and hanging from branches");

        // shuffle moves whole key-value pairs, so each name keeps its trait while the order of the
        // left column varies; the right column and the magnets stay fixed.
        questMap.shuffle();

        TextButton.TextButtonStyle textbtnStyle = new TextButton.TextButtonStyle();
        textbtnStyle.down = new SpriteDrawable(ansSprite);
        textbtnStyle.up = new SpriteDrawable(questSprite);
        textbtnStyle.disabled = new SpriteDrawable(rightSprite);

        textbtnStyle.font = bitmapFontRegular24;

        yelloDotSprite = new Sprite(loadTexture("t1_2a2"));
        yelloDotSprite.setPosition(596, 414);

        blueDotSprite = new Sprite(loadTexture("t1_2b2"));

        magnetActorArray = new Array<MagnetActor>();
        // Magnet indices 0 to 5 follow the top-to-bottom order of the trait texts drawn in render,
        // so magnet i belongs to right row i; validate also uses this index to find the magnet's
        // home spot and its right-hand tick.
        magnetActorArray.add(new MagnetActor(magnetSprite, "Sticky pads on feet to climb trees", 0));
        magnetActorArray.add(new MagnetActor(magnetSprite, "Long tails for catching and hanging from branches", 1));
        magnetActorArray.add(new MagnetActor(magnetSprite, "Large beak to reach fruits", 2));
        magnetActorArray.add(new MagnetActor(magnetSprite, "Sensitive hearing and strong eye-sight", 3));
        magnetActorArray.add(new MagnetActor(magnetSprite, "Silver white mane all around the head", 4));
        magnetActorArray.add(new MagnetActor(magnetSprite, "Trunk to pick up food and tusks to tear the bark of the trees", 5));
        for (int i = 0; i < magnetActorArray.size; i++) {
            // Home spot is x 546, y = 414 - 75i - 8, so magnet 2 sits at y 256, just left of that
            // row's yellow dot at 596. A centered origin matches the rotation origin used in draw.
            magnetActorArray.get(i).setPosition(546, 414 - i * 65 - i * 10 - 8);
            magnetActorArray.get(i).setOrigin(magnetActorArray.get(i).getWidth() / 2f, magnetActorArray.get(i).getHeight() / 2f);
            stage.addActor(magnetActorArray.get(i));
        }

        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l07_3_8"));
        negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l07_flyback"));
        positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l07_success"));
        wellDoneMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l07_welldone"));

        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l07_3_8");
        // Input stays off until the intro narration finishes, so the magnets cannot be dragged
        // while it plays.
        introMusic.setOnCompletionListener(new Music.OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // When the host screen is destroyed, stops all audio and releases the shared player.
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

    /**
     * Draws a teal title bar over the top 49 units, with two translucent 1-unit strips below it as
     * a shadow; blending must be on for their alpha to show.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("00796A"));
        shapeRenderer.rect(0, 491, 960, 49);

        shapeRenderer.setColor(0f, 0f, 0f, 0.35f);
        shapeRenderer.rect(0, 490, 960, 1);

        shapeRenderer.setColor(0f, 0f, 0f, 0.2f);
        shapeRenderer.rect(0, 489, 960, 1);

        shapeRenderer.end();
    }

    /**
     * Draws each tether from the magnet's yellow dot, starting at x 613, y = 431 - 75i, to a point
     * 30 right and 25 up from the magnet's corner. At home (546, 406 - 75i) the line runs flat to
     * x 576, and it follows the magnet while it is dragged or locked.
     */
    private void drawLine() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("880e4f"));
        for (int i = 0; i < magnetActorArray.size; i++) {
            shapeRenderer.rectLine(613, 414 - i * 65 - i * 10 + 17, magnetActorArray.get(i).getX() + 25f + 5f, magnetActorArray.get(i).getY() + 25f, 4f);
        }

        shapeRenderer.end();
    }

    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameterBold = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator regularFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameterBold.size = 18;
        bitmapFontRegular18 = regularFontGenerator.generateFont(parameterBold);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator.FreeTypeFontParameter parameterRegular = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterRegular.size = 24;
        bitmapFontRegular24 = regularFontGenerator.generateFont(parameterRegular);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameterBold16 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterBold16.size = 16;
        bitmapFontRoBold16 = boldFontGenerator.generateFont(parameterBold16);
        bitmapFontRoBold16.setColor(Color.WHITE);


        ViewHelper.setFontFilters(bitmapFontRoBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, regularFontGenerator, boldFontGenerator);
    }

    /**
     * Loads a PNG resolved by MediaHelper, smooths scaling with linear filtering and records the
     * texture for disposal.
     */
    private Texture loadTexture(String filePath) {
        Texture texture = new Texture(MediaHelper.getPngFile(filePath));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);

        return texture;
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The batch and the shapes share the camera, so everything is placed in the 960x540 world.
        batch.setProjectionMatrix(orthoCamera.combined);

        // Draw order sets the layering: header shapes first, then boxes, ticks and text in one
        // batch, then the tethers, then the stage's magnets, and last the dots, which therefore
        // sit above the line ends and the magnets.
        drawBg();

        batch.begin();

        bitmapFontRegular18.draw(batch, "Identification of Animal Traits", 0, 520, 960, Align.center, false);

       
        for (Sprite spr : quesArraySprite) {
            spr.draw(batch);
        }
        for (Sprite spr : ans1ArraySprite) {
            spr.draw(batch);
        }
        // Right-column boxes sit at y = 400 - 75k, the same rows as ans2ArraySprite, and are drawn
        // before those ticks so that a revealed tick covers its box.
        batch.draw(ansSprite, 579, 400);
        batch.draw(ansSprite, 579, 400 - 75);
        batch.draw(ansSprite, 579, 400 - 75 * 2);
        batch.draw(ansSprite, 579, 400 - 75 * 3);
        batch.draw(ansSprite, 579, 400 - 75 * 4);
        batch.draw(ansSprite, 579, 400 - 75 * 5);
        for (Sprite spr : ans2ArraySprite) {
            spr.draw(batch);
        }

        // Row k shows key k of the shuffled map, with the text top at 440 - 75k inside a centered
        // box 351 units wide.
        bitmapFontRegular24.draw(batch, questMap.getKeyAt(0), 33, 440, 351, Align.center, false);
        bitmapFontRegular24.draw(batch, questMap.getKeyAt(1), 33, 440 - 75, 351, Align.center, false);
        bitmapFontRegular24.draw(batch, questMap.getKeyAt(2), 33, 440 - 75 * 2, 351, Align.center, false);
        bitmapFontRegular24.draw(batch, questMap.getKeyAt(3), 33, 440 - 75 * 3, 351, Align.center, false);
        bitmapFontRegular24.draw(batch, questMap.getKeyAt(4), 33, 440 - 75 * 4, 351, Align.center, false);
        bitmapFontRegular24.draw(batch, questMap.getKeyAt(5), 33, 440 - 75 * 5, 351, Align.center, false);

        // Trait texts in the same order as the magnets' indices; the long ones are wrapped with
        // explicit newlines and raised 8 units (440 - 67 equals 440 - 75 + 8).
        bitmapFontRoBold16.draw(batch, "Sticky pads on feet to climb trees", 589, 440, 351, Align.center, false);
        bitmapFontRoBold16.draw(batch, "Long tails for catching and hanging \nfrom branches", 589, 440 - 67, 351, Align.center, false);
        bitmapFontRoBold16.draw(batch, "Large beak to reach fruits", 589, 440 - 75 * 2, 351, Align.center, false);
        bitmapFontRoBold16.draw(batch, "Sensitive hearing and strong \neye-sight", 589, 440 - 75 * 3 + 8, 351, Align.center, false);
        bitmapFontRoBold16.draw(batch, "Silver white mane all around \nthe head", 589, 440 - 75 * 4 + 8, 351, Align.center, false);
        bitmapFontRoBold16.draw(batch, "Trunk to pick up food and tusks \nto tear the bark of the trees", 589, 440 - 75 * 5 + 8, 351, Align.center, false);

        batch.end();

        drawLine();

        // The stage draws the magnets over the tethers, then advances actor actions by the frame
        // time.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        batch.begin();

        batch.draw(blueDotSprite, 330, 414);
        batch.draw(blueDotSprite, 330, 414 - 75);
        batch.draw(blueDotSprite, 330, 414 - 75 * 2);
        batch.draw(blueDotSprite, 330, 414 - 75 * 3);
        batch.draw(blueDotSprite, 330, 414 - 75 * 4);
        batch.draw(blueDotSprite, 330, 414 - 75 * 5);

        batch.draw(yelloDotSprite, 596, 414);
        batch.draw(yelloDotSprite, 596, 414 - 75);
        batch.draw(yelloDotSprite, 596, 414 - 75 * 2);
        batch.draw(yelloDotSprite, 596, 414 - 75 * 3);
        batch.draw(yelloDotSprite, 596, 414 - 75 * 4);
        batch.draw(yelloDotSprite, 596, 414 - 75 * 5);

        batch.end();

        // A pending screenshot request is taken only once: the flag is cleared first so the
        // capture is not repeated, and the capture is posted to run on the render thread after
        // this frame is drawn.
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
     * Called from a magnet's touchUp with its index, its trait and the magnet itself. Scans rows
     * top to bottom for one whose trait matches and whose question box overlaps the magnet's
     * bounds, which setXY must already have synced. For example, if Tiger was shuffled to row 1,
     * only magnet 3 ("Sensitive hearing") can lock at row 1.
     */
    public void validate(int arryQusIndx, String ansString, MagnetActor magActor) {
        for (int i = 0; i < quesArraySprite.size; i++) {
            if (questMap.getValueAt(i).equals(ansString) && quesArraySprite.get(i).getBoundingRectangle().overlaps(magActor.getBounds())) {
                // Reveals ticks on the left row that matched and on the magnet's own right row;
                // the two differ whenever the shuffle put the animal on another row.
                ans1ArraySprite.get(i).setAlpha(1);
                ans2ArraySprite.get(arryQusIndx).setAlpha(1);

                // Snaps the magnet to x 322, beside the row's blue dot at 330, and blocks further
                // drags.
                magActor.setPosition(322, 414 - i * 65 - i * 10 - 8);
                magActor.setTouchable(Touchable.disabled);

                correctCounter++;

                // The sixth match plays the well-done music instead of the success sound.
                if (correctCounter == 6) {
                    MediaHelper.playBackgroundMusic(wellDoneMusic, "cbse_g07_s02_l07_welldone");
                } else {
                    MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g07_s02_l07_success", 0.0f);
                }
                isWrong = false;

                // At most one row can match, since each trait text appears once in the map.
                break;
            }
        }
        // With no match, vibrates for 300 ms, plays the fly-back sound and returns the magnet to
        // its home spot using the same formula as create, 414 - 75i - 8.
        if (isWrong) {
            Gdx.input.vibrate(300);
            MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g07_s02_l07_flyback", 0.0f);
            magActor.setPosition(546, 414 - arryQusIndx * 65 - arryQusIndx * 10 - 8);
        }
    }

    /**
     * Frees the GPU and audio resources made in create, including every texture registered by
     * loadTexture.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRoBold16.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular24.dispose();
        introMusic.dispose();
        wellDoneMusic.dispose();
        positiveSound.dispose();
        negativeSound.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
    }

    /**
     * Draggable magnet tied to one trait row. Its listener scales touch coordinates, moves the
     * actor while it is dragged, and on release syncs the bounds and asks the enclosing game to
     * validate the drop.
     */
    public class MagnetActor extends ActorBounds {
        public Sprite region;
        public int indexAns;
        public String answer;
        /**
         * Grab point in actor-local coordinates, set on touchDown.
         */
        public float lastX;
        public float lastY;

        public MagnetActor(final Sprite spr, final String ans, final int indx) {
            this.region = spr;
            this.answer = ans;
            this.indexAns = indx;

            this.setWidth(spr.getWidth());
            this.setHeight(spr.getHeight());
            // The actor size and the overlap rectangle both take the sprite's size; the
            // rectangle's position is set later by setXY.
            this.setWidthHight(region.getWidth(), region.getHeight());
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Scales by 960 over the screen width and truncates, so on a screen 1920
                    // pixels wide x 100 becomes 50.
                    float touchX = (int) ((float) 960 / (float) Gdx.graphics.getWidth() * x);
                    float touchY = (int) ((float) 540 / (float) Gdx.graphics.getHeight() * y);
                    lastX = touchX;
                    lastY = touchY;
                    // Arms the rejection path in validate for this drag.
                    isWrong = true;

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    float touchX = (int) ((float) 960 / (float) Gdx.graphics.getWidth() * x);
                    float touchY = (int) ((float) 540 / (float) Gdx.graphics.getHeight() * y);

                    // Local coordinates are relative to the actor, so moving by the touch minus
                    // the grab point puts the grab point back under the finger.
                    moveBy(touchX - lastX, touchY - lastY);
                    // This works out to the previous lastX, so the grab point stays fixed for the
                    // whole drag.
                    lastX = touchX - (touchX - lastX);
                    lastY = touchY - (touchY - lastY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.graphics.getWidth();
                    Gdx.graphics.getHeight();
                    // Setting the position again copies it, truncated to whole units, into bounds,
                    // which dragging never updates; validate relies on this.
                    MagnetActor.this.setXY(getX(), getY());
                    AdaptationOfAnimals.this.validate(indexAns, answer, MagnetActor.this);
                }
            });

        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Draws the shared sprite at the actor's position, rotated about its center by the
            // sprite's own rotation at scale 1; parentAlpha and the actor's color are not applied.
            batch.draw(region, getX(), getY(), region.getWidth() / 2f, region.getHeight() / 2f, region.getWidth(), region.getHeight(), 1f, 1f, region.getRotation());
        }
    }
}
